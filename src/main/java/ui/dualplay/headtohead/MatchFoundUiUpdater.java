/*
 * Fills the match-found screen from the challenge saved in AppSharedPref. The JSON is parsed with
 * Gson and its fields are copied into the activity's current challenge. The user's and opponent's
 * names and avatars are then set both in the header views and in the contentMatchFound panel.
 * Finally it starts the match and, when an opponent email is stored, asks the view model to look
 * that opponent up.
 */
package ui.dualplay.headtohead;

import android.view.View;
import android.widget.TextView;

import app.data.prefs.AppSharedPref;
import app.ads.utils.ImageLoader;

import com.e.quizapp.data.model.Challenges;
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.google.gson.Gson;
import com.liilab.gk_quiz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MatchFoundUiUpdater implements Runnable {
    public final HeadToHeadActivity activity;
    @Override
    public final void run() {
        HeadToHeadActivity r = activity;
        r.findViewById(R.id.contentMatchFound).setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        AppSharedPref pref = r.appSharedPref;
        // challenges can be null, for example when fromJson gets a null string, so each later read
        // of it is guarded and falls back to null.
        Challenges challenges = gson.fromJson(pref.getChallenge(), Challenges.class);

        // Copy the stored challenge details into the current challenge.
        if (r.getChallenge() != null) {
            // getChallenge() is re-read and null-checked before each setter, so with no current
            // challenge nothing is copied. The id is reset here rather than taken from the stored
            // challenge.
            r.getChallenge().setId("");
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setName(challenges == null ? null : challenges.getName());
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setUserId(challenges == null ? null : challenges.getUserId());
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setImage(challenges == null ? null : challenges.getImage());
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setOpponent_name(challenges == null ? null : challenges.getOpponent_name());
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setOpponent_email(challenges == null ? null : challenges.getOpponent_email());
        }
        if (r.getChallenge() != null) {
            r.getChallenge().setOpponent_image(challenges == null ? null : challenges.getOpponent_image());
        }

        ImageLoader.loadAvatar(r.iconUser, challenges == null ? null : challenges.getImage());
        r.labelUserName.setText(challenges == null ? null : challenges.getName());
        // The user's points label starts from the _0 string resource, not from a stored value.
        r.labelUserPoints.setText(r.getString(R.string._0));
        ((TextView) r.findViewById(R.id.contentMatchFound).findViewById(R.id.labelUserName))
                .setText(challenges == null ? null : challenges.getName());
        // Looking up inside contentMatchFound reaches the panel's own views, separate from the
        // header views held as activity fields.
        CircleImageView userIcon = (CircleImageView) r.findViewById(R.id.contentMatchFound)
                .findViewById(R.id.contenUserIcon);
        ImageLoader.loadAvatar(userIcon, challenges == null ? null : challenges.getImage());
        CircleImageView userFlagIcon = (CircleImageView) r.findViewById(R.id.contentMatchFound)
                .findViewById(R.id.contentUserFlagIcon);
        // loadFlag takes only the view, so the same call fills both the user's and the opponent's
        // flag.
        ImageLoader.loadFlag(userFlagIcon);

        // The opponent block mirrors the user block, drawing on the opponent_ fields instead.
        ImageLoader.loadAvatar(r.iconOpponent, challenges == null ? null : challenges.getOpponent_image());
        r.labelOpponentName.setText(challenges == null ? null : challenges.getOpponent_name());
        ((TextView) r.findViewById(R.id.contentMatchFound).findViewById(R.id.contentOpponentName))
                .setText(challenges == null ? null : challenges.getOpponent_name());
        CircleImageView opponentIcon = (CircleImageView) r.findViewById(R.id.contentMatchFound)
                .findViewById(R.id.contentOpponentIcon);
        ImageLoader.loadAvatar(opponentIcon, challenges == null ? null : challenges.getOpponent_image());
        CircleImageView opponentFlagIcon = (CircleImageView) r.findViewById(R.id.contentMatchFound)
                .findViewById(R.id.contentOpponentFlagIcon);
        ImageLoader.loadFlag(opponentFlagIcon);

        // startMatch runs before the opponent lookup, so the match starts even without one.
        r.startMatch();
        String opponentEmail = null;
        if (challenges != null) {
            opponentEmail = challenges.getOpponent_email();
        }
        // With no stored challenge or no opponent email there is no opponent to look up, so
        // findOpponent never gets null.
        if (opponentEmail != null) {
            r.viewModel.findOpponent(opponentEmail, false);
        }
    }
    public MatchFoundUiUpdater(HeadToHeadActivity activity)  { this.activity = activity; }
}
