/*
 * Builds sports feed page URLs for one match and shows them. loadContent takes the match id from
 * the bundle, preferring the "livegame" string over a serialized Games under "game", hands the
 * first URL to the view and stores the id. Each click handler then builds a URL from that stored
 * id, changing only the wn value, and loads it straight into the WebView. The click handlers
 * depend on the id that loadContent sets, so loadContent needs to run first.
 */
package com.pririmex.ui.fragments.sports_radar;

import android.os.Bundle;
import android.webkit.WebView;

import com.veldanor.service.settings.Utils;
import com.pririmex.models.pojo.Games;

public class HomeScreenSRPresenterImpl implements HomeScreenSRPresenter {

    private final Bundle bundle;
    private final HomeScreenSR view;
    private final WebView webView;
    private String liveGameID;
    private String game;
    private String id;
    /**
     * Holds the last URL a click handler built; it is only written, never read back.
     */
    private String temp;

    public HomeScreenSRPresenterImpl(HomeScreenSR view, Bundle bundle, WebView webView) {
        this.view = view;
        this.bundle = bundle;
        this.webView = webView;
    }

    /**
     * Its result is appended right after the match id and before &apid in every URL.
     */
    private String findTimezone() {
        return Utils.dayLightSavingTime();
    }

    @Override
    public void loadContent() {
        if (bundle != null) {
            // A "livegame" entry wins even when a "game" entry is also present.
            if (bundle.getString("livegame") != null) {
                liveGameID = bundle.getString("livegame");
                String url = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + liveGameID + this.findTimezone() + "&apid=YOUR_APP_ID&lang=es";
                view.showGame(url);
            } else if (bundle.getSerializable("game") != null) {
                Games games = (Games) bundle.getSerializable("game");
                String url = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + games.getMatchID() + this.findTimezone() + "&apid=YOUR_APP_ID&lang=es";
                view.showGame(url);
                // Only this branch sets game, keeping the match id as text for the click URLs.
                game = String.valueOf(games.getMatchID());
            }
            // id becomes game when the "game" branch ran, else liveGameID, which is still null if
            // neither key was in the bundle; e.g. a bundle holding only a Games with match id 42
            // leaves id as "42".
            id = "";
            if (game != null) {
                id = game;
            } else {
                id = liveGameID;
            }
        }
    }

    @Override
    public void homeClicked() {
        // wn=0 rebuilds the same page that loadContent showed.
        temp = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void headToHeadClicked() {
        // The click handlers differ only in wn: 6 here, 4 for statistics, 1 for news and 5 for
        // commentary.
        temp = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void statisticsClicked() {
        temp = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void newsClicked() {
        temp = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void commentaryClicked() {
        temp = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }
}
