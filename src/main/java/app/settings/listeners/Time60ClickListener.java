/*
 * Handles a tap on the 60 option among the three quiz time choices. It stores 60 as the selected
 * quiz time and repaints the three time labels so that only the 60 label shows the pressed
 * background.
 */
package app.settings.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.e.quizapp.ui.settings.SettingsFragment;
import com.liilab.gk_quiz.R;

public final class Time60ClickListener
    implements View.OnClickListener {

    public final SettingsFragment fragment;

    public Time60ClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment fragment = this.fragment;


        fragment.appSharedPref.setQuizTimeSelect(60);

        // The other two labels are reset as well, so a previous choice of 90 or 120 loses its
        // highlight.
        fragment.getLabelTime60().setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.time_bg_pressed));
        fragment.getLabelTime90().setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.time_bg_normal));
        fragment.getLabelTime120().setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.time_bg_normal));
    }
}
