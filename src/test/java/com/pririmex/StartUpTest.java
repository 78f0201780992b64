/*
 * Drives SplashActivity through each gate that can stop the app's start under Robolectric: a
 * missing network, a truncated main feed, the maintenance flags and the version protection flag.
 * Each test first sets its inputs, either the shadow ConnectivityManager's active network through
 * network() or what the test server answers through server.overrides. It then builds the activity
 * and waits in dialogOf for the blocking dialog. Retry tests restore the input, click the dialog's
 * retry view and expect GuestActivity to start and the dialog to close. Overrides are shared
 * server state, so dropOverrides empties them after every test.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start's gates and their dialogs: no network, no data, maintenance, a forced update. */
public class StartUpTest extends AppTest {
    @After
    public void dropOverrides() {
        server.overrides.clear();
    }

    /**
     * Up sets a connected Wi-Fi NetworkInfo as the active network and down sets null;
     * StatisticsTest also calls this, so it is static and package-visible.
     */
    static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Waits for the latest dialog to show, then asserts that it can't be cancelled and that no
     * activity has started, which shows the start really stopped at this gate.
     */
    private static Dialog dialogOf(SplashActivity splash) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertNull(shadowOf(splash).getNextStartedActivity());
        return ShadowDialog.getLatestDialog();
    }

    /** The main feed with its header's maintenance switch, maintenance and version values set. */
    private void header(String off, String maintenance, String protect) throws Exception {
        // Clearing drops every other override, so only the feed built below differs from the
        // server's defaults.
        server.overrides.clear();
        // Each replace matches the stock text of one tag: an empty switch, and maintenance and
        // protection at 0. If the feed's text ever differs, String.replace changes nothing and the
        // test runs on the defaults.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replace("<app_maintenance_off_android><", "<app_maintenance_off_android>" + off + "<")
                .replace("<app_maintenance>0<", "<app_maintenance>" + maintenance + "<")
                .replace("<app_version_protect>0<", "<app_version_protect>" + protect + "<"));
    }

    @Test
    public void withoutNetworkTheStartWaitsUntilRetryFindsItBack() throws Exception {
        network(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog noInternet = dialogOf(splash);
        assertEquals("NO INTERNET CONNECTION\nSorry, unable to connect to the internet.\nCheck your connection.\nRETRY\n",
                text(noInternet.getWindow().getDecorView()));

        // A retry while still offline must leave the dialog showing and start nothing.
        noInternet.findViewById(R.id.retry_picture).performClick();
        // Runs the work the click posted to the main looper before the checks, so an offline retry
        // that started something would fail them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noInternet.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the network back, the same retry view now leads on to the guest screen and closes
        // the dialog.
        network(true);
        noInternet.findViewById(R.id.retry_picture).performClick();
        assertTrue(next(splash) instanceof GuestActivity);
        assertFalse(noInternet.isShowing());
    }

    @Test
    public void aFailingFeedShowsNoDataUntilRetryLoadsIt() throws Exception {
        // The main feed is cut off right after the opening header tag, and the test expects the
        // no-data dialog.
        server.overrides.put("main_data_new35", "<meritum><header>");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog noData = dialogOf(splash);
        assertEquals("NO HAY DATOS\nVuelve a intentarlo más tarde.\nREINTENTAR\n", text(noData.getWindow().getDecorView()));

        // Restores the normal feed before the retry.
        server.overrides.clear();
        noData.findViewById(R.id.retry_picture).performClick();
        assertTrue(next(splash) instanceof GuestActivity);
        assertFalse(noData.isShowing());
    }

    @Test
    public void maintenanceBlocksTheStartOnlyWhileItsSwitchIsZero() throws Exception {
        // With the switch at 1, maintenance 1 does not block, and even protect 0 lets the start
        // reach GuestActivity.
        header("1", "1", "0");
        assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof GuestActivity);

        // With the switch at 0, maintenance 1 shows the maintenance dialog. Protect is 1 here,
        // unlike the update test, where 0 brings up the update dialog.
        header("0", "1", "1");
        Dialog maintenance = dialogOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("Estamos en mantenimiento. Vuelve en unos minutos.\n", text(maintenance.getWindow().getDecorView()));
    }

    @Test
    public void aVersionNoLongerAcceptedShowsTheUpdateAndTheStoreButton() throws Exception {
        // Everything at 0 leaves maintenance off and protect at 0, which the test expects to
        // refuse the installed version.
        header("0", "0", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog update = dialogOf(splash);
        assertEquals("Hay una nueva versión. Actualiza la aplicación para continuar.\nGoogle Play\n",
                text(update.getWindow().getDecorView()));

        // The store button starts a market: URI for the app's package, and the dialog stays
        // showing afterwards.
        update.findViewById(R.id.btGooglePlayStore).performClick();
        assertEquals("market://details?id=com.pririmex", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
    }
}
