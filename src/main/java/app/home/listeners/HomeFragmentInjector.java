/*
 * Injection entry point that BaseHiltFragment casts its generated component to in order to fill
 * the home fragment's fields.
 */
package app.home.listeners;

import com.e.quizapp.ui.home.HomeFragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
