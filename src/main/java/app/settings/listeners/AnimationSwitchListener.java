/*
 * Keeps the animation switch and its stored flag in step: each check change sets the fragment's
 * switch to the new state and writes that state under "isAnimationChecked".
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.e.quizapp.ui.settings.SettingsFragment;

public final class AnimationSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public AnimationSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean changeType) {
        SettingsFragment fragment = this.fragment;

        // Setting a switch to the value it already holds raises no new change event, so re-setting
        // it here does not loop back into this listener.
        if (changeType) {
            fragment.getSwitchAnimation().setChecked(true);
            fragment.appSharedPref.getPreferences().putBoolean("isAnimationChecked", true);
        } else {
            fragment.getSwitchAnimation().setChecked(false);
            fragment.appSharedPref.getPreferences().putBoolean("isAnimationChecked", false);

        }
    }
}
