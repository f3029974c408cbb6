/*
 * Tests the Home tab after a guest sign-in, using MainScreenTest.signedIn so that the profile card
 * and the first rank fetch are filled before any check. Each test starts from fresh servers, so
 * the guest is the only player on the leaderboard. The button tests call tap, which seeds the
 * stored id and then takes the started intent from the application's shadow queue, so the intent
 * is only inspected and never opened. The points dialog test instead lets the host run time and
 * reads the showing dialog through describe.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;
import com.e.quizapp.ui.home.HomeFragment;
import com.e.quizapp.ui.main.MainActivity;
import com.e.quizapp.ui.playquiz.PlayQuizActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.prefs.AppSharedPref;

/** Home: the profile card, its buttons and the points dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AppHost host = new AppHost();
    private MainActivity main;
    private AppSharedPref prefs;

    @Before
    public void signIn() throws Exception {
        AppHost.startServers();
        // signedIn returns only once the all-time rank label no longer shows "-", so the card
        // values checked below are already in place.
        main = MainScreenTest.signedIn(host);
        prefs = new AppSharedPref(main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        // Seeds a value other than -1, so a later -1 shows that the click itself wrote the id.
        prefs.setId(7);
        main.findViewById(id).performClick();
        // Taking the intent from the queue keeps AppHost.settle from starting the activity,
        // because follow reads the same queue.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void theCardShowsTheProfileAndTheRanksFromPrefs() {
        assertEquals("Guest User", text(R.id.label_name));
        assertEquals("100", text(R.id.labelPoints));
        assertEquals("1", text(R.id.labelLevel));
        // 100 points out of the 500 needed for the next level, so the progress bar reads 100 * 100
        // / 500 = 20.
        assertEquals(main.getString(R.string.points) + "  100 / 500", text(R.id.labelNextLevelProgress));
        assertEquals(20, ((ProgressBar) main.findViewById(R.id.nextLevelProgressBar)).getProgress());
        assertEquals("1", text(R.id.labelAllTimeRank)); // the only player on the board
        assertEquals("1", text(R.id.labelTodayRank));

        // A stored daily position of 0 is shown as "-" once onUpdate reads the prefs again, while
        // the all-time position stays at 1.
        prefs.setDailyRankPosition(0);
        ((HomeFragment) MainScreenTest.shownTab(main)).onUpdate();
        host.settle(500);
        assertEquals("-", text(R.id.labelTodayRank));
        assertEquals("1", text(R.id.labelAllTimeRank));
    }

    @Test
    public void playSoloStartsARandomQuiz() {
        assertEquals(PlayQuizActivity.class.getName(), tap(R.id.playSolobtn).getComponent().getClassName());
        // Play Solo writes -1 over the seeded id, which marks the quiz as a random one with no
        // category.
        assertEquals(-1, prefs.getId());
    }

    @Test
    public void headToHeadOpensTheChallenges() {
        assertEquals(ChallengesActivity.class.getName(), tap(R.id.headToHeadbtn).getComponent().getClassName());
    }

    @Test
    public void thePlayButtonOpensTheChallengeResult() {
        assertEquals(ChallengesResultActivity.class.getName(), tap(R.id.playBtn).getComponent().getClassName());
        assertEquals(-1, prefs.getId());
    }

    @Test
    public void theInfoIconShowsThePointsDialog() {
        // The click only posts the dialog, so settle runs the main looper before the dialog is
        // read.
        main.findViewById(R.id.imformationIcon).performClick();
        host.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // describe adds the dialog's texts only while it is showing, so finding both strings
        // proves the dialog is on screen.
        assertTrue(host.describe().contains(main.getString(R.string.point_dialog_title)));
        assertTrue(host.describe().contains(main.getString(R.string.point_dialog_message)));
    }
}
