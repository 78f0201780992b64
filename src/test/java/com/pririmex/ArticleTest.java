/*
 * Opens a news article from home through MainScreenTest's helpers and checks the article
 * fragment's view. The WebView shadows show what the header and body loaded, the server's
 * newsReads map counts each read by news id, and the share icon's started intent carries the
 * shared content inside EXTRA_INTENT. Tests that need a different feed pass strings to home, and
 * before each test Glide's static state is cleared so that every test's application builds its
 * own.
 */
package com.pririmex;

import static com.pririmex.MainScreenTest.frames;
import static com.pririmex.MainScreenTest.home;
import static com.pririmex.MainScreenTest.shown;
import static com.pririmex.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.pririmex.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reading a news article, counting the read, sharing it, following its links. */
public class ArticleTest extends AppTest {

    /** Glide keeps its instance, disk cache and application's requests for the JVM; a device has one application. */
    @Before
    public void freshGlide() throws Exception {
        // tearDown is private and static, so it is invoked by reflection with a null target to
        // drop Glide's singleton.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Each row holds a class, the object that owns the field (null for a static field) and the
        // field's name, so one loop clears both leftovers.
        for (Object[] field : new Object[][]{{DiskLruCacheWrapper.class, null, "wrapper"},
                {RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager"}}) {
            Field stale = ((Class<?>) field[0]).getDeclaredField((String) field[2]);
            stale.setAccessible(true);
            stale.set(field[1], null);
        }
    }

    /**
     * The share tap starts an intent that wraps the actual share intent in EXTRA_INTENT; if the
     * tap starts nothing, getNextStartedActivity returns null and this throws
     * NullPointerException.
     */
    static Intent shared(MainActivity main, View article) {
        article.findViewById(R.id.share_icon).performClick();
        return shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aNewsRowOpensItsArticleCountsTheReadAndSharesThePicture() throws Exception {
        MainActivity main = home();
        // getOrDefault counts an article never read as 0, so the count can be compared before and
        // after on a first read.
        int reads = server.users.newsReads.getOrDefault("1002", 0);
        tap(main.findViewById(R.id.fragment_main), "Convocatoria");
        View article = shown(main).getView();
        WebView body = article.findViewById(R.id.wvNewsDescription);
        // The body's HTML and the read count arrive separately, so the wait holds until both are
        // there.
        idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null && server.users.newsReads.getOrDefault("1002", 0) > reads);
        assertTrue(text(article).contains("Convocatoria para recibir a Atlético Norte"));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Vuelve Rodrigo Fuentes tras cumplir su sanción"));
        assertEquals(reads + 1, (int) server.users.newsReads.get("1002"));

        // no article link: the picture goes out through the FileProvider
        idleUntil(() -> com.pririmex.models.storage.MyApplication.getInstance().get("file") != null);
        // The picture must already be stored before the tap; with no article link, the share
        // carries it as a JPEG content URI under the app's FileProvider authority.
        Intent share = shared(main, article);
        assertEquals("image/jpeg", share.getType());
        assertEquals("com.pririmex.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void anArticlePageLoadsAfterItsHeaderAndItsLinksOpenInACustomTab() throws Exception {
        // The changed feed gives the item type 2, a header page as its body URL and an article
        // link.
        MainActivity main = home("<newsType>1</newsType>\n      <newsViews>980</newsViews>", "<newsType>2</newsType>\n      <newsViews>980</newsViews>",
                "1002.html</newsBodyURL><newsYoutubeURL></newsYoutubeURL><newsArticleURL>",
                "1002_header.html</newsBodyURL><newsYoutubeURL></newsYoutubeURL><newsArticleURL>http://club.example/noticias/1002/");
        tap(main.findViewById(R.id.fragment_main), "CONVOCATORIA");
        View article = shown(main).getView();
        WebView header = article.findViewById(R.id.wvNewsHeadline);
        WebView body = article.findViewById(R.id.wvNewsDescription);
        assertTrue(shadowOf(header).getLastLoadedUrl().endsWith("/news/35/1002_header.html"));
        // The body loads only after the header's client reports the page finished, so the test
        // calls onPageFinished itself; the body must then load the article link.
        shadowOf(header).getWebViewClient().onPageFinished(header, shadowOf(header).getLastLoadedUrl());
        assertEquals("http://club.example/noticias/1002/", shadowOf(body).getLastLoadedUrl());

        // A link tapped in the body must not load in the WebView; it is started as an activity
        // with that URL, checked after frames(main).
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://club.example/estadio/");
        frames(main);
        assertEquals("http://club.example/estadio/", shadowOf(main).getNextStartedActivity().getDataString());
        // With an article link, sharing sends the link as text instead of the picture.
        assertEquals("http://club.example/noticias/1002/", shared(main, article).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoLinkAndAPictureThatCantBeHadSharingShowsTheErrorNotice() throws Exception {
        // The picture URL is changed to an unreachable host, so the picture can't be had and the
        // share tap shows the error notice in the banner container.
        MainActivity main = home("http://www.esports-feed.example/esports/content/news/35/1002_320", "http://missing.example/1002_320");
        tap(main.findViewById(R.id.fragment_main), "Convocatoria");
        View article = shown(main).getView();
        article.findViewById(R.id.share_icon).performClick();
        assertTrue(text(article.findViewById(R.id.rlSplashScreenMessageNotification)).contains("Algo salió mal, inténtalo más tarde."));
    }
}
