package ui.dualplay.headtohead;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public interface HeadToHeadCallback {
    void onHeadToHeadReady(HeadToHeadActivity activity);
}
