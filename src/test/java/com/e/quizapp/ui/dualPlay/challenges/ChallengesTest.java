/*
 * Robolectric tests of the challenges list and the challenge result screen, driven through AppHost
 * against locally started servers. setUp signs in as a guest, waits for Home, stores two
 * challenges for that user on the leaderboard API and marks one of them pending in prefs. Each
 * test then opens the list from Home's head-to-head card. Rows are found by opponent name, and
 * started screens are checked through the intents Robolectric records.
 */
package com.e.quizapp.ui.dualPlay.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.e.quizapp.data.model.Challenges;
import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.main.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.liilab.gk_quiz.AppHost;
import com.liilab.gk_quiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.data.prefs.AppSharedPref;

/** The Challenges screen and the challenge result screen, after a guest sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        host.signInAsGuest();
        // Runs at most 40 rounds of 500 ms, 20 s of simulated time, and stops as soon as Home is
        // the current screen.
        for (int i = 0; i < 40 && !(host.current() instanceof MainActivity); i++) {
            host.settle(500);
        }
        // The uid ties both challenges to the signed-in guest, so the list fetched for this user
        // contains them.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        put(challenge("c-won", uid, "Rafi", true, 1200, 900));
        put(challenge("c-pending", uid, "Mina", false, 800, 700));
        // Only c-pending gets the false flag; c-won has none, so the result screen reads it as
        // finished.
        new AppSharedPref(AppHost.app()).preferences.putBoolean("c-pending", false);
    }

    @Test
    public void listsTheChallengesPendingOnesGreyWithoutResultButton() {
        ChallengesActivity screen = openChallenges();
        assertTrue(host.describe(), host.describe().contains("Rafi") && host.describe().contains("Mina"));
        // A finished challenge shows its result label, and a pending one hides it with GONE.
        assertEquals(View.VISIBLE, row(screen, "Rafi").findViewById(R.id.labelChallengeItemViewResult).getVisibility());
        assertEquals(View.GONE, row(screen, "Mina").findViewById(R.id.labelChallengeItemViewResult).getVisibility());
        // The cast fails the test with ClassCastException if the pending row's background is not a
        // plain colour.
        assertEquals(screen.getColor(R.color.bg_rank_item), ((android.graphics.drawable.ColorDrawable) row(screen, "Mina").getBackground()).getColor());
    }

    @Test
    public void offlineStartShowsRetryAndRetryLoadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is turned off before the screen opens, so its first load finds no
        // connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        ChallengesActivity screen = openChallenges();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentNoInternetLayout).getVisibility());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        // Coming back online changes nothing by itself; the retry button triggers the load, and
        // 2000 ms lets it finish.
        shadowOf(cm).setDefaultNetworkActive(true);
        host.click("noInternetRetryBtn");
        host.settle(2000);
        assertEquals(View.GONE, screen.findViewById(R.id.contentNoInternetLayout).getVisibility());
        assertTrue(host.describe(), host.describe().contains("Rafi"));
    }

    @Test
    public void playRandomOpensAHeadToHeadMatch() {
        openChallenges().findViewById(R.id.playRandom).performClick();
        // Only the target class of the recorded intent is checked.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HeadToHeadActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void resultScreenOpensFromARowSharesAnImageAndCloses() throws Exception {
        row(openChallenges(), "Rafi").findViewById(R.id.labelChallengeItemViewResult).performClick();
        host.settle(500);
        Activity result = host.current();
        // 1200 is c-won's points shown as text.
        assertTrue(host.describe(), result instanceof ChallengesResultActivity
                && host.describe().contains("You won") && host.describe().contains("1200"));
        result.findViewById(R.id.btnResultShare).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the ACTION_SEND with the
        // image stream.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.liilab.gk_quiz.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        File file = new File(result.getCacheDir(), uri.getLastPathSegment()); // file_paths.xml: cache-path "."
        // The file must be non-empty, and 0xFF is the first byte of the marker that starts every
        // JPEG.
        assertTrue(uri.toString(), file.length() > 0 && Files.readAllBytes(file.toPath())[0] == (byte) 0xFF); // JPEG
        host.click("btnResultClose");
        // Closing returns to the challenges list underneath.
        assertTrue(host.current() instanceof ChallengesActivity);
    }

    @Test
    public void nextAndRetryRestartTheHeadToHeadQuiz() {
        ChallengesActivity screen = openChallenges();
        // Each round reopens the result screen from the same Rafi row, because the previous
        // round's button finished it.
        for (String button : new String[] {"btnResultNext", "btnResultRetry"}) {
            row(screen, "Rafi").findViewById(R.id.labelChallengeItemViewResult).performClick();
            host.settle(500);
            Activity result = host.current();
            result.findViewById(getId(button)).performClick();
            Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals(HeadToHeadActivity.class.getName(), started.getComponent().getClassName());
            // Both buttons lead to the same rematch path as restartQuiz: the play-again flag is
            // set and the result screen finishes.
            assertTrue(new AppSharedPref(result).isPlayAgain() && result.isFinishing());
            // Lets the finish complete, so the list is current again before the next click.
            host.settle(100);
        }
    }

    /** From Home, as the user does it: the head-to-head card. */
    private ChallengesActivity openChallenges() {
        host.click("headToHeadbtn");
        // Allows 1500 ms for the list to load its challenges.
        host.settle(1500);
        return (ChallengesActivity) host.current();
    }

    /**
     * Looks only at the rows the RecyclerView has attached, so a row scrolled out of view is
     * reported as missing.
     */
    private static View row(ChallengesActivity screen, String opponent) {
        RecyclerView list = screen.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (opponent.equals(((android.widget.TextView) row.findViewById(R.id.labelChallengeItemOpponentName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + opponent);
    }

    private static int getId(String name) {
        // getIdentifier returns 0 for an unknown name, and the lookup that uses it then finds no
        // view.
        return AppHost.app().getResources().getIdentifier(name, "id", AppHost.app().getPackageName());
    }

    /**
     * Sets only the fields the screens read; the user's own name is "Me" for every challenge built
     * here.
     */
    private static Challenges challenge(String id, String uid, String opponent, boolean won, int points, int opponentPoints) {
        Challenges c = new Challenges();
        c.setId(id);
        c.setUserId(uid);
        c.setName("Me");
        c.setOpponent_name(opponent);
        c.setWinOrNot(won);
        c.setPoints(points);
        c.setOpponent_points(opponentPoints);
        return c;
    }

    private static void put(Challenges c) throws Exception {
        // The base URL comes from the quiz.api.url system property and must end with a slash,
        // because the path is appended directly.
        URL url = new URL(System.getProperty("quiz.api.url") + "api/leaderboard/v1/head-to-heads/item/");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // The stream is closed before the response code is read, so the whole JSON body is sent
        // first.
        try (OutputStream out = http.getOutputStream()) {
            out.write(new Gson().toJson(c).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails setUp, and so every test.
        assertEquals(200, http.getResponseCode());
    }
}
