/*
 * Injection entry point that the login activity's generated component is cast to in order to fill
 * LoginActivity's fields.
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;

public interface LoginActivityInjector {
    void inject(LoginActivity loginActivity);
}
