/*
 * Tests Main after a guest sign-in: the drawer header, the bottom tabs, the drawer items, the FAQ
 * screen, logout and the back key. signedIn and shownTab are shared with the other test classes,
 * and signedIn waits until the first rank fetch has landed. Drawer items are fired by calling
 * onNavigationItemSelected directly, and tapDrawer takes the started intent from the application's
 * shadow queue so that the host never opens it. Tests that move between screens call host.settle
 * so that follow starts or finishes the activities.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.e.quizapp.ui.faq.FAQActivity;
import com.e.quizapp.ui.home.HomeFragment;
import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.main.MainActivity;
import com.e.quizapp.ui.quizcategories.QuizFragment;
import com.e.quizapp.ui.rank.RankFragment;
import com.e.quizapp.ui.settings.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.utils.TimestampHolder;
import app.data.prefs.AppSharedPref;

/** Main: drawer header, tabs, drawer items, FAQ, logout, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        AppHost.startServers();
        main = signedIn(host);
    }

    /** Signed in as a guest on the Login screen, then on Main with the first ranks in. */
    static MainActivity signedIn(AppHost host) {
        // After the guest tap, loops up to 200 times in 100 ms steps (about 20 s of clock time)
        // until Main shows a rank; the assert message holds the screen description if it never
        // does.
        host.signInAsGuest();
        for (int i = 0; i < 200 && !ranked(host); i++) {
            host.settle(100);
        }
        assertTrue(host.describe(), ranked(host));
        return (MainActivity) host.current();
    }

    /** On Main, with the Home card filled and the first rank fetch landed. */
    private static boolean ranked(AppHost host) {
        // Null while another activity is current, so the loop keeps waiting through the Login
        // screen.
        TextView rank = host.current() instanceof MainActivity ? host.current().findViewById(R.id.labelAllTimeRank) : null;
        return rank != null && !rank.getText().toString().equals("-");
    }

    static Fragment shownTab(MainActivity main) {
        // The shown tab is the primary navigation fragment of the nav host's child fragment
        // manager, not a fragment of the activity's own manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Intent tapDrawer(int itemId) {
        // Calling the handler skips opening the drawer; taking the intent from the queue keeps the
        // host from starting it.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(itemId));
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void theDrawerHeaderShowsTheProfile() {
        assertEquals("Guest User", main.labelUserNameHeader.getText().toString());
        assertEquals("Level 1", main.labelLevelHeader.getText().toString());
        assertEquals("Version: 1.3", main.labelVersion.getText().toString());
        assertTrue(main.labelProfilePic.getDrawable() != null);
    }

    @Test
    public void eachBottomTabOpensItsFragment() {
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // The order ends on Home, so the last pass can be compared with the fragment captured
        // before the loop.
        int[] ids = {R.id.navigation_categories, R.id.navigation_ranks, R.id.navigation_settings, R.id.navigation_home};
        Class<?>[] shown = {QuizFragment.class, RankFragment.class, SettingsFragment.class, HomeFragment.class};
        Fragment home = shownTab(main);
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            host.settle(300);
            assertEquals(shown[i], shownTab(main).getClass());
            assertTrue(shownTab(main).isVisible());
            // Main sets the action bar title to the selected tab's menu title.
            assertEquals(nav.getMenu().findItem(ids[i]).getTitle(), main.getSupportActionBar().getTitle());
        }
        assertTrue(home == shownTab(main)); // kept, not made again
    }

    @Test
    public void theDrawerItemsFireTheirIntents() {
        // Share and feedback are wrapped in a chooser, so the real intent sits in EXTRA_INTENT.
        Intent share = tapDrawer(R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));
        Intent rate = tapDrawer(R.id.nav_rateApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith(main.getPackageName()));
        assertEquals(main.getString(R.string.moreapps_link), tapDrawer(R.id.nav_moreapps).getDataString());
        assertEquals("https://privacy.example/policy.html", tapDrawer(R.id.nav_privacy).getDataString());
        Intent mail = tapDrawer(R.id.nav_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.feedback_email_link), mail.getDataString());
        shadowOf(AppHost.app()).checkActivities(true); // a device with no app for the store link
        // With activity checks on and nothing able to handle the store link, no intent is
        // recorded, and Main must stay open instead of crashing or finishing.
        assertNull(tapDrawer(R.id.nav_rateApp));
        assertFalse(main.isFinishing());
    }

    @Test
    public void faqOpensOnceWithinItsGuardAndListsItsEntries() {
        // Reopens the tap guard, so the first tap goes through and only the second one falls
        // inside the 2.2 s window.
        TimestampHolder.INSTANCE.setTimestamp(0);
        MenuItem faq = main.navigationView.getMenu().findItem(R.id.nav_faq);
        main.onNavigationItemSelected(faq);
        main.onNavigationItemSelected(faq); // a second tap within 2.2 s is ignored
        host.settle(500);
        assertTrue(host.current() instanceof FAQActivity);
        // The host already followed the one FAQ start, so an empty queue shows that the second tap
        // started nothing.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        RecyclerView list = host.current().findViewById(R.id.listFaq);
        assertEquals(5, list.getAdapter().getItemCount()); // 4 entries and an ad row
        assertTrue(host.describe().contains("How to earn points?"));
        assertTrue(host.describe().contains("How can I advance to the next level?"));
        // The home (up) item finishes the FAQ screen, and settle lets follow pop it and resume
        // Main.
        shadowOf(host.current()).clickMenuItem(android.R.id.home);
        host.settle(300);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void logoutSignsOutClearsPrefsAndReturnsToLogin() {
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification lets the test check that logout cancels all of them.
        nm.notify(1, new Notification());
        tapDrawer(R.id.nav_logout);
        host.settle(500);
        assertTrue(host.describe(), host.current() instanceof LoginActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logout leaves the shared preferences without any entry.
        assertTrue(new AppSharedPref(main).preferences.getSharedPreferences().getAll().isEmpty());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        host.settle(1000);
        host.screenshot("main-drawer-closing"); // a drawn frame runs the drawer's close animation
        // Gives the close animation, started by the drawn frame, time to end.
        host.settle(100);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // With the drawer closed, back finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
