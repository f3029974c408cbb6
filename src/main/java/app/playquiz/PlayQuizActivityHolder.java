package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Only holds the activity and is passed when the rewarded ad is shown.
 */
public final class PlayQuizActivityHolder {
    public final PlayQuizActivity activity;

    public PlayQuizActivityHolder(PlayQuizActivity activity) {
        this.activity = activity;
    }
}
