/*
 * Tests how Main fetches ranks (at start and after a quiz) and how it reveals due head-to-head
 * results. Setup seeds a second player on the local leaderboard server before the guest signs in,
 * so the first fetch already places the guest second. The http helper calls that server directly
 * at the URL that AppHost.startServers stores in quiz.api.url. waitFor polls a condition while
 * letting host time pass, and the challenge tests trigger the reveal through
 * CallbackHolder.callback, then read the result from the screen, the prefs, the in-memory Firebase
 * backend and the server.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.e.quizapp.ui.main.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.utils.AdUtils;
import app.ads.utils.FlagHolder;
import app.ads.utils.TimestampHolder;
import app.data.prefs.AppSharedPref;
import app.ui.main.CallbackHolder;
import firebase.backend.FirebaseBackend;

/** Main's rank refresh (at start, after a quiz) and the head-to-head reveal. */
@RunWith(RobolectricTestRunner.class)
public class MainRanksTest {
    private final AppHost host = new AppHost();
    private MainActivity main;
    private AppSharedPref prefs;
    private String uid;

    @Before
    public void signIn() throws Exception {
        AppHost.startServers();
        // Seeded before sign-in so the rank fetch at start sees two players, with 900 all-time
        // points against the guest's 100.
        putScore("ann", 500, 900);
        main = MainScreenTest.signedIn(host);
        prefs = new AppSharedPref(main);
        // Read after sign-in, when the guest account exists; the weekly ranks and the backend
        // documents are keyed by this id.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static JsonObject http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quiz.api.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        // Only requests with a body open the output stream; a GET passes null and sends nothing.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an error status here, so a failed server call fails the test
        // instead of parsing an error body.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void putScore(String user, int today, int allTime) throws Exception {
        // The daily and weekly scores go through the app's own AdUtils helpers, so the seeded row
        // carries them in the same form that the app builds.
        http("PUT", "api/leaderboard/v1/leaderboard/item/", "{\"user_id\":\"" + user + "\",\"name\":\"" + user
                + "\",\"daily_score\":\"" + AdUtils.INSTANCE.getDailyIdWithSuffix(today) + "\",\"weekly_score\":\""
                + AdUtils.INSTANCE.getWeeklyIdWithSuffix(today) + "\",\"all_time_score\":" + allTime + ",\"level\":2}");
    }

    private void waitFor(BooleanSupplier done) {
        // At most 100 rounds of 100 ms, about 10 s of clock time; the assert after the loop fails
        // if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            host.settle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void ranksFetchedAtStartLandInPrefsAndRefreshTheScreensOnTheMainThread() {
        // The guest ranks behind the seeded player in both the all-time and the daily list.
        assertEquals(2, prefs.getAllTimeRankPosition());
        assertEquals(2, prefs.getDailyRankPosition());
        assertTrue(prefs.getYourAllTimeRanks().contains("ann"));
        assertTrue(prefs.getYourWeeklyRanks().contains(uid));

        List<Boolean> onMain = new ArrayList<>();
        // Each listener call records whether it ran on the main looper.
        main.addListener(() -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        main.fetchRanks();
        waitFor(() -> onMain.size() == 3); // all-time, daily and weekly
        assertFalse(onMain.contains(false));
    }

    @Test
    public void ranksAreFetchedAgainAfterAQuiz() throws Exception {
        // A third player with 2000 all-time points pushes the guest from second to third place.
        putScore("bob", 800, 2000);
        // Reopens the app's tap guard, so the FAQ item below is not ignored as a quick second tap.
        TimestampHolder.INSTANCE.setTimestamp(0);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_faq));
        host.settle(300); // another screen on top, as a quiz is
        FlagHolder.INSTANCE.setFlag(true); // as a played quiz leaves it
        // Finishing the top screen makes the host's follow restart Main, and the flag set above
        // makes Main fetch the ranks again.
        host.current().finish();
        waitFor(() -> "3".equals(((TextView) main.findViewById(R.id.labelAllTimeRank)).getText().toString()));
        assertEquals(3, prefs.getAllTimeRankPosition());
        // Main clears the flag once it has used it, so a later return does not fetch the ranks
        // again.
        assertFalse(FlagHolder.INSTANCE.getFlag());
    }

    @Test
    public void aDueChallengeWonShowsTheSnackbarAndAdds250Points() throws Exception {
        // c1 is due at once (time 0), while c2 can never come due because its time is
        // Long.MAX_VALUE.
        prefs.setChallengesQueue("[{\"id\":\"c1\",\"win_or_not\":true,\"opponent_name\":\"Bot\",\"expected_result_time\":0},"
                + "{\"id\":\"c2\",\"win_or_not\":false,\"opponent_name\":\"Cat\",\"expected_result_time\":" + Long.MAX_VALUE + "}]");
        CallbackHolder.callback.run(); // as the reveal alarm does
        host.settle(300);
        waitFor(() -> host.describe().contains("You won against Bot"));
        // The guest's 100 starting points plus 250 for the win give 350.
        waitFor(() -> FirebaseBackend.getDocument("userInfo", uid).get("points").getAsInt() == 350);
        // A pref under the challenge id marks c1 as revealed, and the queue drops it.
        assertTrue(prefs.getPreferences().getBoolean("c1", false));
        assertFalse(prefs.getChallengesQueue().contains("c1"));
        assertTrue(prefs.getChallengesQueue().contains("c2")); // not due yet
        waitFor(() -> "350".equals(((TextView) main.findViewById(R.id.labelPoints)).getText().toString())); // Room
        // The new total also reaches the leaderboard server as the guest's all-time score.
        assertEquals(350, http("GET", "api/leaderboard/v1/leaderboard/?user_id=" + uid, null)
                .getAsJsonArray("results").get(0).getAsJsonObject().get("all_time_score").getAsInt());
    }

    @Test
    public void aLossShowsWithoutPointsAndAWinWaitsWhileOffline() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both entries are due: a loss first, then a win.
        prefs.setChallengesQueue("[{\"id\":\"c3\",\"win_or_not\":false,\"opponent_name\":\"Cat\",\"expected_result_time\":0},"
                + "{\"id\":\"c4\",\"win_or_not\":true,\"opponent_name\":\"Bot\",\"expected_result_time\":0}]");
        CallbackHolder.callback.run();
        host.settle(300);
        waitFor(() -> host.describe().contains("You Lost against Cat"));
        // A second reveal reaches the win, which needs the network, so only the offline message
        // shows.
        CallbackHolder.callback.run();
        host.settle(300);
        waitFor(() -> host.describe().contains("No Internet Connection Found!"));
        // The loss leaves the queue, while the win stays for a later reveal and the points stay at
        // 100.
        assertFalse(prefs.getChallengesQueue().contains("c3"));
        assertTrue(prefs.getChallengesQueue().contains("c4")); // kept for later
        assertEquals(100, FirebaseBackend.getDocument("userInfo", uid).get("points").getAsInt());
    }
}
