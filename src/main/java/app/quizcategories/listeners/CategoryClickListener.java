/*
 * Per-item click listener that forwards the Category captured at construction to the adapter's
 * OnCategoryClickListener callback.
 */
package app.quizcategories.listeners;

import android.view.View;

import com.e.quizapp.data.model.Category;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final Category category;
    public final CategoryAdapter.OnCategoryClickListener callback;

    public CategoryClickListener(CategoryAdapter.OnCategoryClickListener onCategoryClickListener, Category category2) {
        this.callback = onCategoryClickListener;
        this.category = category2;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter.OnCategoryClickListener onCategoryClickListener = this.callback;
        Category category2 = this.category;
        // A null category throws here even when there is no callback to call.
        Intrinsics.checkNotNullParameter(category2, "$category");
        // With no callback set, the click does nothing.
        if (onCategoryClickListener != null) {
            onCategoryClickListener.onCategoryClick(category2);
        }
    }
}
