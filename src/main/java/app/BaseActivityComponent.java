/*
 * Combines every activity's injector interface with Hilt's activity component and fragment-builder
 * entry point. One activity component type can therefore inject any listed activity and also start
 * fragment components, and ActivityInjector in AppComponent supplies the implementations.
 */
package app;

import app.ui.challenges.listeners.ChallengesActivityInjector;
import app.ui.dualplay.challengesresult.listener.ChallengesResultInjector;
import ui.dualplay.headtohead.HeadToHeadActivityInjector;
import app.login.listeners.LoginActivityInjector;
import app.ui.main.MainActivityComponent;
import app.playquiz.PlayQuizActivityComponent;
import app.ui.ranklist.hilt.RankListActivityInjector;
import app.ui.splash.internal.SplashInjector;

public abstract class BaseActivityComponent implements ChallengesActivityInjector,
        ChallengesResultInjector,
        HeadToHeadActivityInjector,
        LoginActivityInjector,
        MainActivityComponent,
        PlayQuizActivityComponent,
        RankListActivityInjector,
        SplashInjector,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent {
}
