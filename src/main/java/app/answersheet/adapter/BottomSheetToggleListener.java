/*
 * Toggles the result activity's bottom sheet on each click. It expands the sheet and hides the
 * root scroll view, or collapses the sheet and shows the scroll view again. Both
 * mBottomSheetBehavior and rootLayout must be assigned, or the click throws.
 */
package app.answersheet.adapter;

import android.view.View;
import android.widget.ScrollView;

import com.e.quizapp.ui.quizResult.QuizResultActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetToggleListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public BottomSheetToggleListener(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void onClick(View view) {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        BottomSheetBehavior bottomSheetBehavior = activity2.mBottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so only a fully expanded sheet collapses.
            // Any other state, such as collapsed, dragging, settling or half-expanded, leads to
            // expanding.
            if (bottomSheetBehavior.getState() != 3) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                ScrollView scrollView = activity2.rootLayout;
                if (scrollView != null) {
                    // INVISIBLE keeps the scroll view's layout space, so the content beneath the
                    // sheet does not reflow.
                    scrollView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    throw null;
                }
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                ScrollView scrollView2 = activity2.rootLayout;
                if (scrollView2 != null) {
                    // Restoring visibility on collapse keeps the two views in step, so exactly one
                    // of them is in front at a time.
                    scrollView2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
            throw null;
        }
    }
}
