package com.liilab.gk_quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import firebase.backend.FirebaseBackend;
import leaderboard.server.LeaderboardServer;

/**
 * The host's part, as Android would do it under Robolectric: the servers the app talks to, the
 * launcher activity from the manifest, each activity the app starts (and finishes), the main looper
 * and the app's background work, and what the screen shows.
 */
public final class AppHost {
    /**
     * Static so one leaderboard server serves every test in the JVM; startServers only clears it.
     */
    private static String serverUrl;
    /**
     * Last entry is the current screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Fresh server side: the Firebase backend from its data file and an empty leaderboard server. */
    public static void startServers() throws Exception {
        // A device that has been on for a while: the app's 2.2 s tap guards start open.
        app.ads.utils.TimestampHolder.INSTANCE.setTimestamp(0L);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // The device plays every sound for a second; frames run only as the host lets time pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        FirebaseBackend.reset();
        if (serverUrl == null) {
            // Started once per JVM; -Dquiz.api.port picks the port, and 0 means any free port.
            serverUrl = LeaderboardServer.start(Integer.getInteger("quiz.api.port", 0));
        }
        LeaderboardServer.clear();
        // Tests build their request URLs from this property.
        System.setProperty("quiz.api.url", serverUrl);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as a tap on the app icon does. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts an activity of this app from an intent and runs until the screen settles. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(100);
        return current();
    }

    /** A fresh start signed in as a guest, as a user does it: launch, wait for login, tap guest. */
    public Activity signInAsGuest() {
        launch();
        settle(2000);
        click("guest_btn");
        settle(3000);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets time pass: runs the main looper for ms milliseconds of clock time, in small steps, while
     * the app's background threads work; follows the activities that the app starts or finishes.
     */
    public void settle(long ms) {
        // At least one 50 ms step, and the remainder is dropped: settle(120) runs 100 ms,
        // settle(10) runs 50.
        long steps = Math.max(1, ms / 50);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            follow();
            try {
                // Real time for the app's background threads, e.g. network calls: settle(3000)
                // waits at least 1.2 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs what is already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // Intents for other apps are logged and dropped rather than started.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app().getPackageName())) {
                System.out.println("(intent for another app: " + next + ")");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // A finishing top is destroyed by the loop below instead of being paused here.
                if (!current().isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                stack.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Back to front, so removing an entry leaves the unvisited indices in place.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                controller.pause().stop().destroy();
                // The removed entry was the top, so the one below comes back to the front as on
                // Back.
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
            }
        }
    }

    /** Clicks the view with this id name on the current screen (or in the showing dialog). */
    public void click(String idName) {
        // An unknown name gives 0, which finds no view and ends in the exception below.
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so an id in both the dialog and the screen resolves
        // to the dialog's view.
        if (dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current());
        }
        view.performClick();
        // Every click is followed by half a second of clock time.
        settle(500);
    }

    /** The current screen: the activity's name and the texts it shows (and those of a dialog). */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity activity = current();
        sb.append(activity == null ? "(no activity)" : activity.getClass().getSimpleName());
        if (activity != null) {
            collectTexts(activity.getWindow().getDecorView(), sb);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("\n  [dialog]");
            collectTexts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        // Skips views that are hidden themselves or inside a hidden parent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and line breaks flattened, so each text takes one line.
            if (text != null && text.toString().trim().length() > 0) {
                sb.append("\n  ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), sb);
            }
        }
    }

    /** Saves a PNG of the current screen (needs @GraphicsMode(NATIVE)). */
    public File screenshot(String name) throws Exception {
        View root = current().getWindow().getDecorView().getRootView();
        // A view that was never laid out has size 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
