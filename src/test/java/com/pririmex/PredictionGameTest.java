/*
 * Tests the prediction game by seeding users and bets into the test server's user service,
 * changing game settings in the main feed through overrides, then starting from SplashActivity and
 * following it to MainActivity. Tests call user before start so the app comes up logged in.
 * openGame, tab, odds and stake drive the screen and its dialogs, each waiting with idleUntil for
 * the text it expects. Assertions check what is shown and what the server kept: bets, wallet, nick
 * and received requests. The @After hook clears every override and pauses the kept activity.
 */
package com.pririmex;

import static com.pririmex.BannersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TabWidget;

import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.pririmex.ui.fragments.predicitions.PredictionsFragment;
import com.veldanor.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import server.UserService;

/** The prediction game's hub, matches, bets, picks, ranking and the popups at start. */
@Config(qualifiers = "w360dp-h1600dp")
public class PredictionGameTest extends AppTest {
    /**
     * One day in milliseconds, 86,400,000, used to backdate bets into this week, this month or
     * neither.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Test methods shadow this with a local MainActivity named main, so the bonus test reaches the
     * controller as this.main.
     */
    private ActivityController<MainActivity> main;

    /** A device pauses the screen left behind, which ends the matches' 20 s refresh; a test's stays on. */
    @After
    public void leave() {
        // Clearing every override, not one key, also drops the terms and schedule replacements
        // some tests add.
        server.overrides.clear();
        if (main != null) {
            // main stays null when a test failed before main ran.
            main.pause();
        }
    }

    /** Logged in as the log-in leaves a user; a nick is set once the age check has passed. */
    private UserService.User user(String name, String nick) {
        UserService.User user = server.users.newUser(name.toLowerCase() + "@club.example", "secret", name, "");
        user.nick = nick;
        // These Settings make the app come up logged in as this server user, so they must be
        // written before start.
        Settings.setUserR(context, user.id);
        Settings.setLoggedIn(context, true);
        Settings.setName(context, name);
        Settings.setNickName(context, nick);
        return user;
    }

    /**
     * The bet goes straight into the server's list, bypassing the app, and its amount comes off
     * the wallet as a placed bet's does; placed, in epoch milliseconds, puts it in or out of the
     * ranking's week and month.
     */
    private static void bet(UserService.User user, String match, String value, String odd, float amount, long placed) {
        UserService.Bet bet = new UserService.Bet();
        bet.matchId = match;
        bet.value = value;
        bet.odd = odd;
        bet.amount = amount;
        bet.placed = placed;
        user.bets.add(bet);
        user.wallet -= amount;
    }

    /** The main feed with its game settings changed, e.g. "droid_realbet=\"0\"", "droid_realbet=\"1\"". */
    private static void feed(String... replacements) throws Exception {
        // Each call starts from the unmodified feed, so replacements from an earlier call don't
        // carry over; a pair whose first string is missing changes nothing.
        String feed = server.feed("main_data_new35");
        // Arguments are read as old/new pairs; an odd count makes the read at i + 1 go out of
        // bounds.
        for (int i = 0; i < replacements.length; i += 2) {
            feed = feed.replace(replacements[i], replacements[i + 1]);
        }
        server.overrides.put("main_data_new35", feed);
    }

    private MainActivity start() throws Exception {
        // setup takes the splash through create, start and resume, after which main waits for the
        // activity it starts.
        return main(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Follows the activity to the MainActivity it starts, as AppTest.next does, keeping it to pause. */
    private MainActivity main(Activity from) throws Exception {
        // A one-element array lets the lambda store the intent it finds, since a plain local it
        // wrote to would have to be effectively final.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The controller is kept in the field so that leave can pause it.
        main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        return main.get();
    }

    /** Taps the drawer's cell of menu 620, then waits for the game's tab. */
    private static void openGame(MainActivity main, String tab) throws Exception {
        ScreenTest.cell(main, "620");
        // Every string contains "", so openGame(main, "") returns at once, which the offline test
        // needs because the game never opens there.
        idleUntil(() -> shown(main).contains(tab));
    }

    private static void tab(MainActivity main, String title) {
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Every tab whose text holds the title is clicked, not only the first.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text(tabs.getChildTabViewAt(i)).contains(title)) {
                tabs.getChildTabViewAt(i).performClick();
            }
        }
    }

    private static String shown(MainActivity main) {
        return text(main.findViewById(R.id.fragment_main));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // A missing or closed dialog reads as "", so waits on dialog text keep waiting rather than
        // matching a dismissed dialog.
        return dialog() == null || !dialog().isShowing() ? "" : text(dialog().getWindow().getDecorView());
    }

    /** Taps the first upcoming game's odds button of that label and waits for the dialog it opens. */
    private static void odds(MainActivity main, String label, String dialogWords) throws Exception {
        // Switches to the matches tab first, since the odds buttons are looked for there.
        tab(main, "Partidos");
        idleUntil(() -> shown(main).contains(label));
        tap(main.findViewById(R.id.fragment_main), label);
        idleUntil(() -> dialogText().contains(dialogWords));
    }

    private static void stake(String amount, String notice) throws Exception {
        ((EditText) dialog().findViewById(R.id.edit_text)).setText(amount);
        // After the tap, waits until the dialog shows the expected notice.
        dialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> dialogText().contains(notice));
    }

    @Test
    public void theGameShowsAUserPicksMatchesAndRankTabs() throws Exception {
        user("Ana", "Ana");
        MainActivity main = start();

        openGame(main, "Clasificación");

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof PredictionsFragment);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // A logged-in user gets three tabs, each followed by a newline; a guest gets two, without
        // Mi cuenta.
        assertEquals("Mi cuenta\nPartidos\nClasificación\n", text(tabs));
    }

    @Test
    public void offlineTheGameStaysShutAndARealBetFeedAddsTheSponsorTabAndChoice() throws Exception {
        // Turns on real bets and the bet popup, with a real-bet start date in the past.
        feed("droid_realbet=\"0\"", "droid_realbet=\"1\"", "droid_bet_popup=\"0\"", "droid_bet_popup=\"1\"",
                "droid_realbet_from_date=\"\"", "droid_realbet_from_date=\"2020-01-01\"");
        UserService.User user = user("Ana", "Ana");
        MainActivity main = start();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, opening the game stops at the offline notice and leaves
        // fragment_main without the game.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openGame(main, "");
        idleUntil(() -> text(main.notification).contains("Sin conexión a internet."));
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof PredictionsFragment);
        // Restores the saved network so the second openGame can load the game.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        openGame(main, "Patrocinador oficial del juego");
        // With the popup on, the draw button first offers free play and a real bet.
        odds(main, "EMPATE", "JUGAR GRATIS");
        assertTrue(dialogText(), dialogText().contains("APUESTA REAL"));
        tap(dialog().getWindow().getDecorView(), "APUESTA REAL");
        // The real-bet choice makes the app send an fglink request carrying this user's id, found
        // among what the server received.
        idleUntil(() -> server.users.received.stream().anyMatch(p -> "fglink".equals(p.get("p"))
                && user.id.equals(p.get("user_id"))));
        // The dialog stays open, and free play then leads on to the ordinary bet dialog.
        tap(dialog().getWindow().getDecorView(), "JUGAR GRATIS");
        idleUntil(() -> dialogText().contains("Tu pronóstico Empate"));
    }

    @Test
    public void matchesListGamesAboutToStartAndALeaguesGamesWithOdds() throws Exception {
        user("Ana", "Ana");
        MainActivity main = start();
        openGame(main, "Partidos");

        tab(main, "Partidos");
        idleUntil(() -> shown(main).contains("Atlético Ribera"));
        String aboutToStart = shown(main);
        // Live games are headed by "En vivo" and the league term; each row reads home, score or
        // time, period, away.
        assertTrue(aboutToStart, aboutToStart.contains("En vivo\nTorneo Serrano, Apertura"));
        assertTrue(aboutToStart, aboutToStart.contains("Halcones de Montaña\n0 : 1\n2T\nDeportivo Costa Azul"));
        assertTrue(aboutToStart, aboutToStart.contains("Club Rayo\n20:00\nAtlético Norte"));

        // Ligas lists leagues; a league's page lists its games with the odds buttons.
        tap(main.findViewById(R.id.fragment_main), "Ligas");
        idleUntil(() -> shown(main).contains("Copa Ribera"));
        tap(main.findViewById(R.id.fragment_main), "Copa Ribera");
        idleUntil(() -> shown(main).contains("Atlético Norte\n19:00\nEstrella del Sur"));
        assertTrue(shown(main), shown(main).contains("Atlético Ribera\n20:00\nClub Rayo\nPronostica el próximo partido y gana puntos.\nARI\nEMPATE\nRAY"));
        tap(main.findViewById(R.id.fragment_main), "ARI");
        idleUntil(() -> dialogText().contains("Tu pronóstico Atlético Ribera"));
    }

    @Test
    public void aLeagueWithoutItsTermIsListedUnderItsId() throws Exception {
        // Dropping tournament 54321's term makes its live heading fall back to the bare id.
        server.overrides.put("terms35_ES", server.feed("terms35_ES").replace("<TournamentTerm tournament_id=\"54321\" term=\"Torneo Serrano, Apertura\"/>", ""));
        user("Ana", "Ana");
        MainActivity main = start();
        openGame(main, "Partidos");
        tab(main, "Partidos");
        idleUntil(() -> shown(main).contains("Atlético Ribera"));
        assertTrue(shown(main), shown(main).contains("En vivo\n54321\n"));
    }

    @Test
    public void aBetIsStoredOnTheServerAndShowsPendingInMyPicks() throws Exception {
        UserService.User user = user("Ana", "Ana");
        MainActivity main = start();
        openGame(main, "Partidos");

        odds(main, "EMPATE", "Tu pronóstico Empate");
        ((EditText) dialog().findViewById(R.id.edit_text)).setText("100");
        // Para ganar is stake times odd: 320 for 100 here, as the picks test shows 300 for 200 at
        // 1.50.
        assertTrue(dialogText(), dialogText().contains("Para ganar\n$ 320.00"));
        dialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> dialogText().contains("Pronóstico registrado."));

        assertEquals(1, user.bets.size());
        assertEquals("8812345", user.bets.get(0).matchId);
        // The draw pick is stored as value "3".
        assertEquals("3", user.bets.get(0).value);
        // The user starts with 2000, and the stake of 100 is taken at once.
        assertEquals(1900, user.wallet, 0);
        dialog().dismiss();
        tab(main, "Mi cuenta");
        idleUntil(() -> shown(main).contains("$1900.00"));
        // En juego sums the open stakes.
        assertTrue(shown(main), shown(main).contains("En juego: \n$100.00"));
        assertTrue(shown(main), shown(main).contains("Club Rayo\nAtlético Norte\nTu pronóstico Empate"));
    }

    @Test
    public void theBetDialogChecksTheStakeAddsTheBoostAndTheServerRefusesASecondBet() throws Exception {
        // with real bets on, a number as bet popup: the game's own dialog up to that many bets
        feed("droid_odds_boost=\"0\"", "droid_odds_boost=\"10\"", "droid_realbet=\"0\"", "droid_realbet=\"1\"",
                "droid_bet_popup=\"0\"", "droid_bet_popup=\"5\"");
        // The larger wallet lets 2500 pass the balance check so that the too-high check can be
        // reached.
        UserService.User user = user("Ana", "Ana");
        user.wallet = 3000;
        MainActivity main = start();
        openGame(main, "Partidos");
        odds(main, "EMPATE", "Tu pronóstico Empate");

        // The notices come in order: empty, over the 3000 wallet, then a stake within the wallet
        // still refused as too high.
        stake("", "Escribe una cantidad.");
        stake("3500", "No tienes suficiente saldo en tu monedero.");
        stake("2500", "La cantidad es demasiado alta.");
        ((EditText) dialog().findViewById(R.id.edit_text)).setText("100");
        // The boost of 10 raises the 320 shown without one to 352, a 10% rise.
        assertTrue(dialogText(), dialogText().contains("Para ganar\n$ 352.00"));
        // A bet on the same match is added straight to the server, so the refusal below comes from
        // the server.
        bet(user, "8812345", "1", "2.10", 50, System.currentTimeMillis());
        stake("100", "Ya tienes un pronóstico para este partido.");

        assertEquals(1, user.bets.size());
        // Only the direct bet's 50 came off the 3000; the refused stake took nothing.
        assertEquals(2950, user.wallet, 0);
    }

    @Test
    public void aUserWithoutNickPassesTheAgeCheckFirst() throws Exception {
        // Turns on the birth-date check for users without a nick.
        feed("droid_betgame_birthpopup=\"0\"", "droid_betgame_birthpopup=\"1\"");
        UserService.User user = user("Ana", "");
        MainActivity main = start();
        openGame(main, "Partidos");
        odds(main, "EMPATE", "Verificación de edad");
        DatePicker birth = dialog().findViewById(R.id.date_picker);

        // The first day of the year 17 years back is under 18, so the dialog refuses it and the
        // server nick stays empty.
        birth.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 17, 0, 1);
        dialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> dialogText().contains("Debes ser mayor de 18 años para participar."));
        assertEquals("", user.nick);
        // DatePicker months are zero-based, so 4 is May; an adult date opens the bet dialog and
        // copies the name into the nick on server and device.
        birth.updateDate(1990, 4, 12);
        dialog().findViewById(R.id.confirm_button).performClick();

        idleUntil(() -> dialogText().contains("Tu pronóstico Empate"));
        assertEquals("Ana", user.nick);
        assertEquals("Ana", Settings.getNickName(context));
    }

    @Test
    public void aGuestSeesMatchesAndRankAndIsAskedToRegisterToBet() throws Exception {
        // next follows the splash to the guest screen, whose guest button then starts
        // MainActivity.
        GuestActivity guest = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        tap(guest.getWindow().getDecorView(), "Entrar como invitado");
        MainActivity main = main(guest);
        openGame(main, "Clasificación");
        // Guests get no Mi cuenta tab.
        assertEquals("Partidos\nClasificación\n", text(main.findViewById(android.R.id.tabs)));

        odds(main, "EMPATE", "Tu pronóstico Empate");
        // A guest's stake is answered with a request to register rather than a bet.
        stake("100", "Regístrate para jugar a los pronósticos.");
        dialog().findViewById(R.id.button_register).performClick();

        // Register sends the guest back to GuestActivity and finishes the main screen.
        assertTrue(next(main) instanceof GuestActivity);
        assertTrue(main.isFinishing());
    }

    @Test
    public void myPicksShowTheWalletOpenAndSettledBetsAndTheTutorial() throws Exception {
        UserService.User user = user("Ana", "Ana");
        long now = System.currentTimeMillis();
        // One open bet on match 8812345 and one on 8812011 from four days back, which the start-up
        // results dialog counts as won.
        bet(user, "8812345", "1", "2.10", 100, now);
        bet(user, "8812011", "1", "1.50", 200, now - 4 * DAY);
        MainActivity main = start();
        idleUntil(() -> dialogText().contains("Ganados: 1"));
        dialog().dismiss();

        openGame(main, "Monedero");
        // The tutorial dialog opens by itself on first entry and must hold only its title and
        // close button.
        idleUntil(() -> dialogText().equals("Ayuda\nCERRAR\n"));
        tap(dialog().getWindow().getDecorView(), "CERRAR");
        String picks = shown(main);
        // The wallet reads 2000: 2000 less the 100 and 200 staked, plus the 300 returned by the
        // won 200 at 1.50.
        assertTrue(picks, picks.contains("Monedero: \n$2000.00\nEn juego: \n$100.00\nAyuda\n"));
        // Odds show in moneyline form: 2.10 becomes +110 and 1.50 becomes -200.
        assertTrue(picks, picks.contains("Club Rayo\nAtlético Norte\nTu pronóstico Club Rayo\n+110\nCantidad\n$100.00"));
        assertTrue(picks, picks.contains("Historial\n"));
        assertTrue(picks, picks.contains("Club Rayo\n3 : 1\nValle Verde FC\nTu pronóstico Club Rayo\n-200\n"
                + "Cantidad\n$200.00\nPara ganar\n$300.00\nGanado\n"));
        // The Ayuda button reopens the same tutorial dialog.
        tap(main.findViewById(R.id.fragment_main), "Ayuda");
        idleUntil(() -> dialogText().equals("Ayuda\nCERRAR\n"));
    }

    @Test
    public void theRankingOrdersUsersByWinningsOfTheWeekOrMonth() throws Exception {
        long now = System.currentTimeMillis();
        UserService.User week = server.users.newUser("wen@club.example", "secret", "Wen", "");
        week.nick = "Wen";
        // Wen's winning 100 at 3.50 a day ago gives 350 both this week and this month.
        bet(week, "8812011", "1", "3.50", 100, now - DAY);
        UserService.User own = user("Bea", "Bea");
        // Bea's 200 comes from 100 at 2.00 two days back; the 900 at 3.00 twenty days back adds
        // 2700 to the month only, for 2900.
        bet(own, "8812011", "1", "2.00", 100, now - 2 * DAY);
        bet(own, "8813003", "3", "3.00", 900, now - 20 * DAY);
        MainActivity main = start();
        openGame(main, "Clasificación");

        tab(main, "Clasificación");
        // The own row closes the list, so the wait ends once Bea's weekly 200 is last.
        idleUntil(() -> shown(main).endsWith("\nBea\n200\n"));
        String weekly = shown(main);
        assertTrue(weekly, weekly.indexOf("Wen\n350") < weekly.indexOf("Bea\n200"));
        // Mes switches to the month, where Bea's 2900 ranks above Wen's 350.
        tap(main.findViewById(R.id.fragment_main), "Mes");
        idleUntil(() -> shown(main).endsWith("\nBea\n2900\n"));
        String monthly = shown(main);
        assertTrue(monthly, monthly.indexOf("Bea\n2900") < monthly.indexOf("Wen\n350"));
        // The list must end with a line of two numbers split by " / " followed by the user's own
        // row.
        assertTrue(monthly, monthly.matches("(?s).*\n\\d+ / \\d+\nBea\n2900\n"));
    }

    @Test
    public void settledBetsAndABonusPopUpAtStartAndNewResultsOnReturn() throws Exception {
        UserService.User user = user("Ana", "Ana");
        long now = System.currentTimeMillis();
        bet(user, "8812011", "1", "1.50", 200, now - 4 * DAY);
        bet(user, "8813003", "2", "2.40", 100, now - 6 * DAY);
        bet(user, "8812345", "1", "2.10", 100, now);
        bet(user, "8812002", "1", "2.00", 0, now - 8 * DAY);
        user.bets.get(3).result = 3; // a push
        // A 500 bonus waits on the server and is shown at start in its own dialog over the results
        // dialog.
        server.users.award(user, 500);
        MainActivity main = start();

        idleUntil(() -> dialogText().contains("Has recibido un bono en tu monedero."));
        assertTrue(dialogText(), dialogText().contains("¡Bono!"));
        // The first shown dialog is the results one, beneath the bonus dialog.
        String results = text(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView());
        assertTrue(results, results.contains("Ganados: 1\nPerdidos: 1\nAnulados: 1\n"));
        // Once shown, the bonus amount kept on the device is back to 0.
        assertEquals(0, com.pririmex.settings.Settings.getBonusAmount(context), 0);
        // 2400 is 2000 less the 400 staked, plus the 300 won and the 500 bonus.
        assertEquals(2400, com.pririmex.settings.Settings.getWallet(context), 0);
        tap(dialog().getWindow().getDecorView(), "OK");

        // the last game ends 0 : 2 while the app is in the background
        server.overrides.put("schedule_custom_35", server.feed("schedule_custom_35").replace("<historyGames>",
                "<historyGames><Events match_id=\"8812345\" homeID=\"159946\" awayID=\"2530\" dtime=\"{{D-0 12:00}}\""
                        + " homeScore=\"0\" awayScore=\"2\"/>"));
        // An empty running-process list makes any ActivityManager check find no process of the app
        // in the foreground.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        // this.main is the controller field, since the local main shadows it; the stop and restart
        // take the app away and back.
        this.main.pause().stop().restart().resume();
        // Only match 8812345's new 0 : 2 result is reported, a loss for the home pick, with no
        // repeat of the earlier win or bonus.
        idleUntil(() -> dialogText().contains("Perdidos: 1"));
        assertFalse(dialogText(), dialogText().contains("Ganados") || dialogText().contains("Bono"));
    }
}
