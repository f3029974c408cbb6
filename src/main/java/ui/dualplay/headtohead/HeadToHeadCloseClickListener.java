/*
 * Click handler that calls finish() on the head-to-head activity. It does no dialog, timer or
 * audio work of its own.
 */
package ui.dualplay.headtohead;

import android.view.View;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class HeadToHeadCloseClickListener implements View.OnClickListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onClick(View view) { activity.finish(); }
    public HeadToHeadCloseClickListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
