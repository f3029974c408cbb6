/*
 * Application base that creates AppComponent on demand through ApplicationComponentManager,
 * wrapping itself in the ApplicationContextModule that supplies every singleton's Context.
 */
package app;

import android.app.Application;

import com.e.quizapp.MyApp;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {

		@Override
		public Object get() {
			return AppComponent.builder().setModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this)).build();
		}

	});

	@Override
	public final Object generatedComponent() {
		return this.componentHolder.generatedComponent();
	}

	/**
	 * Injection runs before super.onCreate, and the cast requires the concrete application to be
	 * MyApp.
	 */
	@Override
	public void onCreate() {
		((AppInjector) this.componentHolder.generatedComponent()).inject((MyApp) this);
		super.onCreate();
	}

}
