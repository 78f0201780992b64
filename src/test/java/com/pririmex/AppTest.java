package com.pririmex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.ClubServer;

/** Base of the job tests: the app under Robolectric, the replacement server answering. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ClubServer server;

    /** Once Robolectric has installed its TLS provider, which the server's context must come from. */
    @Before
    public void startServer() throws Exception {
        // Each test gets the server start() returns; tests reach it through this static field.
        server = ClubServer.start();
    }

    /** A device creates the application once; Robolectric once a test, so the app's default bus goes. */
    @After
    public void clearDefaultBus() throws Exception {
        // Nulled so the next EventBus.getDefault() builds a new bus, dropping subscribers of the
        // previous test's app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A test's background tasks end within it, so that none hands its result to the next test's app. */
    @After
    public void finishBackgroundTasks() throws InterruptedException {
        // AsyncTask's shared pool; tasks on it outlive the test unless awaited.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A cap of 5 s, after which the test ends even with tasks still running.
        long deadline = System.currentTimeMillis() + 5_000;
        // A queued task that has not started yet counts as pending as well.
        while ((tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds; background tasks go on meanwhile. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // Runs main-thread work, including results posted by background tasks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A cap of 20 s; the condition is checked once more after each idle.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Gives background threads time to post their results.
            Thread.sleep(10);
        }
    }

    /** Waits until the activity starts another one, then creates and shows that one as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // The intent is kept because getNextStartedActivity removes it from the queue.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Unchecked: the caller's T must match the class started, or the caller's assignment
        // throws.
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        // Built from the started intent so its extras reach the new activity.
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        // Runs work the new activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The text of every shown TextView under the view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Invisible and gone subtrees contribute nothing.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped, so no blank lines appear; buttons and edit texts count as
            // TextViews.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
