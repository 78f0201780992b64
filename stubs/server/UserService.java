// Replacement for the club's user service (user_login.php and user_common.php, README), kept in
// memory: accounts, device ids (counted, not kept), contact messages, push tokens, news reads, statistics and the
// prediction game (wallets, bets settled by the schedules' final scores, the ranking).
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * answer and award lock this instance, but newUser and the public collections do not, so code that
 * uses them from outside while requests run gets no protection from that lock.
 */
public class UserService {
    /**
     * Each new User starts with this balance; placeBet takes stakes out of it, and settle and
     * award add to it.
     */
    public static final float START_WALLET = 2000;
    /**
     * Milliseconds in a day; rankPage multiplies it by 7 or 30 to find where its window starts.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The id comes from newUser's counter, and byEmail matches email without regard to case;
     * password stays null for accounts made by facebookLogin, so login never succeeds for them.
     */
    public static class User {
        public String id, email, password, firstName, lastName, nick = "", facebookId;
        /**
         * register fills this with its six contact fields, each "" when the form left it out.
         */
        public final Map<String, String> details = new LinkedHashMap<>();
        public float wallet = START_WALLET;
        // awarded by the club, announced once by the next userbets (wallet_bonus)
        float bonus;
        /**
         * placeBet allows at most one bet per match id; bets stay in placing order, and userBets
         * keeps that order in its output.
         */
        public final List<Bet> bets = new ArrayList<>();
    }

    /**
     * odd is kept as the text the app sent and is parsed only when the bet wins.
     */
    public static class Bet {
        public String matchId, value, odd;
        public float amount, win;
        /**
         * Time of placing in epoch milliseconds; rankPage counts a bet's win only when this falls
         * inside its window.
         */
        public long placed;
        public int result; // 0 pending, 1 won, 2 lost, 3 push
        /**
         * userBets sets this once a settled result has been counted in BetResult, so each result
         * is counted only once.
         */
        boolean reported;
    }

    /**
     * Supplies the schedule feeds that game reads, with overrides applied and dates filled in.
     */
    private final ClubServer server;
    /**
     * Keyed by user id, where the user_id parameter is looked up; the insertion order decides the
     * order of equal scores in the ranking.
     */
    public final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Every parameter map that reached answer, in arrival order, whatever the action; being
     * copy-on-write, iterating it never throws ConcurrentModificationException while requests add
     * to it.
     */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /**
     * news_id to the number of readnews calls; a missing id is counted under "null".
     */
    public final Map<String, Integer> newsReads = new LinkedHashMap<>();
    /**
     * Device id to its latest push token; a second token for the same device replaces the first.
     */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    public final List<Map<String, String>> messages = new ArrayList<>();
    // statistics: "userId;page" -> screen views, "bannerId;page;event" -> impressions (3) and clicks (4)
    public final Map<String, Integer> userStats = new LinkedHashMap<>();
    public final Map<String, Integer> bannerStats = new LinkedHashMap<>();
    // sign-up pages the app offers ("number_of_pages" of a device's registration)
    public String signUpPages = "1";
    /**
     * newUser hands out ids in rising order from here.
     */
    private int nextId = 100100;
    /**
     * adduser takes the next device id from here when the app sends none or "0".
     */
    private int nextDevice = 500;

    UserService(ClubServer server) {
        this.server = server;
    }

    /**
     * user_login.php chooses by "action" prefixed with "action" (action=1 gives "action1", login),
     * user_common.php by "p"; a missing p becomes "null" through String.valueOf and falls to the
     * default reply instead of throwing in the switch. user is null when user_id is absent or
     * unknown, and each action that needs it checks.
     */
    synchronized String answer(String script, Map<String, String> params) throws IOException {
        received.add(params);
        String what = script.equals("user_login.php") ? "action" + params.get("action") : params.get("p");
        User user = users.get(params.get("user_id"));
        switch (String.valueOf(what)) {
            case "actionadduser":
                // A known device keeps its id and a new one gets the next counter value, 500, then
                // 501; the id is written twice, followed by signUpPages.
                String device = "0".equals(params.getOrDefault("user_d", "0"))
                        ? String.valueOf(nextDevice++) : params.get("user_d");
                return "OK\n" + device + "\n" + device + "\n" + signUpPages;
            case "actionregister":
                return register(params);
            case "action1":
                return login(params);
            case "action2":
                return facebookLogin(params);
            case "actionrecovery":
                // Recovery only checks that the email is known; nothing is sent and nothing
                // changes.
                return byEmail(params.get("email")) == null ? "El correo no está registrado."
                        : "OK\nTe enviamos un correo para restablecer tu contraseña.";
            case "contact":
                messages.add(params);
                return "OK\nGracias, recibimos tu mensaje.";
            case "readnews":
                // merge starts an unseen id at 1 and adds 1 to a known one.
                newsReads.merge(String.valueOf(params.get("news_id")), 1, Integer::sum);
                return "OK";
            case "fglink":
                return user == null ? "Error" : "OK\nhttp://club.example/sponsor/registro/?user=" + user.id;
            case "pushtoken":
                pushTokens.put(params.get("user_d"), params.get("token"));
                return "OK";
            case "placebet":
                return user == null ? "Error! Wrong parameters." : placeBet(user, params);
            case "userbets":
                // An unknown user gets an empty root element with no Wallet.
                return user == null ? "<meritum/>" : userBets(user);
            case "usernick":
                if (user == null || params.get("nick") == null) {
                    return "Error";
                }
                user.nick = params.get("nick");
                return "OK";
            case "userstats":
                return stats(params.get("stats"), userStats, "user_id", "page");
            case "bannerstats":
                return stats(params.get("stats"), bannerStats, "banner_id", "page", "event");
            case "rankpage":
                // period 1 ranks over 30 days; any other value or none ranks over 7.
                return rankPage(user, "1".equals(params.get("period")) ? 30 : 7);
            default:
                return "Error! Wrong parameters.";
        }
    }

    /** Adds each entry's count of a stats upload (a JSON array) to the totals under its key fields. */
    private static String stats(String json, Map<String, Integer> totals, String... keys) {
        // Malformed JSON, a missing key field or a missing count gives "Error", yet entries merged
        // before the failing one stay in the totals; [{"user_id":"7","page":"news","count":2}]
        // adds 2 under "7;news".
        try {
            JSONArray stats = new JSONArray(json);
            for (int i = 0; i < stats.length(); i++) {
                JSONObject stat = stats.getJSONObject(i);
                String[] values = new String[keys.length];
                for (int k = 0; k < keys.length; k++) {
                    values[k] = stat.getString(keys[k]);
                }
                totals.merge(String.join(";", values), stat.getInt("count"), Integer::sum);
            }
            return "OK";
        } catch (JSONException e) {
            return "Error";
        }
    }

    /**
     * First match in insertion order; a null email finds no one, since equalsIgnoreCase(null) is
     * false.
     */
    private User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private String register(Map<String, String> params) {
        String email = params.get("email");
        if (email == null || email.isEmpty() || params.get("password") == null || params.get("password").isEmpty()) {
            return "Faltan datos obligatorios.";
        }
        // The duplicate check ignores case, so an account for "A@x" blocks "a@x".
        if (byEmail(email) != null) {
            return "Ya existe una cuenta con ese correo.";
        }
        User user = newUser(email, params.get("password"), params.get("firstname"), params.get("lastname"));
        for (String key : new String[]{"mobile", "city", "address1", "address2", "province", "country"}) {
            user.details.put(key, params.getOrDefault(key, ""));
        }
        return "OK\nRegistro completado, ya puedes iniciar sesión.";
    }

    private String login(Map<String, String> params) {
        User user = byEmail(params.get("email"));
        if (user == null || user.password == null || !user.password.equals(params.get("password"))) {
            return "Correo o contraseña incorrectos.";
        }
        // The reply lines are the status, id, first name and nick, the nick being "" until
        // usernick sets it.
        return "OK\n" + user.id + "\n" + user.firstName + "\n" + user.nick;
    }

    /**
     * loginu carries the Facebook id; if several users share it, the loop keeps the last.
     */
    private String facebookLogin(Map<String, String> params) {
        String facebookId = params.get("loginu");
        if (facebookId == null || facebookId.isEmpty()) {
            return "Error";
        }
        User user = null;
        for (User u : users.values()) {
            if (facebookId.equals(u.facebookId)) {
                user = u;
            }
        }
        // A first sign-in creates an account with no password, and later ones reuse it; its email
        // may be null, so byEmail never finds such an account.
        if (user == null) {
            user = newUser(params.get("email"), null, params.get("firstname"), params.get("lastname"));
            user.facebookId = facebookId;
        }
        return "OK\n" + user.id + "\n" + user.firstName + "\n" + user.nick;
    }

    /**
     * Unlike answer, this is not synchronized; it stores the user under the next id.
     */
    public User newUser(String email, String password, String firstName, String lastName) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.email = email;
        user.password = password;
        user.firstName = firstName;
        user.lastName = lastName;
        users.put(user.id, user);
        return user;
    }

    /**
     * In order it checks that both numbers parse, the amount is above zero and within the wallet,
     * the value is 1, 2 or 3, the match is in a schedule and no bet on it exists; only then does
     * the stake leave the wallet, so 150 from 2000 leaves 1850.
     */
    private String placeBet(User user, Map<String, String> params) throws IOException {
        float amount;
        try {
            amount = Float.parseFloat(params.get("bet_amount"));
            // The odd is parsed only to reject text that isn't a number; the text itself is what
            // gets stored.
            Float.parseFloat(params.get("bet_odd"));
        } catch (NumberFormatException | NullPointerException e) {
            return "Error! Wrong parameters.";
        }
        String value = params.get("bet_value");
        if (amount <= 0 || amount > user.wallet || !"1".equals(value) && !"2".equals(value) && !"3".equals(value)
                || game(params.get("match_id")) == null) {
            return "Error! Wrong parameters.";
        }
        for (Bet bet : user.bets) {
            if (bet.matchId.equals(params.get("match_id"))) {
                return "Error! Bet exists.";
            }
        }
        Bet bet = new Bet();
        bet.matchId = params.get("match_id");
        bet.value = value;
        bet.odd = params.get("bet_odd");
        bet.amount = amount;
        bet.placed = System.currentTimeMillis();
        user.bets.add(bet);
        user.wallet -= amount;
        return "OK";
    }

    /** The club awards a bonus: it goes into the wallet at once and the app announces it. */
    public synchronized void award(User user, float bonus) {
        // The bonus counts in the wallet at once and sits in bonus until the next userbets reports
        // it as wallet_bonus and resets it.
        user.wallet += bonus;
        user.bonus += bonus;
    }

    /**
     * Matches each Events start tag; ATTRIBUTE then takes its name="value" pairs, so only
     * double-quoted attributes are read.
     */
    private static final Pattern EVENT = Pattern.compile("<Events\\b[^>]*>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** The match's attributes from the schedules, with "history"=true once it is finished; null if unknown. */
    Map<String, String> game(String matchId) throws IOException {
        // Schedules are searched in this order and the first with the match id wins, a missing
        // feed being skipped; each call reads the feeds anew, so a changed override takes effect
        // on the next call.
        for (String name : new String[]{"schedule_custom_35", "schedule_697", "schedule_1080"}) {
            String feed = server.feed(name);
            if (feed == null) {
                continue;
            }
            // Events that start before the closing historyGames tag count as finished; without
            // that tag this is -1 and no game counts as finished.
            int history = feed.indexOf("</historyGames>");
            Matcher m = EVENT.matcher(feed);
            while (m.find()) {
                Map<String, String> game = new LinkedHashMap<>();
                Matcher a = ATTRIBUTE.matcher(m.group());
                while (a.find()) {
                    game.put(a.group(1), a.group(2));
                }
                if (String.valueOf(matchId).equals(game.get("match_id"))) {
                    game.put("history", String.valueOf(m.start() < history));
                    return game;
                }
            }
        }
        return null;
    }

    /** Settles the user's bets on finished games: 1 home, 2 away, 3 draw; a won bet pays amount times odd. */
    private void settle(User user) throws IOException {
        // Only pending bets on finished games change, each once, since result is then no longer 0.
        // A 2 to 1 score gives outcome "1", and a bet on "1" of 100 at odd "2.5" wins 250, added
        // to the wallet because the stake was taken at placing.
        for (Bet bet : user.bets) {
            Map<String, String> game = game(bet.matchId);
            if (bet.result != 0 || game == null || !"true".equals(game.get("history"))) {
                continue;
            }
            // The scores must be whole numbers; any other text makes parseInt throw
            // NumberFormatException out of answer.
            int home = Integer.parseInt(game.get("homeScore"));
            int away = Integer.parseInt(game.get("awayScore"));
            String outcome = home > away ? "1" : home < away ? "2" : "3";
            bet.result = outcome.equals(bet.value) ? 1 : 2;
            bet.win = bet.result == 1 ? bet.amount * Float.parseFloat(bet.odd) : 0;
            user.wallet += bet.win;
        }
    }

    /**
     * Settles first, so the list and wallet reflect finished games. BetResult counts only results
     * not yet reported, so a second call right after shows zeros; open bets come before settled
     * ones, each group in placing order.
     */
    private String userBets(User user) throws IOException {
        settle(user);
        int won = 0, lost = 0, push = 0;
        StringBuilder open = new StringBuilder(), history = new StringBuilder();
        for (Bet bet : user.bets) {
            // The attributes come from the schedule; bet_percent reads percent1 or percent2, or
            // percentX for a draw bet, and "0" when that attribute is absent.
            Map<String, String> game = game(bet.matchId);
            boolean settled = bet.result != 0;
            if (settled && !bet.reported) {
                bet.reported = true;
                won += bet.result == 1 ? 1 : 0;
                lost += bet.result == 2 ? 1 : 0;
                push += bet.result == 3 ? 1 : 0;
            }
            (settled ? history : open).append(String.format(java.util.Locale.US,
                    "<Events match_id=\"%s\" bet_value=\"%s\" bet_odd=\"%s\" bet_win=\"%.2f\" bet_result=\"%d\""
                            + " bet_amount=\"%.2f\" is_history=\"%d\" home_score=\"%s\" away_score=\"%s\""
                            + " match_date=\"%s\" home_team_id=\"%s\" away_team_id=\"%s\" bet_percent=\"%s\""
                            + " unique_tournament_id=\"%s\" tournament_id=\"%s\"/>",
                    bet.matchId, bet.value, bet.odd, bet.win, bet.result, bet.amount, settled ? 1 : 0,
                    settled ? game.get("homeScore") : "-", settled ? game.get("awayScore") : "-",
                    game.get("dtime"), game.get("homeID"), game.get("awayID"),
                    game.getOrDefault("percent" + ("3".equals(bet.value) ? "X" : bet.value), "0"),
                    game.getOrDefault("unique_tournament_id", ""), game.getOrDefault("tournament_id", "")));
        }
        // Locale.US keeps the decimal point a dot, so 1850 prints as user_wallet="1850.00".
        String wallet = String.format(java.util.Locale.US, "user_wallet=\"%.2f\" wallet_bonus=\"%.2f\"",
                user.wallet, user.bonus);
        user.bonus = 0;
        return "<meritum><Wallet " + wallet + "/><BetResult win=\"" + won + "\" lost=\"" + lost + "\" push=\"" + push
                + "\"/>" + open + history + "</meritum>";
    }

    /** Users ranked by what their bets won in the last days; the asking user's own rank first. */
    private String rankPage(User asking, int days) throws IOException {
        // The long DAY makes this product long, so 30 days gives 2,592,000,000 ms without int
        // overflow.
        long since = System.currentTimeMillis() - days * DAY;
        Map<User, Float> scores = new LinkedHashMap<>();
        // Settles every user, so asking for the ranking also pays out everyone's finished bets;
        // users without bets are left out, and those without a win in the window rank with 0.
        for (User user : users.values()) {
            settle(user);
            float score = 0;
            for (Bet bet : user.bets) {
                score += bet.placed >= since ? bet.win : 0;
            }
            if (!user.bets.isEmpty()) {
                scores.put(user, score);
            }
        }
        List<User> ranked = new ArrayList<>(scores.keySet());
        // Highest score first; List.sort is stable, so equal scores keep the users' creation
        // order.
        ranked.sort(Comparator.comparing(scores::get).reversed());
        StringBuilder lines = new StringBuilder();
        for (User user : ranked) {
            lines.append(String.format(java.util.Locale.US,
                    "<rankLine app_id=\"35\" user_id=\"%s\" score=\"%.0f\" user_wallet=\"%.2f\" user_nick=\"%s\"/>",
                    user.id, scores.get(user), user.wallet, user.nick));
        }
        // The rank is the 1-based position; an asking user with no bets gets an empty rank and a
        // score of 0.
        String own = asking == null ? "" : String.format(java.util.Locale.US,
                "<userRank user_rank=\"%s\" score=\"%.0f\" user_wallet=\"%.2f\" user_nick=\"%s\"/>",
                ranked.contains(asking) ? String.valueOf(ranked.indexOf(asking) + 1) : "",
                scores.getOrDefault(asking, 0f), asking.wallet, asking.nick);
        return "<meritum>" + own + "<rankCount>" + ranked.size() + "</rankCount>" + lines + "</meritum>";
    }
}
