/*
 * Starts MainActivity through MainScreenTest.home, opens menu pages with open, then taps rows and
 * inspects the fragment, activity intent or dialog that follows. The strings passed to home come
 * in pairs: the first is the feed text to find, and the second is what replaces it. The escaped
 * question mark in one pattern shows that this matching is by regular expression. Playing a video
 * is checked either through the intent's KEY_VIDEO_ID extra or by building YouTubeActivity and
 * reading the id its player loaded.
 */
package com.pririmex;

import static com.pririmex.MainScreenTest.frames;
import static com.pririmex.MainScreenTest.home;
import static com.pririmex.MainScreenTest.shown;
import static com.pririmex.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.YouTubeActivity;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The news list; the video list and watching a video, after a pre-roll when the feed has one (home's: BannersTest). */
public class VideosTest extends AppTest {
    /** The feed's own banners of the videos page moved off it, so the videos' rows come first. */
    private static final String[] NO_VIDEO_PAGE_BANNERS = {"appPageIndex=\"20\"", "appPageIndex=\"21\""};

    /**
     * Hands openFragment the main container together with a fresh loading indicator and image
     * view. It then calls frames(main) so the page's text can be read afterwards.
     */
    static void open(MainActivity main, String menuId) {
        main.openFragment(menuId, main.findViewById(R.id.fragment_main), new AVLoadingIndicatorView(main), new ImageView(main));
        frames(main);
    }

    @Test
    public void theNewsListOpensAnArticleAndBackReturnsToTheList() throws Exception {
        MainActivity main = home();
        open(main, "10");
        String shown = text(main.findViewById(R.id.fragment_main));
        // The first article carries today's date, but only the day with its slash is compared, so
        // the test does not depend on the month or year format.
        assertTrue(shown, shown.startsWith("Noticias\nBoletos a la venta para el partido ante Atlético Norte\n" + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/"))));
        assertTrue(shown, shown.contains("Convocatoria para recibir a Atlético Norte"));
        tap(main.findViewById(R.id.fragment_main), "Convocatoria");
        // Fragments are compared by simple class name.
        assertEquals("HomeScreenDetailsFragment", shown(main).getClass().getSimpleName());
        main.onBackPressed();
        frames(main);
        assertEquals("NewsFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void aVideoRowPlaysItsVideoInThePlayer() throws Exception {
        MainActivity main = home(NO_VIDEO_PAGE_BANNERS[0], NO_VIDEO_PAGE_BANNERS[1]);
        open(main, "20");
        assertTrue(text(main.findViewById(R.id.fragment_main)).startsWith("Videos\nResumen en video: Club Rayo 3-1 Valle Verde"));
        tap(main.findViewById(R.id.fragment_main), "Entrevista con el director técnico");
        // A video row starts an activity instead of showing a fragment. The test builds
        // YouTubeActivity from that intent and idles the main looper so the player can load. It
        // then reads the private player and videoId fields by reflection.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), play.getComponent().getClassName());
        YouTubeActivity player = Robolectric.buildActivity(YouTubeActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object loaded = ReflectionHelpers.getField(player.findViewById(R.id.youTubePlayerView), "player");
        assertEquals("rAy0Vv31a02", ReflectionHelpers.getField(loaded, "videoId"));
    }

    @Test
    public void aShortVideoLinkPlaysItsVideoFromHomeAndTheVideoList() throws Exception {
        // Rewrites watch links to short youtu.be links, so that both the home row and the video
        // list row must still extract the same id.
        MainActivity main = home(NO_VIDEO_PAGE_BANNERS[0], NO_VIDEO_PAGE_BANNERS[1], "www.youtube.com/watch\\?v=", "youtu.be/");
        tap(main.findViewById(R.id.fragment_main), "Resumen en video");
        assertEquals("rAy0Vv31a01", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));
        open(main, "20");
        tap(main.findViewById(R.id.fragment_main), "Entrevista con el director técnico");
        assertEquals("rAy0Vv31a02", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void aPreRollBannerPlaysBeforeAVideoOfTheVideoList() throws Exception {
        // The first %s completes the banner id and the second sets the page. For example,
        // String.format(preRoll, 4, 20) gives bannerID "504" on appPageIndex "20", the videos
        // page.
        String preRoll = " <banner bannerID=\"50%s\" bannerType=\"3\" appPageIndex=\"%s\" position=\"0\" width=\"640\" height=\"360\""
                + " sourceURL=\"http://www.esports-feed.example/esports/content/banners/35/preroll.mp4\" targetURL=\"http://club.example/\""
                + " urlTimeStamp=\"1\" openInApp=\"1\" closeDelay=\"0\" googleAdMobStatus=\"0\" preRollBetwenCount=\"1\"/>";
        // Besides clearing the page's own banners, this also turns preRollBetwenCount from 0 to 1
        // on existing banners. It inserts the new pre-roll just before the closing banners tag.
        MainActivity main = home(NO_VIDEO_PAGE_BANNERS[0], NO_VIDEO_PAGE_BANNERS[1], "preRollBetwenCount=\"0\"/>", "preRollBetwenCount=\"1\"/>",
                "</banners>", String.format(preRoll, 4, 20) + "</banners>");
        open(main, "20");
        tap(main.findViewById(R.id.fragment_main), "Entrevista con el director técnico");
        // The pre-roll shows as a dialog, and no activity may start while it is open. Only after
        // it is dismissed does the intent carry the full watch URL as its data.
        Dialog commercial = ShadowDialog.getLatestDialog();
        assertTrue(commercial.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        commercial.dismiss();
        frames(main);
        assertEquals("https://www.youtube.com/watch?v=rAy0Vv31a02", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
