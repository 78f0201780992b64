/*
 * Tests home and the match centre by starting MainActivity through MainScreenTest.home and reading
 * the shown text, the strip's odds labels and the URLs the radar web view loads. Users and bets
 * are seeded on the test server before home starts. home called with ">8812345<" and a replacement
 * starts with another match in its place, or none. Tapping the radar opens the match centre, whose
 * tabs reload one web view with other pages of the same match.
 */
package com.pririmex;

import static com.pririmex.MainScreenTest.frames;
import static com.pririmex.MainScreenTest.home;
import static com.pririmex.MainScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pririmex.ui.activities.MainActivity;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.UserService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Home (news, the home match's strip, the header banner, the sports-radar view); the match centre. */
public class HomeTest extends AppTest {

    @Test
    public void homeListsTheFeedsNewsUnderTheBannerTheRadarAndTheMatchStrip() throws Exception {
        MainActivity main = home();
        String shown = text(main.findViewById(R.id.fragment_main));
        // The story's date line begins with yesterday's day of the month, computed at run time so
        // the expectation follows the clock.
        assertTrue(shown, shown.contains("Convocatoria para recibir a Atlético Norte\n" + LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/"))));
        assertTrue(shown, shown.contains("Resumen en video: Club Rayo 3-1 Valle Verde"));
        assertTrue(shown, shown.contains("Pronostica el próximo partido y gana puntos."));
        // The three odds buttons carry the home code, Empate and the away code rather than
        // numbers.
        assertEquals("RAY Empate ANO", ((TextView) main.findViewById(R.id.odd_home)).getText() + " "
                + ((TextView) main.findViewById(R.id.odd_x)).getText() + " " + ((TextView) main.findViewById(R.id.odd_away)).getText());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_header).getVisibility());
        WebView radar = main.findViewById(R.id.wvWeb);
        // Home's radar is page wn=2 of match 8812345; the match centre below uses wn=0, and its
        // tabs use other wn values.
        assertTrue(shadowOf(radar).getLastLoadedUrl().contains("wn=2&match=8812345"));

        // a radar page that can't be reached shows the network term
        shadowOf(radar).getWebViewClient().onReceivedError(radar, WebViewClient.ERROR_HOST_LOOKUP, "", "");
        // The error is fired straight into the web view's client with a host-lookup code, and the
        // page is then replaced by the network term wrapped in html.
        assertEquals("<html>Sin conexión a internet.</html>", shadowOf(radar).getLastLoadData().data);
    }

    @Test
    public void theStripFollowsTheHomeMatchAndTheUsersBets() throws Exception {
        UserService.User ana = server.users.newUser("ana@club.example", "secret", "Ana", "");
        UserService.Bet bet = new UserService.Bet();
        bet.matchId = "8812345";
        bet.value = "1";
        bet.odd = "2.10";
        bet.amount = 100;
        ana.bets.add(bet);
        // The app starts as this server user, whose one bet is on the home match with value 1.
        Settings.setUserR(RuntimeEnvironment.getApplication(), ana.id);
        MainActivity main = home();
        // Waits for the home odd to dim below full alpha before the draw is tapped.
        idleUntil(() -> main.findViewById(R.id.odd_home).getAlpha() < 1);
        main.findViewById(R.id.x_odd_button).performClick();
        // A second pick on the same match is refused with a notification, not a bet dialog.
        assertTrue(text(main.notification).contains("Ya tienes un pronóstico para este partido."));

        // With the match id set to 0, both the radar and the strip are gone.
        MainActivity noMatch = home(">8812345<", ">0<");
        assertEquals(View.GONE, noMatch.findViewById(R.id.wvWeb).getVisibility());
        assertEquals(View.GONE, noMatch.findViewById(R.id.relative).getVisibility());

        // With match 8812101 instead, the strip shows "¿Quién ganará?" and hides live_odds.
        MainActivity live = home(">8812345<", ">8812101<");
        assertTrue(text(live.findViewById(R.id.relative)).contains("¿Quién ganará?"));
        assertEquals(View.GONE, live.findViewById(R.id.live_odds).getVisibility());
    }

    @Test
    public void tappingTheRadarOpensTheMatchCentreWhoseTabsAndPicksWork() throws Exception {
        // With a nick set, the draw button below opens the bet dialog directly.
        Settings.setNickName(RuntimeEnvironment.getApplication(), "ana9");
        MainActivity main = home();
        WebView radar = main.findViewById(R.id.wvWeb);
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a complete tap on the radar.
        radar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        radar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        frames(main);
        View centre = shown(main).getView();
        WebView pages = centre.findViewById(R.id.wvWeb);
        assertTrue(shadowOf(pages).getLastLoadedUrl().contains("wn=0&match=8812345"));
        // tabs and pageOf are parallel: each tab click must reload the web view with the wn value
        // at the same index, e.g. statistics with wn=4.
        int[] tabs = {R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary};
        String[] pageOf = {"wn=6&", "wn=4&", "wn=1&", "wn=5&"};
        for (int i = 0; i < tabs.length; i++) {
            centre.findViewById(tabs[i]).performClick();
            assertTrue(shadowOf(pages).getLastLoadedUrl().contains(pageOf[i] + "match=8812345"));
        }

        centre.findViewById(R.id.x_odd_button).performClick();
        Dialog bet = ShadowDialog.getLatestDialog();
        assertTrue(bet.isShowing());
        assertTrue(text(bet.getWindow().getDecorView()).contains("Tu pronóstico Empate"));
    }
}
