/*
 * Mirrors the notification switch into two stored flags. Each check change sets the fragment's
 * switch to the new state and writes the same value under both "isNotifyChecked" and
 * "GeneralSubscription", so the two keys match after this listener runs.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.e.quizapp.ui.settings.SettingsFragment;

public final class NotificationSwitchListener
    implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public NotificationSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean changeType) {
        SettingsFragment fragment = this.fragment;

        // Re-setting the switch to the value it already holds raises no further change event, so
        // this does not recurse.
        if (changeType) {
            fragment.getSwitchNotification().setChecked(true);
            fragment.appSharedPref.getPreferences().putBoolean("isNotifyChecked", true);
            fragment.appSharedPref.getPreferences().putBoolean("GeneralSubscription", true);

        } else {
            fragment.getSwitchNotification().setChecked(false);
            fragment.appSharedPref.getPreferences().putBoolean("isNotifyChecked", false);
            fragment.appSharedPref.getPreferences().putBoolean("GeneralSubscription", false);

        }
    }
}
