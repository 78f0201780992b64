/*
 * Tests the club's banners and the AdMob fallback on MainActivity under Robolectric, against the
 * test server whose main feed a test may rewrite through server.overrides. banners and banner
 * build a replacement <banners> section, and the @After hook drops that override. home or start
 * brings the activity up before pages are visited. find and tap search the view tree depth-first,
 * skipping views that aren't VISIBLE. After banner clicks, leave cycles the activity through stop
 * and restart so the user service gets the counts, which clicks waits for before reading.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.settings.Util;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.pririmex.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The club's own banners from the main feed, where their page and position say; AdMob where the feed lets it. */
public class BannersTest extends ScreenTest {
    @After
    public void restoreFeed() {
        // server is reached from static helpers, so it outlives each test; without dropping the
        // key, one test's banners would stay in the feed for the next.
        server.overrides.remove("main_data_new35");
    }

    /** The main feed with these banners in place of its own. */
    private static void banners(String banners) throws Exception {
        // (?s) lets .* cross line breaks, and the greedy match runs from the first <banners> to
        // the last </banners>, so the feed's whole banner list is replaced; banners("") leaves it
        // empty.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replaceAll("(?s)<banners>.*</banners>", "<banners>" + banners + "</banners>"));
    }

    private static String banner(String id, String type, String page, String position, String adMob, String preRoll) {
        return "<banner bannerID=\"" + id + "\" bannerType=\"" + type + "\" appPageIndex=\"" + page + "\" position=\"" + position
                + "\" width=\"640\" height=\"100\" sourceURL=\"http://www.esports-feed.example/b/" + id + ".png\" targetURL=\"club.example/"
                + id + "\" urlTimeStamp=\"1\" openInApp=\"1\" closeDelay=\"0\" googleAdMobStatus=\"" + adMob + "\" preRollBetwenCount=\"" + preRoll + "\"/>";
    }

    /** The first shown view of that type under the view, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // A view that isn't VISIBLE ends the search of its whole subtree, so a banner inside a
        // GONE container counts as absent.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view itself is tested before its children, so a matching ancestor wins over matching
        // descendants; otherwise children are searched depth-first in child order.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // The instanceof test in the condition makes the loop run zero times for a plain View, so
        // no separate branch is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the innermost clickable view whose text holds the words. */
    static boolean tap(View view, String words) {
        // A subtree whose text lacks the words is pruned, so only views on the path to those words
        // are tried.
        if (view.getVisibility() != View.VISIBLE || !text(view).contains(words)) {
            return false;
        }
        // Children go first, so the deepest matching view is clicked; this view tries only when
        // none of them handled the click.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), words)) {
                return true;
            }
        }
        // A view with no click listener returns false, which hands the tap back to its parent; the
        // result tells the caller whether any click ran.
        return view.hasOnClickListeners() && view.performClick();
    }

    private static View screen(MainActivity main) {
        // The search root is whatever fragment sits in fragment_main at call time, so after a menu
        // call it is that page rather than home.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
    }

    /** Home through the splash, kept with its controller so that the app can leave for the background. */
    private ActivityController<MainActivity> home() throws Exception {
        // Setting main lets screen, find and the assertions use the activity; the controller is
        // returned because leave must drive its lifecycle.
        ActivityController<MainActivity> home = RefreshTest.home(user.id);
        main = home.get();
        return home;
    }

    /** The app leaves for the background, once back from the link it opened, and uploads its counts. */
    private static void leave(ActivityController<MainActivity> home) {
        // A stop with background on, a return with it off, then a second stop with it on; the
        // tests read counts only after this last stop.
        RefreshTest.background(true);
        home.pause().stop();
        RefreshTest.background(false);
        home.restart().resume();
        RefreshTest.background(true);
        home.pause().stop();
    }

    /** The clicks on the banner (id;page) that the user service received. */
    private static int clicks(String banner) throws Exception {
        // Stats keys end in ";4", so "501;1" is looked up as "501;1;4"; waiting first keeps get
        // from returning null, which the int unboxing would throw on.
        idleUntil(() -> server.users.bannerStats.containsKey(banner + ";4"));
        return server.users.bannerStats.get(banner + ";4");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void homesHeaderBannerOpensItsLinkInTheAppAndCountsTheClick() throws Exception {
        ActivityController<MainActivity> home = home();
        // The header banner's video must be playing before the click, and with that banner shown
        // the AdMob space stays gone.
        idleUntil(() -> find(screen(main), VideoBanner.class).isPlaying());
        assertEquals(View.GONE, main.findViewById(R.id.adspace).getVisibility());

        main.findViewById(R.id.banner_header).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("http://club.example/boletos/", tab.getDataString());
        // The Custom Tabs session extra tells an in-app tab apart from the plain browser intent
        // that the news banner below starts.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        leave(home);
        assertEquals(1, clicks("501;1"));
    }

    @Test
    public void newsLiveScoresStandingsAndTheMatchCentreShowTheirPagesBanners() throws Exception {
        ActivityController<MainActivity> home = home();

        menu("10");
        RecyclerView news = main.findViewById(R.id.newsPageRecyclerView);
        // Scrolling to position 2 lays out the news list's picture banner, where find can reach
        // it.
        news.scrollToPosition(2);
        idleUntil(() -> find(screen(main), PictureBanner.class) != null);
        find(screen(main), PictureBanner.class).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals("http://club.example/tienda/", browser.getDataString());
        // Unlike the header banner, this one opens in an outside browser, with no session extra.
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The last row holds the video thumbnail, whose click starts the YouTube link.
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        idleUntil(() -> find(screen(main), YouTubeThumbnailView.class) != null);
        find(screen(main), YouTubeThumbnailView.class).performClick();
        assertEquals("https://www.youtube.com/watch?v=ScMzIvxBSi4", shadowOf(main).getNextStartedActivity().getDataString());

        // Menus 50 and 740 each get one banner click; after leave, 740's is counted under page 40.
        menu("50");
        screen(main).findViewById(R.id.banner_picture).performClick();
        menu("740");
        screen(main).findViewById(R.id.banner_picture).performClick();
        menu("1");
        // A lone ACTION_UP on home's radar view opens the match centre, whose banner is counted
        // under page 700.
        main.findViewById(R.id.wvWeb).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(() -> true);
        // Advancing the main looper 2 s lets delayed work due by then run before the match
        // centre's banner is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen(main).findViewById(R.id.banner_picture).performClick();

        // This banner opens an interstitial dialog fragment, found by its tag, whose web view
        // loads the link instead of another activity being started.
        DialogFragment interstitial = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("interstitial");
        WebView page = interstitial.getView().findViewById(R.id.webview);
        assertEquals("http://club.example/promo/", shadowOf(page).getLastLoadedUrl());
        leave(home);
        // Each click is counted once under its page's own index, so the four keys differ in both
        // id and page.
        assertEquals(1, clicks("510;10"));
        assertEquals(1, clicks("506;50"));
        assertEquals(1, clicks("507;40"));
        assertEquals(1, clicks("508;700"));
    }

    @Test
    public void adMobFillsInWhereTheFeedLetsItAndNoBannerOfOurOwnMatched() throws Exception {
        // The only banner is for page 50 with googleAdMobStatus 1, so home's header and news get
        // none of the club's own.
        banners(banner("521", "1", "50", "0", "1", "0"));
        start();

        // With no page-1 banner the header stays gone and an AdView fills adspace instead.
        assertEquals(View.GONE, main.findViewById(R.id.banner_header).getVisibility());
        assertNotNull(find(main.findViewById(R.id.adspace), AdView.class));
        menu("10");
        // News gets a native express ad in place of a banner.
        assertNotNull(find(screen(main), NativeExpressAdView.class));
        menu("50");
        // Where a banner of the club's own matches, it shows and no AdView is added.
        assertEquals(View.VISIBLE, screen(main).findViewById(R.id.banner_picture).getVisibility());
        assertNull(find(screen(main), AdView.class));
        menu("740");
        menu("20");
        // The walk through 740 and 20 ends back on home, whose text must still hold "Boletos a la
        // venta".
        assertTrue(menu("1").contains("Boletos a la venta"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eachPictureBannerBetweenTheLiveScoresCategoriesOpensItsOwnLink() throws Exception {
        // Positions 1 and 2 need two gaps, so the feed is given three categories below.
        banners(banner("521", "1", "50", "1", "0", "0") + banner("522", "1", "50", "2", "0", "0"));
        String feed = server.overrides.get("main_data_new35");
        // The first <Category ...> element, up to and including its closing tag, is cut out as a
        // template.
        String category = feed.substring(feed.indexOf("<Category "), feed.indexOf("</Category>") + "</Category>".length());
        // Two copies follow the original, with every "12" inside them turned into "13" and "14",
        // giving three categories in a row.
        server.overrides.put("main_data_new35", feed.replace(category, category + category.replace("\"12\"", "\"13\"")
                + category.replace("\"12\"", "\"14\"")));
        // Terms for categories 13 and 14 go in before the first existing TeamCategory so the
        // copies get names.
        server.overrides.put("terms35_ES", server.feed("terms35_ES").replace("<TeamCategory ",
                "<TeamCategory category_id=\"13\" term=\"Copas\" category_code=\"COP\"/><TeamCategory category_id=\"14\" term=\"Amistosos\" category_code=\"AMI\"/><TeamCategory "));
        start();
        menu("50");
        RecyclerView leagues = main.findViewById(R.id.liveScoresRecyclerView);
        List<String> links = new ArrayList<>();
        // getChildCount counts only laid-out rows, which is why this test asks for an h1600dp
        // screen tall enough to lay them all out.
        for (int i = 0; i < leagues.getChildCount(); i++) {
            View banner = leagues.getChildAt(i).findViewById(R.id.banner_picture);
            if (banner != null) {
                banner.performClick();
                links.add(shadowOf(main).getNextStartedActivity().getDataString());
            }
        }
        assertEquals(Arrays.asList("http://club.example/521", "http://club.example/522"), links);
    }

    @Test
    public void aHomeBannerPlacedPastTheLastStoryIsLeftOutAndTheRestOfTheFeedLoads() throws Exception {
        // Position 30 on home lies past the feed's stories; the check is that page 190 still
        // loads, not where the banner went.
        banners(banner("540", "2", "1", "30", "0", "0"));
        start();
        // menu is called twice, once for the failure message and once for the check.
        assertTrue(menu("190"), menu("190").contains("Julián Ortega"));
    }

    @Test
    public void aPreRollPlaysBeforeTheVideoAndCanBeSkippedAfterItsDelay() throws Exception {
        // Banner 530 is a news banner with preRollBetwenCount 1; 531, of type 3 on home, is the
        // one counted when the video is tapped.
        banners(banner("530", "1", "10", "2", "0", "1") + banner("531", "3", "1", "0", "0", "0"));
        start();

        // Tapping the video story opens the pre-roll dialog before the video itself.
        assertTrue(tap(screen(main), "Resumen en video"));
        Dialog preRoll = ShadowDialog.getLatestDialog();
        assertTrue(preRoll.isShowing());
        // Showing the pre-roll records one impression locally under "531;1;3", before any upload.
        assertEquals(Integer.valueOf(1), Util.getCounts(main, Util.IMPRESSIONS_AND_CLICKS).get("531;1;3"));
        // Back is ignored while the skip delay runs; after the clock moves 5 s a second back press
        // closes the dialog, and only then is the video started.
        preRoll.onBackPressed();
        assertTrue(preRoll.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        preRoll.onBackPressed();
        idleUntil(() -> true);
        assertFalse(preRoll.isShowing());
        assertEquals("https://www.youtube.com/watch?v=rAy0Vv31a01", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
