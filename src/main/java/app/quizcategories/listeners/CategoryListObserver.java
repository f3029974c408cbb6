/*
 * Observer that puts each new category list into the fragment's CategoryAdapter and redraws every
 * row.
 */
package app.quizcategories.listeners;

import com.e.quizapp.ui.quizcategories.QuizFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryListObserver implements Observer<Object> {
    public final QuizFragment fragment;

    public CategoryListObserver(QuizFragment quizFragment) {
        this.fragment = quizFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuizFragment quizFragment = this.fragment;
        // The value is cast without a check, so anything other than a List throws
        // ClassCastException.
        List list = (List) obj;
        int initMarker = QuizFragment.initMarker;
        Intrinsics.checkNotNullParameter(quizFragment, "this$0");
        CategoryAdapter categoryAdapter = quizFragment.adapter;
        if (categoryAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "list");
            Intrinsics.checkNotNullParameter(list, "list");
            // The adapter keeps the list it was given, with no copy, so later changes to that list
            // show up on the next redraw.
            categoryAdapter.categories = list;
            // A full refresh with no item diffing, so every visible row is bound again.
            categoryAdapter.notifyDataSetChanged();
            return;
        }
        // The fragment's adapter must be assigned before the first value arrives; otherwise this
        // throws.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
