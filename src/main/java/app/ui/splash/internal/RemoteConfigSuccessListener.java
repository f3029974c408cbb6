package app.ui.splash.internal;

import android.util.Log;

import androidx.appcompat.app.AlertController;

import app.data.prefs.AppSharedPref;
import com.e.quizapp.ui.splash.SplashActivity;
import com.liilab.gk_quiz.R;

import e.e.d.z.k.k_2;
import e.e.d.z.k.l_2;
import e.e.d.z.k.m_2;

import org.json.JSONException;

/**
 * Reads the remote "version" key when the config task completes and either asks the user to update
 * or lets startup continue.
 */
public final class RemoteConfigSuccessListener implements e.e.b.b.j.c_2 {
    public final SplashActivity splashActivity;

    @Override
    public final void a(e.e.b.b.j.g_2 task) {
        SplashActivity activity = splashActivity;
        if (task.p()) {
            e.e.d.z.i_2 remoteConfig = activity.mFirebaseRemoteConfig;
            m_2 parameters = remoteConfig.g;
            k_2 container = m_2.a(parameters.c);
            String string;
            // Active values are checked first; a missing container or missing key leaves string
            // null.
            if (container != null) {
                try {
                    string = container.b.getString("version");
                } catch (JSONException ex) {
                    string = null;
                }
            } else {
                string = null;
            }
            if (string != null) {
                // When the key is found in the active values, each registered listener gets the
                // key on the executor, while the list's lock is held.
                k_2 current = m_2.a(parameters.c);
                if (current != null) {
                    synchronized (parameters.a) {
                        for (e.e.b.b.c.p.b_2 listener : parameters.a) {
                            parameters.b.execute(() -> listener.a("version", current));
                        }
                    }
                }
            } else {
                // Falls back to the default values; if neither holds the key, a warning is logged
                // and the empty string skips the version check.
                k_2 fallback = m_2.a(parameters.d);
                if (fallback != null) {
                    try {
                        string = fallback.b.getString("version");
                    } catch (JSONException ex) {
                        string = null;
                    }
                } else {
                    string = null;
                }
                if (string == null) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.", "String", "version"));
                    string = "";
                }
            }
            // An empty version skips the check and startup proceeds.
            if (string.length() > 0) {
                AppSharedPref appSharedPref = activity.appSharedPref;
                int parseInt = Integer.parseInt(string);
                // The remote version is stored before it is compared.
                appSharedPref.prefs.putInt("VCode", parseInt);
                // a higher remote version asks the user to update
                if (13 < Integer.parseInt(string)) {
                    // For example, "14" shows the dialog and "13" proceeds. Both buttons finish
                    // the activity, so startup does not proceed from here.
                    e.e.b.c.p.b_2 builder = new e.e.b.c.p.b_2(activity);
                    builder.a_4.d = activity.getString(R.string.update_dialog_title);
                    builder.a_4.f = activity.getString(R.string.update_dialog_message);
                    String updateNow = activity.getString(R.string.update_now);
                    UpdateClickListener updateListener = new UpdateClickListener(activity);
                    AlertController.b_2 params = builder.a_4;
                    params.g = updateNow;
                    params.h = updateListener;
                    String exit = activity.getString(R.string.exit);
                    ExitClickListener exitListener = new ExitClickListener(activity);
                    params.i = exit;
                    params.j = exitListener;
                    params.k = false;
                    builder.a().show();
                    activity.appSharedPref.clear();
                } else {
                    activity.viewModel.proceed();
                }
            } else {
                activity.viewModel.proceed();
            }
            // starts a new fetch of the remote config
            l_2 fetchHandler = remoteConfig.f;
            // Uses the stored minimum interval, or the handler's default when none was set.
            long interval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", l_2.i);
            fetchHandler.e_4.b().j(fetchHandler.c, new e.e.d.z.k.d_2(fetchHandler, interval))
                    .q(e.e.d.z.b_2.a).r(remoteConfig.b, new e.e.d.z.c_2(remoteConfig));
        }
    }

    public RemoteConfigSuccessListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
