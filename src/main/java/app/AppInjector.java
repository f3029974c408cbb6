/*
 * Declares the single injection entry point the application component offers for MyApp.
 */
package app;

import com.e.quizapp.MyApp;

public interface AppInjector {
	void inject(MyApp MyApp);
}
