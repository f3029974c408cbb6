/*
 * Keeps the sound effects switch and its stored flag "isSoundChecked" in step, setting the switch
 * to each new checked state and writing that state as the flag.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.e.quizapp.ui.settings.SettingsFragment;

public final class SoundSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public SoundSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean changeType) {
        SettingsFragment fragment = this.fragment;

        // setChecked with the current value triggers no new callback, so this does not recurse
        // into the listener.
        if (changeType) {
            fragment.getSwitchSoundFx().setChecked(true);
            fragment.appSharedPref.getPreferences().putBoolean("isSoundChecked", true);
        } else {
            fragment.getSwitchSoundFx().setChecked(false);
            fragment.appSharedPref.getPreferences().putBoolean("isSoundChecked", false);

        }
    }
}
