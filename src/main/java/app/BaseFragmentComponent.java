package app;

import app.home.listeners.HomeFragmentInjector;
import app.domain.query.RankFragmentInjector;
import app.ui.rank.alltime.hilt.AllTimeRankFragmentInjector;
import app.ui.rank.daily.hilt.DailyRankFragmentInjector;
import app.ui.rank.weekly.hilt.WeeklyRankFragmentInjector;

/**
 * A class that contains all the fragment injectors of the application.
 * */
public abstract class BaseFragmentComponent implements
        HomeFragmentInjector,
        RankFragmentInjector,
        AllTimeRankFragmentInjector,
        DailyRankFragmentInjector,
        WeeklyRankFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent {
}
