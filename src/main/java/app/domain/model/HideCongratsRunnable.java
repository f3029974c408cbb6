/*
 * Hides the congrats view on DualQuizResultActivity. ShowCongratsRunnable posts it on the main
 * looper 8 seconds after making that view visible.
 */
package app.domain.model;

import android.view.View;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;
import com.liilab.gk_quiz.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideCongratsRunnable implements Runnable {

    public final DualQuizResultActivity activity;
    
    public HideCongratsRunnable(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void run() {
        AppCompatActivity activity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // GONE also takes the view out of the layout. If the activity's layout has no congrats
        // view, findViewById returns null and this line throws.
        activity.findViewById(R.id.congrats).setVisibility(View.GONE);
    }
}
