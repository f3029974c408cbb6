/*
 * Checks the Settings tab of MainActivity, which is opened after a guest signs in before every
 * test. Persistence is checked by starting a new MainActivity and reopening the tab, so the
 * switches and time buttons must show saved values rather than the old views' state. Notification
 * changes are read from the topics FirebaseBackend records, and logout from the current activity
 * and FirebaseAuth.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import firebase.backend.FirebaseBackend;

/** Settings: switches, quiz time, notifications topic, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void signInAndOpenSettings() throws Exception {
        AppHost.startServers();
        main = MainScreenTest.signedIn(host);
        settingsOf(main);
    }

    private void settingsOf(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_settings);
        host.settle(300);
    }

    /**
     * getDrawable returns a new Drawable on each call, so the background is matched by
     * ConstantState, which drawables loaded from the same resource share.
     */
    private boolean pressed(View label) {
        return label.getBackground().getConstantState()
                == ContextCompat.getDrawable(main, R.drawable.time_bg_pressed).getConstantState();
    }

    @Test
    public void switchesAndQuizTimePersistAndShowOnReopening() {
        assertTrue(pressed(main.findViewById(R.id.time_90))); // the default
        ((SwitchCompat) main.findViewById(R.id.switchSoundFx)).setChecked(false);
        ((SwitchCompat) main.findViewById(R.id.switchAnimation)).setChecked(false);
        main.findViewById(R.id.time_60).performClick();
        assertTrue(pressed(main.findViewById(R.id.time_60)));
        assertFalse(pressed(main.findViewById(R.id.time_90)));

        main = (MainActivity) host.start(new Intent(main, MainActivity.class));
        settingsOf(main);
        assertFalse(((SwitchCompat) main.findViewById(R.id.switchSoundFx)).isChecked());
        assertFalse(((SwitchCompat) main.findViewById(R.id.switchAnimation)).isChecked());
        assertTrue(pressed(main.findViewById(R.id.time_60)));
        // 120 stays unpressed as well, so after reopening only the chosen time is highlighted.
        assertFalse(pressed(main.findViewById(R.id.time_120)));
    }

    @Test
    public void theNotificationSwitchSubscribesAndUnsubscribesTheTopic() {
        SwitchCompat notify = main.findViewById(R.id.switchNotification);
        assertTrue(notify.isChecked());
        // Turning the switch off and on first makes the subscription come from this toggle rather
        // than from the switch's starting state.
        notify.setChecked(false);
        notify.setChecked(true);
        assertTrue(FirebaseBackend.getTopics().contains("since_today"));
        notify.setChecked(false);
        assertFalse(FirebaseBackend.getTopics().contains("since_today"));
        // main is replaced by the new activity before settingsOf opens its tab.
        settingsOf(main = (MainActivity) host.start(new Intent(main, MainActivity.class)));
        assertFalse(((SwitchCompat) main.findViewById(R.id.switchNotification)).isChecked());
    }

    @Test
    public void logoutReturnsToLogin() {
        main.findViewById(R.id.logOut).performClick();
        host.settle(500);
        // describe() becomes the failure message, showing which screen came up instead.
        assertTrue(host.describe(), host.current() instanceof LoginActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
