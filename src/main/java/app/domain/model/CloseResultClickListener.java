package app.domain.model;

import android.view.View;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;

import j.h.b.j_2;

/**
 * Finishes the result activity when the view is clicked.
 */
public final class CloseResultClickListener implements View.OnClickListener {

    public final DualQuizResultActivity activity;
    
    public CloseResultClickListener(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void onClick(View view) {
        DualQuizResultActivity dualQuizResultActivity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        // Throws if the captured activity is null.
        j_2.e(dualQuizResultActivity, "this$0");
        dualQuizResultActivity.finish();
    }
}
