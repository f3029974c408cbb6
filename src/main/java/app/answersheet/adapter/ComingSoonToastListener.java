/*
 * Click listener that shows a short toast with the feature_will_added message in the context it
 * was built with. It ignores which view was clicked and behaves the same as
 * BookmarkComingSoonToastListener.
 */
package app.answersheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

public final class ComingSoonToastListener implements View.OnClickListener {
    public final Context context;

    public ComingSoonToastListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        Context context2 = this.context;
        // A null context throws here, so no toast is attempted.
        Intrinsics.checkNotNullParameter(context2, "$context");
        // The message comes from a string resource, so wording
        // changes belong in resources.
        Toast.makeText(context2, context2.getString(R.string.feature_will_added), Toast.LENGTH_SHORT).show();
    }
}
