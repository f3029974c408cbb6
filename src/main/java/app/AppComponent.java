/*
 * Builds a three-level Hilt dependency graph by hand. AppComponent holds the application-wide
 * singletons, ActivityRetainedComponentImpl holds one lifecycle object per retained scope, and
 * ActivityInjector and FragmentInjector fill each screen's leaderboardRepo field.
 * AppComponentBuilder must receive an ApplicationContextModule before build(), and every singleton
 * that needs a Context reads it from that module. Each singleton field starts as a
 * MemoizedSentinel and is filled once under a lock held on that sentinel. From then on every
 * injector shares the object, so each screen injected here gets the same LeaderboardDataSource
 * instance.
 */
package app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.e.quizapp.MyApp;
import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.e.quizapp.ui.home.HomeFragment;
import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.main.MainActivity;
import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.e.quizapp.ui.rank.RankFragment;
import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;
import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment;
import com.e.quizapp.ui.rank.weeklyRank.WeeklyRankFragment;
import com.e.quizapp.ui.rankListActivity.RankListActivity;
import com.e.quizapp.ui.splash.SplashActivity;

import app.ads.utils.AdUtils;
import app.data.network.api.LeaderboardApi;
import app.data.prefs.AppSharedPref;
import app.data.repo.LeaderboardDataSource;
import app.data.repo.LeaderboardSourceImpl;

import java.util.Objects;

public final class AppComponent extends BaseAppComponent {
	/**
	 * Passed to child builders so they point back to this component; it always equals this.
	 */
	public final AppComponent self = this;
	/**
	 * Each of these four fields holds a MemoizedSentinel until first use and the built object
	 * afterwards; volatile makes a write made under the lock visible to threads that read the
	 * field without locking.
	 */
	public volatile Object apiClient = new dagger.internal.MemoizedSentinel();
	public volatile Object appSharedPref = new dagger.internal.MemoizedSentinel();
	/**
	 * Holds the LeaderboardSourceImpl once getRepository has run; the shown code reads it only
	 * through getRepository.
	 */
	public volatile Object repository = new dagger.internal.MemoizedSentinel();
	/**
	 * Filled only on the SplashActivity injection path.
	 */
	public volatile Object nativeAdLoader = new dagger.internal.MemoizedSentinel();
	/**
	 * Source of the application Context for appSharedPref and nativeAdLoader; set once in the
	 * constructor.
	 */
	public final dagger.hilt.android.internal.modules.ApplicationContextModule module;

	// Lazily creates the singletons with double-checked locking on the placeholder objects.
	public static LeaderboardDataSource getRepository(AppComponent appComponent) {
		// The first read skips the lock once the field holds a real object; only a sentinel means
		// creation may still be needed.
		Object object2 = appComponent.repository;
		if (object2 instanceof dagger.internal.MemoizedSentinel) {
			// The lock is the sentinel itself, so threads racing on first use run one at a time.
			// The re-read below lets a thread that waited reuse the object the first thread built
			// instead of building a second one.
			synchronized (object2) {
				Object current = appComponent.repository;
				if (current instanceof dagger.internal.MemoizedSentinel) {
					// While the repository lock is held, the API client is resolved with its own
					// nested double check. The lock order is repository, then apiClient, then
					// appSharedPref inside getAppSharedPref, and any new path that takes these
					// locks must keep that order.
					Object object = appComponent.apiClient;
					if (object instanceof dagger.internal.MemoizedSentinel) {
						synchronized (object) {
							Object currentClient = appComponent.apiClient;
							if (currentClient instanceof dagger.internal.MemoizedSentinel) {
								// The object built here is later cast to LeaderboardApi, so
								// createApiService must return that type or the cast throws
								// ClassCastException.
								currentClient = AdUtils.createApiService();
								// reentrantCheck throws IllegalStateException if a recursive
								// creation has already stored a different instance in the field;
								// while the field is still the sentinel, it passes.
								dagger.internal.DoubleCheck.reentrantCheck(appComponent.apiClient, currentClient);
								appComponent.apiClient = currentClient;
							}
							object = currentClient;
						}
					}
					LeaderboardApi api = (LeaderboardApi) object;
					AppSharedPref sharedPref = appComponent.getAppSharedPref();
					LeaderboardSourceImpl source = new LeaderboardSourceImpl(
							api,
							sharedPref
					);
					dagger.internal.DoubleCheck.reentrantCheck(appComponent.repository, source);
					appComponent.repository = source;
					current = source;
				}
				object2 = current;
			}
		}
		// Example: on the first call from a fresh component both fields are sentinels, so one API
		// client and one LeaderboardSourceImpl are built. Every later call returns that same
		// source straight from the first read.
		return (LeaderboardDataSource) object2;
	}

	/**
	 * Each call returns a new builder bound to this component, and retained components built from
	 * it share this component's singletons.
	 */
	@Override
	public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
		return new ActivityRetainedBuilderImpl(this.self);
	}

	/**
	 * Starts the builder chain; setModule must be called before build().
	 */
	public static AppComponentBuilder builder() {
		return new AppComponentBuilder()
				;
	}

	/**
	 * Nothing is injected into MyApp; the method only satisfies AppInjector.
	 */
	@Override
	public void inject(MyApp application) {
	}

	/**
	 * Uses the same double-checked creation as getRepository, keyed on appSharedPref, with the
	 * Context taken from module.
	 */
	public final AppSharedPref getAppSharedPref() {
		Object object2 = this.appSharedPref;
		if (object2 instanceof dagger.internal.MemoizedSentinel) {
			synchronized (object2) {
				Object current = this.appSharedPref;
				if (current instanceof dagger.internal.MemoizedSentinel) {
					Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module);
					// If the module yields no context, this throws NullPointerException with the
					// given message, so a null context fails here rather than inside
					// AppSharedPref.
					Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
					AppSharedPref sharedPref = new AppSharedPref(context);
					dagger.internal.DoubleCheck.reentrantCheck(this.appSharedPref, sharedPref);
					this.appSharedPref = sharedPref;
					current = sharedPref;
				}
				object2 = current;
			}
		}
		return (AppSharedPref) object2;
	}

	/**
	 * Builder for the retained scope; it carries no input besides the parent component.
	 */
	public static final class ActivityRetainedBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
		public final AppComponent appComponent;

		public ActivityRetainedBuilderImpl(AppComponent appComponent2) {
			this.appComponent = appComponent2;
		}

		@Override
		public ActivityRetainedComponentImpl build() {
			return new ActivityRetainedComponentImpl(this.appComponent);
		}
	}

	/**
	 * Collects the module; build() fails through checkBuilderRequirement when setModule was never
	 * called or was given null.
	 */
	public static final class AppComponentBuilder {
		public dagger.hilt.android.internal.modules.ApplicationContextModule module;

		public AppComponentBuilder() {
		}

		public AppComponentBuilder setModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
			this.module = module;
			return this;
		}

		public BaseAppComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(module, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
			return new AppComponent(module);
		}
	}

	/**
	 * Activity-retained scope; its lazy component is created once per instance with the same
	 * double-checked pattern.
	 */
	public static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
		/**
		 * Passed to activity builders so each activity component refers back to this retained
		 * component.
		 */
		public final ActivityRetainedComponentImpl self = this;
		/**
		 * Holds a MemoizedSentinel until getActivityRetainedLifecycle first runs, then the single
		 * lifecycle object of this retained scope.
		 */
		public volatile Object activityRetainedLifecycle = new dagger.internal.MemoizedSentinel();
		public final AppComponent appComponent;

		public ActivityRetainedComponentImpl(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
			// Returns a new builder on each call; activity(...) must be called before build().
			return new ActivityBuilderImpl(this.appComponent, this.self);
		}

		@Override
		public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// The field belongs to this instance, so two retained components each get their own
			// lifecycle object.
			Object object = this.activityRetainedLifecycle;
			if (object instanceof dagger.internal.MemoizedSentinel) {
				synchronized (object) {
					Object current = this.activityRetainedLifecycle;
					if (current instanceof dagger.internal.MemoizedSentinel) {
						current = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
						dagger.internal.DoubleCheck.reentrantCheck(this.activityRetainedLifecycle, current);
						this.activityRetainedLifecycle = current;
					}
					object = current;
				}
			}
			return (dagger.hilt.android.ActivityRetainedLifecycle) object;
		}

		/**
		 * Holds the activity that was passed in; activity() rejects null, and build() throws if
		 * activity was never set.
		 */
		public static final class ActivityBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
			public Activity activity;
			public final AppComponent appComponent;
			public final ActivityRetainedComponentImpl activityRetainedComponent;

			public ActivityBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
				this.appComponent = appComponent;
				this.activityRetainedComponent = activityRetainedComponent;
			}

			@Override
			public ActivityBuilderImpl activity(Activity activity) {
				this.activity = dagger.internal.Preconditions.checkNotNull(activity);
				return this;
			}

			@Override
			public ActivityInjector build() {
				dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
				return new ActivityInjector(this.appComponent, this.activityRetainedComponent, this.activity);
			}

		}
		/**
		 * Every inject method here reaches the application-level singletons through appComponent,
		 * so the activity scope stores no objects of its own.
		 */
		public static final class ActivityInjector extends BaseActivityComponent {
			public final ActivityInjector self = this;
			public final AppComponent appComponent;
			public final ActivityRetainedComponentImpl activityRetainedComponent;

			public ActivityInjector(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity2) {
				this.appComponent = appComponent;
				this.activityRetainedComponent = activityRetainedComponent;
			}

			@Override
			public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
				// Fragments built from this activity component share its parent application
				// component.
				return new FragmentBuilderImpl(this.appComponent, this.activityRetainedComponent, this.self);
			}

			@Override
			public void inject(ChallengesActivity challengesActivity) {
				// getRepository returns the same instance on every call, so each activity receives
				// the one shared repository.
				challengesActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(ChallengesResultActivity challengesResultActivity) {
				challengesResultActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(HeadToHeadActivity headToHeadActivity) {
				headToHeadActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(LoginActivity loginActivity) {
				loginActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(MainActivity mainActivity) {
				mainActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(PlayQuizActivity playQuizActivity) {
				playQuizActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(RankListActivity rankListActivity) {
				rankListActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
			}

			@Override
			public void inject(SplashActivity splashActivity) {
				// The repository is set first. The native ad loader is then created with the same
				// double-checked pattern the other singletons use, locking on the nativeAdLoader
				// sentinel.
				splashActivity.leaderboardRepo = AppComponent.getRepository(this.appComponent);
				AppComponent component = this.appComponent;
				Object client = component.nativeAdLoader;
				if (client instanceof dagger.internal.MemoizedSentinel) {
					synchronized (client) {
						Object current = component.nativeAdLoader;
						if (current instanceof dagger.internal.MemoizedSentinel) {
							Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
							Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
							// The loader is built from the application Context taken from module,
							// not from splashActivity, which matches its lifetime as a field of
							// the application component.
							current = AdUtils.createNativeAdLoader(context);
							dagger.internal.DoubleCheck.reentrantCheck(component.nativeAdLoader, current);
							component.nativeAdLoader = current;
						}
						client = current;
					}
				}
				// The field holds the splash screen's native ad loader.
				splashActivity.adLoader = (com.google.android.gms.ads.AdLoader) client;
			}

			/**
			 * As with ActivityBuilderImpl, fragment(...) rejects null and build() requires
			 * fragment to have been set.
			 */
			public static final class FragmentBuilderImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
				public final AppComponent appComponent;
				public final ActivityRetainedComponentImpl activityRetainedComponent;
				public final ActivityInjector activityInjector;
				public Fragment fragment;

				public FragmentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityInjector activityInjector) {
					this.appComponent = appComponent;
					this.activityRetainedComponent = activityRetainedComponent;
					this.activityInjector = activityInjector;
				}

				@Override
				public FragmentBuilderImpl fragment(Fragment fragment) {
					this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
					return this;
				}

				@Override
				public FragmentInjector build() {
					dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
					return new FragmentInjector(this.appComponent, this.activityRetainedComponent, this.activityInjector, this.fragment);
				}

			}
			/**
			 * Keeps only the application component; each inject method fills leaderboardRepo from
			 * the shared getRepository singleton.
			 */
			public static final class FragmentInjector extends BaseFragmentComponent {
				public final AppComponent appComponent;

				public FragmentInjector(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityInjector activityInjector, Fragment fragment) {
					this.appComponent = appComponent;
				}

				@Override
				public void inject(AllTimeRankFragment allTimeRankFragment) {
					allTimeRankFragment.leaderboardRepo = AppComponent.getRepository(this.appComponent);
				}

				@Override
				public void inject(DailyRankFragment dailyRankFragment) {
					dailyRankFragment.leaderboardRepo = AppComponent.getRepository(this.appComponent);
				}

				@Override
				public void inject(HomeFragment fragment) {
					fragment.leaderboardRepo = AppComponent.getRepository(this.appComponent);
				}

				@Override
				public void inject(WeeklyRankFragment weeklyRankFragment) {
					weeklyRankFragment.leaderboardRepo = AppComponent.getRepository(this.appComponent);
				}

				@Override
				public void injectRankFragment(RankFragment rankFragment) {

				}
			}
		}
	}

	/**
	 * The module must be non-null; AppComponentBuilder.build checks this before calling here.
	 */
	public AppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
		this.module = module;
	}
}
