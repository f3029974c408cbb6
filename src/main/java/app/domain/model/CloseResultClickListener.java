/*
 * Closes the DualQuizResultActivity passed to its constructor. The activity is kept in a final
 * field, so one listener instance can be attached to a view.
 */
package app.domain.model;

import android.view.View;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseResultClickListener implements View.OnClickListener {

    public final DualQuizResultActivity activity;
    
    public CloseResultClickListener(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void onClick(View view) {
        DualQuizResultActivity dualQuizResultActivity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        Intrinsics.checkNotNullParameter(dualQuizResultActivity, "this$0");
        // finish removes this result screen, and the activity below it in the task comes back into
        // view.
        dualQuizResultActivity.finish();
    }
}
