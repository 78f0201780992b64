/*
 * Checks the main screen: the drawer menu built from the main feed, the screen or web page each
 * menu id opens, and how back steps return to home. home() edits the feed with regex pairs, starts
 * logged in and waits for the home news. tap() and find() click the nearest clickable view around
 * a text. frames() runs and draws about a second of looper time so drawer animations finish before
 * a check.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen and its drawer menu, built from the feed; the menu's web links. */
public class MainScreenTest extends ScreenTest {

    /**
     * Starts the app logged in (as a new user, unless one is set) with the main feed's text edited
     * (pairs: regex, replacement); waits for home.
     */
    static MainActivity home(String... feedEdits) throws Exception {
        // Edits go in as (regex, replacement) pairs, applied in order with replaceAll. An odd
        // number of arguments throws at feedEdits[i + 1].
        String feed = server.feed("main_data_new35");
        for (int i = 0; i < feedEdits.length; i += 2) {
            feed = feed.replaceAll(feedEdits[i], feedEdits[i + 1]);
        }
        server.overrides.put("main_data_new35", feed);
        // The override is removed in finally, even if the wait fails. Later downloads in the test
        // then get the unedited feed, while the home already built keeps the edited one.
        try {
            Context context = RuntimeEnvironment.getApplication();
            // A user is created only when the stored id is "0". Otherwise the user already stored
            // is kept.
            if (Settings.getUserR(context).equals("0")) {
                Settings.setUserR(context, server.users.newUser("ana@club.example", "secret", "Ana", "").id);
            }
            Settings.setName(context, "Ana");
            Settings.setLoggedIn(context, true);
            MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // Home counts as loaded once its news text appears in the main area.
            idleUntil(() -> text(main.findViewById(R.id.fragment_main)).contains("Boletos a la venta"));
            return main;
        } finally {
            server.overrides.remove("main_data_new35");
        }
    }

    /** Runs the looper for a second, drawing each frame as a device does, so animations (the drawer's) play. */
    static void frames(Activity activity) {
        // A 1x1 bitmap is enough, since the drawing only has to happen to move the animations on,
        // not to be seen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms come to 960 ms, about one second at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Taps what shows the text (the nearest clickable view around it) and runs the looper. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the text to the first view, the text's own view included, that has a click
        // listener. The text must be on screen, or find returns null and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, such as fragment changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text contains the
     * words, not only one that equals them. Returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The instanceof check is in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Works like ScreenTest.screen() but for any activity, for tests that don't set the main
     * field.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    @Test
    public void aMenuCellOpensItsScreenAndBackClosesTheDrawerThenPopsToHome() throws Exception {
        MainActivity main = home();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens without animation so the drawer is open at once. Closing it still animates, which
        // is why frames() follows each tap.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(text(drawer).contains("Hola, Ana"));
        tap(main.findViewById(R.id.menu_list), "NOTICIAS");
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("NewsFragment", shown(main).getClass().getSimpleName());

        drawer.openDrawer(GravityCompat.START, false);
        tap(main.findViewById(R.id.menu_list), "INICIO");
        idleUntil(() -> find(main.findViewById(R.id.fragment_main), "Convocatoria") != null);
        tap(main.findViewById(R.id.fragment_main), "Convocatoria");
        frames(main);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and the details screen stays.
        main.onBackPressed();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("HomeScreenDetailsFragment", shown(main).getClass().getSimpleName());
        main.onBackPressed();
        frames(main);
        assertEquals("NewsHomeFragment", shown(main).getClass().getSimpleName());
        // Home is the bottom of the stack, so a further back leaves it shown.
        main.onBackPressed();
        frames(main);
        assertEquals("NewsHomeFragment", shown(main).getClass().getSimpleName());

        main.findViewById(R.id.rl_right_icon).performClick();
        frames(main);
        assertEquals("LeaguesFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void eachMenuTypeTheFeedNamesBuildsAMenuThatOpensScreens() throws Exception {
        // Each row holds menu_type, menu_dialog and subrow_scroll values, matched by index to the
        // view that should appear. For example, row 1 (2, 1, 1) expects menu_sqare_p to be
        // visible.
        String[][] types = {{"2", "1", "0"}, {"2", "1", "1"}, {"2", "2", "0"}};
        int[] views = {R.id.menu_sqare, R.id.menu_sqare_p, R.id.recycleView};
        for (int i = 0; i < types.length; i++) {
            // Each pass starts a new app from the splash, replacing the defaults 1/1 and 0 in the
            // feed with that row's values.
            MainActivity main = home("<menu_type>1</menu_type><menu_dialog>1</menu_dialog>",
                    "<menu_type>" + types[i][0] + "</menu_type><menu_dialog>" + types[i][1] + "</menu_dialog>",
                    "<subrow_scroll>0</subrow_scroll>", "<subrow_scroll>" + types[i][2] + "</subrow_scroll>");
            View menu = main.findViewById(views[i]);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.menu_list).getVisibility());
            tap(menu, "VIDEOS");
            frames(main);
            assertEquals("VideoFragment", shown(main).getClass().getSimpleName());
        }
    }

    @Test
    public void everyMenuIdOpensItsScreenOrItsPageInACustomTab() throws Exception {
        MainActivity main = home();
        // Space-separated id=screen pairs, where the screen is the fragment's simple class name.
        String screens = "1=NewsHomeFragment 10=NewsFragment 20=VideoFragment 50=LiveScoresFragment 40=LeaguesFragment"
                + " 740=LeaguesFragment 190=PlayersFragment 191=PlayersFragment 280=PlayersFragment 195=PlayersFragment"
                + " 200=ManagersFragment 205=ManagersFragment 130=ContactUsFragment 140=HistoryFragment"
                + " 460=TitulosFragment 160=EstadioVictoriaFragment 251=CasaClubFragment 871=RayosDeLuzFragment"
                + " 170=LegionNecaxaFragment 290=LegionNecaxaFragment 252=LegionNecaxaFragment 62=EscuelaFragment"
                + " 470=SociosFragment 550=HimnoFragment 301=StoreFragment 71=SponsorsFragment";
        for (String pair : screens.split(" ")) {
            String[] idAndScreen = pair.split("=");
            // Calls openFragment directly with a new indicator and icon, as a drawer cell would.
            main.openFragment(idAndScreen[0], main.findViewById(R.id.fragment_main), new AVLoadingIndicatorView(main), new ImageView(main));
            frames(main);
            assertEquals(pair, idAndScreen[1], shown(main).getClass().getSimpleName());
        }
        // Splitting each pair on "=" only works because none of these links contains one.
        String links = "210=http://club.example/social/facebook/ 220=http://club.example/social/twitter/"
                + " 230=http://club.example/social/instagram/ 240=http://club.example/social/videos/"
                + " 300=http://club.example/tienda/ 340=http://club.example/boletos/ 30=http://club.example/revista/"
                + " 472=http://club.example/actualizacion-de-datos/ 41=http://www.ligafemenil.mx/cancha/estadisticahistorica"
                + " 42=http://www.ligapremierfmf.mx/rep-tabla.php 865=http://sub15.ligamx.net/cancha/partidos";
        // Declared outside the loop so the last link's icon can be passed again for the repeated
        // tap below.
        ImageView icon = null;
        for (String pair : links.split(" ")) {
            String[] idAndUrl = pair.split("=");
            icon = new ImageView(main);
            main.openFragment(idAndUrl[0], main.findViewById(R.id.fragment_main), new AVLoadingIndicatorView(main), icon);
            frames(main);
            // getNextStartedActivity takes the started intent off the shadow's queue, so each pass
            // sees only its own.
            Intent tab = shadowOf(main).getNextStartedActivity();
            assertEquals(pair, idAndUrl[1], tab.getDataString());
            // This extra marks the intent as a Custom Tabs launch rather than a plain browser
            // view.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
            // Opening a link leaves home in the main area.
            assertEquals(pair, "NewsHomeFragment", shown(main).getClass().getSimpleName());
        }
        // a second tap on the same link only closes the drawer
        main.openFragment("865", main.findViewById(R.id.fragment_main), new AVLoadingIndicatorView(main), icon);
        frames(main);
        // Null means the repeated tap started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Id 820 is in neither table, and the app answers it with a toast.
        main.openFragment("820", main.findViewById(R.id.fragment_main), new AVLoadingIndicatorView(main), new ImageView(main));
        assertEquals("No disponible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeStaysUnderDrawerScreensAndWebLinks() throws Exception {
        start();
        menu("20");
        assertEquals("VideoFragment", screen().getClass().getSimpleName());
        main.onBackPressed();
        frames(main);
        assertEquals("NewsHomeFragment", screen().getClass().getSimpleName());

        menu("1");
        // After menu id 1 is opened from home, the back stack holds exactly one entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        menu("300");
        // Menu id 300 is a link, so a Custom Tabs intent starts and home stays underneath.
        assertTrue(shadowOf(main).getNextStartedActivity().hasExtra("android.support.customtabs.extra.SESSION"));
        idleUntil(() -> shown().contains("Boletos a la venta"));
        assertEquals("NewsHomeFragment", screen().getClass().getSimpleName());
    }
}
