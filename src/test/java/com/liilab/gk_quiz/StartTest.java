/*
 * Launches the app through AppHost with the servers started, and checks that the application
 * object is MyApp and that the first activity is SplashActivity with a layout set.
 */
package com.liilab.gk_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.e.quizapp.MyApp;
import com.e.quizapp.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void servers() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void theAppStartsFromItsManifestOnTheSplashScreen() {
        Activity activity = new AppHost().launch();
        assertTrue(AppHost.app() instanceof MyApp);
        assertEquals(SplashActivity.class, activity.getClass());
        // The shadow records the view given to setContentView, so a non-null value means Splash
        // set a layout.
        assertNotNull(shadowOf(activity).getContentView());
    }
}
