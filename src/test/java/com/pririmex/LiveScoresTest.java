/*
 * Checks the live-scores screens: the league list opened by menu id 50, one league's games with
 * their scores and odds, and what shows when there is no data or no network. Each test starts
 * logged in through ScreenTest and opens screens by drawer cell and row taps. Edits put in
 * server.overrides before start() change what the app loads at launch. Edits put in later are only
 * seen by the screen's next download. ScreenTest's clearOverrides empties them after each test.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.pririmex.ui.fragments.livescores.LiveScoresFragment;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.UserService;

/** Live scores, the leagues and one league's games. */
public class LiveScoresTest extends ScreenTest {
    @Test
    public void aLeagueOpensAtItsLiveGamesAndARefreshShowsTheServersNewScore() throws Exception {
        start();
        menu("50");
        // The message argument is the whole shown text, so a failed check prints what the screen
        // really held.
        assertTrue(shown(), shown().contains("Resultados\nNacional\nTorneo Serrano\nCopa Ribera"));

        open("Torneo Serrano", LiveScoresDetailsFragment.class);
        RecyclerView list = main.findViewById(R.id.livescoredetails);
        // Waits until the screen has scrolled its list so that row 7 is the first one visible. A
        // RecyclerView lays out only the rows in view, so the game checked next is only in the
        // text after this.
        idleUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 7);
        assertTrue(shown(), shown().contains("Halcones de Montaña\n0 : 1\n2T\nDeportivo Costa Azul"));

        // The unedited feed is kept so that both later edits start from the same 0 : 1 score.
        String schedule = server.feed("schedule_697");
        // The score changes only on the server, so 1 : 1 can appear only after the screen
        // downloads the schedule again.
        server.overrides.put("schedule_697", schedule.replace("homeScore=\"0\" awayScore=\"1\" outcome1", "homeScore=\"1\" awayScore=\"1\" outcome1"));
        // The 25 s deadline covers one whole 20 s timer period plus a margin.
        long refresh = System.currentTimeMillis() + 25_000; // the timer runs every 20 s
        // Polls by wall-clock time. Each pass runs the looper's pending work and sleeps 100 ms, so
        // a refresh timed in real time has time to post its result.
        while (!shown().contains("Halcones de Montaña\n1 : 1") && System.currentTimeMillis() < refresh) {
            idleUntil(() -> true);
            Thread.sleep(100);
        }
        // Checked again after the loop, so a timeout fails here with the shown text rather than
        // passing quietly.
        assertTrue(shown(), shown().contains("Halcones de Montaña\n1 : 1\n2T\nDeportivo Costa Azul"));

        // back from the background: the refresh starts again at once
        Fragment games = screen();
        // Lowering the fragment's max lifecycle to STARTED pauses it, the way a trip to the
        // background does.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(games, Lifecycle.State.STARTED).commitNow();
        server.overrides.put("schedule_697", schedule.replace("homeScore=\"0\" awayScore=\"1\" outcome1", "homeScore=\"2\" awayScore=\"1\" outcome1"));
        // Resuming it is followed by no 20 s wait, so seeing 2 : 1 proves the download runs as
        // soon as the screen resumes.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(games, Lifecycle.State.RESUMED).commitNow();
        idleUntil(() -> shown().contains("Halcones de Montaña\n2 : 1"));
        // Leaves the games screen for LeaguesFragment, which is what menu id 740 opens in
        // MainScreenTest's table.
        menu("740");
    }

    @Test
    public void aLeagueWithoutGamesStaysShutAndAFailedDownloadSlidesTheRowBack() throws Exception {
        // The feed is edited before start() so the league list is built from it. Setting
        // game_count to 0 gives a league without games. Changing TourUID from 697 to 698 makes the
        // row ask for a schedule other than schedule_697, and this test expects that download to
        // fail.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replace("<game_count>7</game_count>", "<game_count>0</game_count>")
                .replace("TourUID=\"697\"", "TourUID=\"698\""));
        start();
        menu("50");

        View shut = row(main.findViewById(R.id.fragment_main), "Copa Ribera");
        // A league without games gets no click listener at all, so a tap on it does nothing.
        assertFalse(shut.hasOnClickListeners());
        View missing = row(main.findViewById(R.id.fragment_main), "Torneo Serrano, Apertura");
        missing.performClick();
        View spinner = missing.findViewById(R.id.animation);
        // The row's spinner shows at once on the tap, before the download ends.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The spinner is set INVISIBLE, not GONE, when the download fails.
        idleUntil(() -> spinner.getVisibility() == View.INVISIBLE);
        // The failed download opens no new screen, so the league list stays.
        assertTrue(screen() instanceof LiveScoresFragment);
    }

    @Test
    public void withoutLeaguesLiveScoresAndStandingsShowTheNoDataNotice() throws Exception {
        // (?s) lets . match line breaks, and the greedy .* reaches the last closing tag, so every
        // tournament inside the block is removed.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replaceAll("(?s)<Tournaments>.*</Tournaments>", "<Tournaments></Tournaments>"));
        start();
        menu("50");
        assertTrue(shown(), shown().contains("No hay datos disponibles..."));
        menu("740");
        // Menu id 740 opens the standings' league list, which shows the same notice when there are
        // no leagues.
        assertTrue(screen() instanceof LeaguesFragment);
        assertTrue(shown(), shown().contains("No hay datos disponibles..."));
    }

    @Test
    public void withoutNetworkTheLeaguesGamesShowTheServerNotice() throws Exception {
        start();
        menu("50");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut only after the league list has loaded, so only the games download
        // sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("Torneo Serrano", LiveScoresDetailsFragment.class);
        assertTrue(shown(), shown().contains("El servidor no responde, inténtalo más tarde."));
        menu("740");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void upcomingOddsOpenTheBetDialogUnlessAlreadyBetOrWithoutOdd() throws Exception {
        // The bet is added to the user before start() so the app loads it. The Club Rayo game is
        // expected to be its match.
        UserService.Bet bet = new UserService.Bet();
        bet.matchId = "8812345";
        bet.value = "1";
        bet.odd = "2.10";
        bet.amount = 100;
        // Turning the 1.85 odd into "-" leaves one game without an odd, and the Valle Verde FC row
        // is expected to be that game.
        server.overrides.put("schedule_697", server.feed("schedule_697")
                .replace("outcome1=\"1.85\"", "outcome1=\"-\""));
        user.bets.add(bet);
        start();
        menu("50");
        open("Torneo Serrano", LiveScoresDetailsFragment.class);
        View list = main.findViewById(R.id.livescoredetails);

        // The time after the name picks the row of an upcoming game. Its home odd opens the bet
        // dialog for that match.
        row(list, "Racing Puerto Viejo\n18:00").findViewById(R.id.home_odd_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView()), text(dialog.getWindow().getDecorView()).contains("Racing Puerto Viejo"));
        dialog.dismiss();

        // The Club Rayo game already has a bet, so this tap shows a notice instead of a dialog.
        row(list, "Club Rayo\n20:00").findViewById(R.id.x_odd_button).performClick();
        idleUntil(() -> text(main.getWindow().getDecorView()).contains("Ya tienes un pronóstico para este partido."));
        // Moves the looper's clock on 3 s, so timed work posted for the first notice runs before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        row(list, "Valle Verde FC\n19:00").findViewById(R.id.home_odd_button).performClick();
        idleUntil(() -> text(main.getWindow().getDecorView()).contains("Este partido aún no tiene cuotas."));
        // The latest dialog is still the one dismissed earlier, so neither of the last two taps
        // opened a new one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        menu("740");
    }
}
