/*
 * Checks the three leaderboards on MainActivity's Ranks tab and on RankListActivity, all fed from
 * the leaderboard server that AppHost starts. put writes a row to that server over HTTP, and today
 * and week build the current day's and week's ids from points. older moves an id back one period
 * so the row drops out of that board. board turns a page into one string, the podium entries first
 * and then the list rows with the own row starred, so one assertion covers a whole board. Views
 * are read only after host.settle has let app time pass.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.e.quizapp.ui.main.MainActivity;
import com.e.quizapp.ui.rankListActivity.RankListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ads.utils.AdUtils;
import app.domain.query.RankAdapter;
import leaderboard.server.LeaderboardServer;

/** The Ranks tab's three boards and the rank list screen, from a board on the server. */
@RunWith(RobolectricTestRunner.class)
public class RanksTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        AppHost.startServers();
    }

    /**
     * Each row uses the user string as both id and name and gets a fixed level 2, which is the
     * "Level 2" shown on the all-time podium. The base URL from quiz.api.url must end with a
     * slash, because the path is appended directly.
     */
    static void put(String user, String daily, String weekly, int allTime) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quiz.api.url")
                + "api/leaderboard/v1/leaderboard/item/").openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_id\":\"" + user + "\",\"name\":\"" + user + "\",\"daily_score\":\"" + daily
                    + "\",\"weekly_score\":\"" + weekly + "\",\"all_time_score\":" + allTime + ",\"level\":2}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // An HttpURLConnection sends its request once the response is read, so opening the input
        // stream makes the PUT complete before put returns.
        c.getInputStream().close();
    }

    static String today(int points) {
        return AdUtils.INSTANCE.getDailyIdWithSuffix(points);
    }

    static String week(int points) {
        return AdUtils.INSTANCE.getWeeklyIdWithSuffix(points);
    }

    /** The same id one day (or week) earlier. */
    static String older(String id) {
        return Long.toString(Long.parseLong(id) - 100000000L);
    }

    /** Ann, Bob, Cat and Dan (today, this week, older), then a guest signs in with 100 / 100 / 100. */
    private void signInWithBoard() throws Exception {
        // Cat's daily id is a day old and Dan's weekly id a week old, so Cat is missing from the
        // daily board and Dan from the weekly one. With 100 points the guest lands 5th all time,
        // 4th this week and 4th today.
        put("Ann", today(500), week(900), 5000);
        put("Bob", today(300), week(1200), 3000);
        put("Cat", older(today(999)), week(400), 8000);
        put("Dan", today(200), older(week(2000)), 2000);
        main = MainScreenTest.signedIn(host);
    }

    private Fragment openRanks() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_ranks);
        host.settle(300);
        return MainScreenTest.shownTab(main);
    }

    private View tab(Fragment ranks, int position) {
        ((ViewPager2) ranks.requireView().findViewById(R.id.viewPager)).setCurrentItem(position, false);
        host.settle(1500);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which by default is the position. The 1500 ms gives the page time to load its board
        // first.
        return ranks.getChildFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static String text(View view, int id) {
        View v = view.findViewById(id);
        // A hidden view reads as empty, so an unused podium place adds only its separators, which
        // the empty-board test sees as ",,,|" once spaces are stripped.
        return v.isShown() ? ((TextView) v).getText().toString() : "";
    }

    /** Podium (name points), then the list rows (position name points, "*" on the own row). */
    private String board(View page) {
        StringBuilder sb = new StringBuilder();
        for (int[] ids : new int[][]{{R.id.firstUsername, R.id.firstUserPoint}, {R.id.secondUserName, R.id.secondUserPoints},
                {R.id.thirdUserName, R.id.thirdUserPoints}}) {
            sb.append(text(page, ids[0])).append(' ').append(text(page, ids[1])).append(", ");
        }
        sb.append('|');
        RecyclerView list = page.findViewById(R.id.rankList);
        // The own row is recognised by its bg_rank_item background colour. The cast expects every
        // row's background to be a ColorDrawable.
        int own = ContextCompat.getColor(page.getContext(), R.color.bg_rank_item);
        // Only rows the RecyclerView currently holds as children are read, and none are read while
        // the list is hidden.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row's name view shares the secondUserName id with the podium.
            sb.append(' ').append(text(row, R.id.labelRankPosition)).append(' ').append(text(row, R.id.secondUserName))
                    .append(' ').append(text(row, R.id.labelRankPoints));
            if (((ColorDrawable) row.getBackground()).getColor() == own) {
                sb.append('*');
            }
        }
        return sb.toString();
    }

    @Test
    public void theThreeTabsShowTheirBoardsAndHomeTheUsersPositions() throws Exception {
        signInWithBoard();
        assertEquals("5", ((TextView) main.findViewById(R.id.labelAllTimeRank)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.labelTodayRank)).getText().toString());

        Fragment ranks = openRanks();
        TabLayout tabs = ranks.requireView().findViewById(R.id.tabLayout);
        assertEquals("All time Weekly Daily", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText());
        View allTime = tab(ranks, 0);
        // Cat, Ann and Bob take the podium, so the list starts at 4 with Dan, followed by the
        // starred guest at 5.
        assertEquals("Cat 8000, Ann 5000, Bob 3000, | 4 Dan 2000 5 Guest User 100*", board(allTime));
        assertEquals("Level 2", text(allTime, R.id.firstUserLevel));
        assertEquals("Bob 1200, Ann 900, Cat 400, | 4 Guest User 100*", board(tab(ranks, 1)));
        assertEquals("Ann 500, Bob 300, Dan 200, | 4 Guest User 100*", board(tab(ranks, 2)));

        put("Eve", today(900), week(100), 9000); // a new board, announced by Main
        // After the reload, Eve's 900 today tops the daily board, which pushes Dan into the list
        // at 4 and the guest down to 5.
        main.fetchRanks();
        host.settle(1000);
        assertEquals("Eve 900, Ann 500, Bob 300, | 4 Dan 200 5 Guest User 100*", board(tab(ranks, 2)));
    }

    @Test
    public void anEmptyBoardShowsNoParticipants() throws Exception {
        main = MainScreenTest.signedIn(host);
        // Clearing after sign-in removes every row, the guest's too, so all three boards are empty
        // after the reload.
        LeaderboardServer.clear();
        main.fetchRanks();
        host.settle(1000);
        Fragment ranks = openRanks();
        for (int i = 0; i < 3; i++) {
            View page = tab(ranks, i);
            assertEquals(",,,|", board(page).replace(" ", ""));
            assertEquals("No participants yet", text(page, R.id.noParticipate));
        }
    }

    @Test
    public void scrollingToTheEndShowsTheNextRows() throws Exception {
        // 24 players plus the signed-in guest make 25 rows.
        for (int i = 1; i <= 24; i++) {
            put("P" + i, today(1000 + i), week(1000 + i), 1000 + i);
        }
        main = MainScreenTest.signedIn(host);
        Fragment ranks = openRanks();
        for (int i = 0; i < 3; i++) {
            View page = tab(ranks, i);
            RecyclerView list = page.findViewById(R.id.rankList);
            assertEquals(17, ((RankAdapter) list.getAdapter()).getScores().size()); // 20 less the podium
            // The list sits two levels inside the NestedScrollView. Scrolling by the height of its
            // content reaches the end, which loads the remaining rows: 25 less the 3 on the
            // podium.
            NestedScrollView scroll = (NestedScrollView) list.getParent().getParent();
            scroll.scrollTo(0, 10); // not yet the end
            host.settle(300);
            assertEquals(17, ((RankAdapter) list.getAdapter()).getScores().size());
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            host.settle(300);
            assertEquals(22, ((RankAdapter) list.getAdapter()).getScores().size()); // all 25
        }
    }

    @Test
    public void theRankListTogglesSwitchBetweenTheThreeBoards() throws Exception {
        signInWithBoard();
        // Opened from main, the list screen starts on the all-time board.
        RankListActivity list = (RankListActivity) host.start(new Intent(main, RankListActivity.class));
        View screen = list.getWindow().getDecorView();
        assertEquals("Cat 8000, Ann 5000, Bob 3000, | 4 Dan 2000 5 Guest User 100*", board(screen));
        // Each toggle refills the same screen, so board keeps reading the same decor view.
        host.click("btnWeekly");
        assertEquals("Bob 1200, Ann 900, Cat 400, | 4 Guest User 100*", board(screen));
        host.click("btnDaily");
        assertEquals("Ann 500, Bob 300, Dan 200, | 4 Guest User 100*", board(screen));
        host.click("btnAllTime");
        assertTrue(board(screen).startsWith("Cat 8000"));
    }
}
