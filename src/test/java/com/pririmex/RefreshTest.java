/*
 * Checks two start-up rules. Home downloads the main feed again when the app comes back from the
 * background, so a feed edited meanwhile shows. Each listed activity, started directly without the
 * splash, finishes and restarts the splash. background() fakes the process importance that the app
 * reads, and PushTest reuses it. Overrides are cleared after each test.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.LoginActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.PasswordRecoveryActivity;
import com.pririmex.ui.activities.RegisterFirstActivity;
import com.pririmex.ui.activities.RegisterSecondActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** Back from the background the data is downloaded again; a screen without its data restarts the app. */
public class RefreshTest extends AppTest {
    /**
     * Clears feed edits so they don't carry into the next test.
     */
    @After
    public void dropOverrides() {
        server.overrides.clear();
    }

    /**
     * Fakes a process list holding one process with this package. true gives IMPORTANCE_CACHED and
     * false gives IMPORTANCE_FOREGROUND.
     */
    static void background(boolean inBackground) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[]{context.getPackageName()};
        process.importance = inBackground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** Home of a new logged-in user, reached through the splash; its controller moves it to the background and back. */
    static ActivityController<MainActivity> home(String user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.setUserR(context, user);
        Settings.setLoggedIn(context, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent the splash started, polling until
        // there is one.
        idleUntil(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // MainActivity is built from the splash's own intent, so it gets what the splash passed
        // on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        idleUntil(() -> text(main.get().getWindow().getDecorView()).contains("Boletos a la venta para el partido ante Atlético Norte"));
        return main;
    }

    @Test
    public void backFromTheBackgroundHomeShowsTheNewNews() throws Exception {
        ActivityController<MainActivity> main = home(server.users.newUser("ana@club.example", "secret", "Ana", "").id);

        // The edit is made before the round trip, so only a download on return can show it.
        server.overrides.put("main_data_new35", server.feed("main_data_new35").replace("Boletos a la venta", "Agotados los boletos"));
        // The process is marked background before pause and stop, and foreground again before
        // restart and resume, so each callback sees the matching state.
        background(true);
        main.pause().stop();
        background(false);
        main.restart().resume();
        idleUntil(() -> text(main.get().getWindow().getDecorView()).contains("Agotados los boletos para el partido ante Atlético Norte"));
    }

    @Test
    public void screensOpenedWithoutTheirDataRestartAtTheSplash() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, GuestActivity.class, LoginActivity.class,
                RegisterFirstActivity.class, RegisterSecondActivity.class, PasswordRecoveryActivity.class)) {
            // Built with no intent, and only up to create(). Each activity must already be
            // finishing by then.
            Activity activity = Robolectric.buildActivity(screen).create().get();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
