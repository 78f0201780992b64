/*
 * Shows live match pages for one game in a WebView and, for games with flag 2, a row of
 * home/draw/away buttons that lead into a betting dialog. onCreateView reads the game (or a
 * fallback progGame id) from the arguments and builds a feed URL from it. Each of the five menu
 * icons reloads the WebView with the same URL but a different wn value, counts a tap for
 * click-based interstitials, and records a stats hit. Banners, links, terms and bet ids come from
 * the MyApplication singleton, so they must be loaded before this fragment is created. Ad timers
 * are posted in onCreateView and cancelled in onStop. refreshPicks can be called later to lock the
 * odds buttons once a bet exists.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pririmex.R;
import com.pririmex.fantasygame.GameBetDialog;
import com.pririmex.fantasygame.PlaceBetDialog;
import com.pririmex.fantasygame.Verification18Dialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Holds the view references, argument values and ad timers that onCreateView, createOdds, placeBet
 * and the ad helpers share.
 */
public class SportsRadarFragment extends Fragment {
    private String lang;
    private AVLoadingIndicatorView progressBar;
    protected LinearLayout liveOdds;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;
    private Games game;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private Context context1;
    private String progGame;
    private String leagueName;
    private String leagueId;
    /**
     * Filled in onCreateView from Utils.dayLightSavingTime() and appended directly after the match
     * id in every feed URL this class builds.
     */
    private String timeFinal = "";
    /**
     * Shared by all five menu icons, which start it on the tapped view; it fades from full opacity
     * down to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Counts page starts so that progressLogo is shown only for the first page load, while
     * progressBar is shown for every load.
     */
    private int count = 0;
    protected RelativeLayout awayOdd;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    private ImageView progressLogo;
    private InterstitialAd interstitialAd;
    /**
     * This field and the two singleton reads below run when the fragment instance is created, so
     * they capture whatever the singleton held at that moment.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap) MyApplication.getInstance().get("teamTerms");
    private String URL;
    private WebView webView;
    private Runnable runnable;
    private RelativeLayout adViewHolder;
    private Handler handlerInter;
    private Runnable runnableAdMob;
    private Handler handlerInterAdMob;
    /**
     * Counts menu-icon taps for addClickInterstitial; nothing in this class resets it, so a
     * trigger that needs an exact count fires at most once per fragment instance.
     */
    private int touchCounter = 0;
    private InterstitialAd clickInterstitialAd;
    /**
     * Set to true when a house banner for page "700" with type "1" is found; while it is false,
     * the AdMob banner fallback may be used instead.
     */
    private boolean commercialExists = false;
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
    private Commercial commercial;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        selecione = (TextView) view.findViewById(R.id.selecione);
        lang = Settings.getLanguage(view.getContext());
        context1 = view.getContext();
        // Must be read before any URL is built, because every URL here contains timeFinal.
        timeFinal = Utils.dayLightSavingTime();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A Serializable Games object takes precedence; progGame is a bare match id used only
            // when no game was passed.
            game = (Games) bundle.getSerializable("game");
            progGame = bundle.getString("progGame", "");
            leagueName = bundle.getString("leaguename", "");
        }
        // The URL uses the game's match id if a game was passed, otherwise progGame, otherwise an
        // empty string. This initial load uses wn=0, the same page as the home icon.
        if (game != null) {
            URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
        } else if (!progGame.isEmpty()) {
            URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
        } else {
            URL = "";
        }
        Log.i("url", URL);

        //---------------- MENU OPTIONS------------------------------------
        ImageView mainHome = (ImageView) view.findViewById(R.id.main_home);
        ImageView headToHead = (ImageView) view.findViewById(R.id.head_to_head);
        ImageView statistics = (ImageView) view.findViewById(R.id.statistics);
        ImageView news = (ImageView) view.findViewById(R.id.news);
        ImageView comentary = (ImageView) view.findViewById(R.id.comentary);
        //----------------ODDS AREA-----------------------------------------
        liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);
        //----------------- WEBVIEW-----------------
        webView = (WebView) view.findViewById(R.id.wvWeb);
        webView.setWebViewClient(new MyWebViewClient());
        progressLogo = (ImageView) view.findViewById(R.id.progress_logo);
        //google ad mob banner
        adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // The AdMob holder stays hidden until an ad reports onAdLoaded, so a failed or skipped ad
        // leaves no empty space.
        adViewHolder.setVisibility(View.GONE);
        //-----------------COMMERCIAL-----------------------
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner banner = (PictureBanner) view.findViewById(R.id.banner_picture);
        String enableAd = "";
        if (banners.size() > 0) {
            // enableAd is overwritten on every pass, so after the loop it holds the AdMob status
            // of the last banner in the list, not of any matching one. For statuses "0","1" it
            // ends as "1".
            for (int i = 0; i < banners.size(); i++) {
                enableAd = banners.get(i).getGoogleAdMobStatus();
                // Every banner that matches page "700" and type "1" creates a Commercial. The
                // commercial field keeps only the last one, but each one calls loadData(5).
                if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
                    // Casting the view's context to MainActivity requires this fragment to be
                    // hosted by MainActivity, whose openWeb is handed to the Commercial.
                    commercial = new Commercial(view.getContext(), banners.get(i), banner, ((MainActivity) view.getContext()).openWeb);
                    commercial.loadData(5);
                    commercialExists = true;
                }
            }
            // The AdMob banner is added only when no house banner matched and the last banner's
            // status is "1". The PictureBanner view is hidden so the two never show together.
            if (!commercialExists) {
                if (enableAd.equals("1")) {
                    banner.setVisibility(View.GONE);
                    adViewHolder.setVisibility(View.GONE);
                    AdView adView = new AdView(context1);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    adViewHolder.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adRequest.isTestDevice(context1);
                    adView.loadAd(adRequest);
                    // The listener only changes visibility: loaded shows the holder, failed hides
                    // it again.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adViewHolder.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            adViewHolder.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
        //-----------------ADMOB INTERSTITIAL--------------------------------
        addInterstitialBanner();

        // Logged-in users are reported with their R id and others with their D id. This first view
        // uses page code "700"; the other tabs use 70001 to 70004.
        if (Settings.isLoggedIn(view.getContext())) {
            Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "700");
        } else {
            Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "700");
        }
        //webview settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_gray_color));
        //load url live stats
        webView.loadUrl(URL);

        // Rebuilds the URL instead of reusing the field, with the same game-then-progGame
        // precedence. When neither is set it loads an empty string.
        mainHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap counts toward the click interstitial before the page changes, and the
                // same holds for the other four icons.
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = "";
                if (game != null) {
                    URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
                }
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "700");
                } else {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "700");
                }
            }
        });

        // Same as the home handler except for wn=6 and stats code "70001".
        headToHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = "";
                if (game != null) {
                    URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    URL = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
                }
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "70001");
                }
            }
        });

        // Same pattern with wn=4 and stats code "70002"; the local name Live is only the URL
        // string.
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String Live = "";
                if (game != null) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
                }
                webView.loadUrl(Live);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        // Same pattern with wn=1 and stats code "70003".
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String Live = "";
                if (game != null) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
                }
                webView.loadUrl(Live);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        // Same pattern with wn=5 and stats code "70004".
        comentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String Live = "";
                if (game != null) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + game.getMatchID() + timeFinal + "&apid=35&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    Live = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + progGame + timeFinal + "&apid=35&lang=" + lang;
                }
                webView.loadUrl(Live);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "35", Settings.getUserD(view.getContext()), "70004");
                }
            }
        });
        // Keeps the screen awake while live stats are shown; onPause clears the flag, and it is
        // added again only when onCreateView runs again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // CREATE ODDS FOR GAMES
        if (game != null) {
            // Odds buttons are built only for flag 2, so the flag 1 branch inside createOdds is
            // not reached from here.
            if (game.getFlag() == 2) {
                createOdds();
            }
            // This local shadows the selecione field but looks up the same view id, so both refer
            // to the same TextView.
            TextView selecione = (TextView) view.findViewById(R.id.selecione);

            // For flag 2 with the bet game enabled, the label shows the homeGameBetInfo term, or
            // blank if that term is missing. For flag 1 the label is hidden but still gets text,
            // falling back to "Who will win?".
            if (game.getFlag() == 2 && allLinks.getDroidBetGameEnabled().equals("1")) {
                selecione.setVisibility(View.VISIBLE);
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
                }
            } else if (game.getFlag() == 1) {
                selecione.setVisibility(View.GONE);
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
                }
            } else {
                selecione.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Runs on every menu tap. A page "700" banner of type "4" whose closeDelay equals the tap
     * count opens that Commercial. Otherwise, if the last banner's AdMob status is "1", an AdMob
     * interstitial loads on exactly the fourth tap. Example: closeDelay "3" fires on the third
     * tap, and no later tap fires it again.
     */
    private void addClickInterstitial() {
        touchCounter++;
        String enableAd = "";
        boolean showedTimedCommercial = false;
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                enableAd = banners.get(i).getGoogleAdMobStatus();
                // Any type "4" page "700" banner sets showedTimedCommercial, even one whose delay
                // never matches. That alone blocks the AdMob fallback below.
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                    showedTimedCommercial = true;
                    // closeDelay must be a numeric string, or parseInt throws. A delay such as
                    // "115", meant as a timer for addInterstitialBanner, would here need 115 taps.
                    if (touchCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                        // The unboxing requires the singleton to hold a Boolean under
                        // "gameShowed"; while it is true, no commercial is opened.
                        if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                            new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                        }
                        // Stops at the first banner whose delay matches, so enableAd then reflects
                        // banners only up to that point.
                        break;
                    }
                }
            }
        }
        if (banners != null && banners.size() > 0) {
            if (!showedTimedCommercial && enableAd.equals("1")) {
                // The check is an equality, not a threshold, so only the fourth tap loads the
                // AdMob interstitial.
                if (touchCounter == 4 && !((boolean) MyApplication.getInstance().get("gameShowed"))) {
                    clickInterstitialAd = new InterstitialAd(context1);
                    clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    clickInterstitialAd.loadAd(adRequest);
                    clickInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The ad is shown as soon as it finishes loading, with no further user
                            // action.
                            if (clickInterstitialAd.isLoaded()) {
                                clickInterstitialAd.show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Schedules one timed interstitial. The first page "700" type "4" banner with closeDelay above
     * 100 opens its Commercial after the offset delay. Otherwise, when the last banner's AdMob
     * status is "1", an AdMob interstitial runs after 15 seconds.
     */
    private void addInterstitialBanner() {
        String enableAd = "";
        boolean showedCommercial = false;
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Built before any branch runs so that onStop has a runnableAdMob to cancel even if it was
        // never posted.
        runnableAdMob = new Runnable() {
            public void run() {
                // gameShowed is checked again when the timer fires, because it may have changed
                // during the delay.
                if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                    interstitialAd = new InterstitialAd(context1);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };
        handlerInterAdMob = new Handler();
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                enableAd = banners.get(i).getGoogleAdMobStatus();
                // A type "4" banner with closeDelay 100 or less is skipped here, so
                // showedCommercial stays false and the AdMob fallback below can still be
                // scheduled.
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                    // close delays above 100 are a timer in seconds, offset by 100
                    if (Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {
                        showedCommercial = true;
                        final Banner banner = banners.get(i);
                        handlerInter = new Handler();
                        // This writes the runnable field that onStop cancels on handlerInter.
                        runnable = new Runnable() {
                            public void run() {
                                if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                                    new Commercial(getFragmentManager(), banner).loadData(0);
                                }
                            }
                        };
                        // Removes the offset of 100 and converts seconds to milliseconds. For
                        // example, closeDelay "115" gives (115 - 100) * 1000 = 15000 ms.
                        int delay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                        handlerInter.postDelayed(runnable, delay);
                        // Only the first qualifying banner is scheduled; later banners in the list
                        // are ignored.
                        break;
                    }
                }
            }
            if (!showedCommercial) {
                if (enableAd.equals("1")) {
                    // gameShowed is checked both here and inside runnableAdMob, so a game shown in
                    // the meantime still suppresses the ad.
                    if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                        handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this instance in the singleton under "fragment", so code with access to the
        // singleton can reach the current fragment.
        MyApplication.getInstance().set("fragment", this);
    }

    @Override
    public void onStop() {
        // Cancels both pending interstitial timers and drops the handlers. A fragment that
        // restarts without a new onCreateView does not reschedule them.
        super.onStop();
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null)
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            handlerInterAdMob = null;
        }
        if (handlerInter != null) {
            if (runnable != null)
                handlerInter.removeCallbacks(runnable);
            handlerInter = null;
        }
    }

    /**
     * Drives the loading indicators and swaps in a text page when a load fails because the device
     * is offline.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // count makes the logo appear only on the first load; later tab loads show only the
            // progress bar.
            if (count == 0) {
                progressLogo.setVisibility(View.VISIBLE);
                count++;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both indicators are hidden on every finished load, including failed loads that still
            // reach onPageFinished.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView webView) {
            // Replaces the page with the networkProblem term in white text; this requires appTerms
            // and that term to be present in the singleton.
            webView.loadData("<html> <font color=\"white\">" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</font></html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    //-------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------
    //                                 LIVE ODDS
    //-------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------
    private void createOdds() {
        // Sets the label text from appTerms, then enables or hides the odds row according to
        // getDroidBetGameEnabled. Button types are 1 for home, 3 for draw and 2 for away, and each
        // is passed to placeBet.
        if (game.getFlag() == 2) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
            }
        } else if (game.getFlag() == 1) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "");
            }
        }
        // Each enabled call starts by restoring full alpha and black text and by clearing all
        // three listeners, so a repeat call does not keep a stale locked or open state.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            selecione.setVisibility(View.VISIBLE);
            homeOddTxt.setAlpha(1.0f);
            xOddTxt.setAlpha(1.0f);
            awayOddTxt.setAlpha(1.0f);
            homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
            xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
            awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));

            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);


            // An odd of "-" means there is nothing to bet on: the button is dimmed to 0.3 and a
            // tap shows the noOddToBet term, or "No odds to bet!" if it is missing.
            if (game.getHomeOdd().equals("-")) {
                homeOddTxt.setAlpha(0.3f);
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(notification);
                    }
                });
            } else {
                // A match id already in betMatchIds means a bet exists, so the button is dimmed
                // and shows betAlreadyExists. Without that map every available odd opens placeBet.
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        homeOddTxt.setAlpha(0.3f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(notification);
                            }
                        });

                    } else {
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(1);
                            }
                        });
                    }
                } else {
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(1);
                        }
                    });
                }

            }

            // The draw button follows the same three cases as home but passes type 3.
            if (game.getxOdd().equals("-")) {
                xOddTxt.setAlpha(0.3f);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(notification);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        xOddTxt.setAlpha(0.3f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(notification);
                            }
                        });

                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(3);
                            }
                        });
                    }
                } else {
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(3);
                        }
                    });
                }

            }

            // The away button follows the same cases and passes type 2.
            if (game.getAwayOdd().equals("-")) {
                awayOddTxt.setAlpha(0.3f);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(notification);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        awayOddTxt.setAlpha(0.3f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(notification);
                            }
                        });

                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(2);
                            }
                        });
                    }
                } else {
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(2);
                        }
                    });
                }

            }

            // The buttons show team short names and the upper-cased betDraw term, falling back to
            // "DRAW", rather than the odds values.
            homeOddTxt.setText(game.getHomeShortName());
            if(MyApplication.getInstance().get("appTerms")!= null)
                xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            awayOddTxt.setText(game.getAwayShortName());
        } else {
            selecione.setVisibility(View.GONE);
            liveOdds.setVisibility(View.GONE);

        }

    }

    /**
     * Chooses which bet dialog to open for the given outcome type. A user R id of "0" gets
     * PlaceBetDialog when getDroidRealBet is "1" or "0". Other users first need a nickname,
     * otherwise Verification18Dialog opens. With real bets on and the start date passed or empty,
     * getDroidBetPopup then picks GameBetDialog or PlaceBetDialog.
     */
    public void placeBet(int type) {
        if (Settings.getUserR(context1).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dateFromServer = new Date();
                Calendar.getInstance();
                Date currentDate = new Date();
                try {
                    // A date that fails to parse leaves dateFromServer at the time just taken, so
                    // the comparison below then depends on the few milliseconds between the two
                    // Date calls.
                    dateFromServer = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception exc) {

                }
                // An empty start date counts as already active. Both branches open a
                // PlaceBetDialog; only the first keeps it in placeBetDialog.
                if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(dateFromServer)) {
                    placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context1).equals("0")) { // real user
            if (Settings.getNickName(context1).equals("")) {
                // An empty nickname sends the user to age verification first; the cast requires
                // context1 to be MainActivity.
                verification18Dialog = new Verification18Dialog((MainActivity) context1, game, teamTerms, type, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateFromServer = new Date();
                    Calendar.getInstance();
                    Date currentDate = new Date();
                    try {
                        dateFromServer = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception exc) {

                    }
                    if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(dateFromServer)) {
                        // A popup value of "1" always uses GameBetDialog and "0" always uses
                        // PlaceBetDialog. Any other value is read as a bet-count threshold.
                        if (allLinks.getDroidBetPopup().equals("1")) { // popup enabled
                            gameBetDialog = new GameBetDialog(context1, game, teamTerms, type, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) { // popup disabled
                            placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {
                            // This uses com.pririmex.settings.Settings, not the imported Settings,
                            // and both strings must be numeric. Threshold 5 with 6 user bets gives
                            // GameBetDialog; with 5 or fewer bets it gives PlaceBetDialog.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context1))) {// user bets above the configured number
                                gameBetDialog = new GameBetDialog(context1, game, teamTerms, type, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else {
                                if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context1))) {// user bets not above the configured number
                                    placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId);
                                    placeBetDialog.showDialog();
                                }
                            }
                        }
                    } else {
                        new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context1, game, teamTerms, type, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the keep-screen-on flag added in onCreateView.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows an error-style message in MainActivity's notification view. Taps made while that view
     * is visible are ignored, and it is hidden again after 2500 ms, the sum of the 2000 and 500
     * passed to makeNotification.
     */
    public void showDefaultNotification(String notificationText) {
        if (((MainActivity) context1).notification.getVisibility() == View.GONE) {
            ((MainActivity) context1).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context1, notificationText, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context1).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context1).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Locks all three odds buttons once the current match id appears in betMatchIds; otherwise it
     * changes nothing. It requires game and betMatchIds to be non-null, and replaces every
     * listener with the betAlreadyExists notice.
     */
    public void refreshPicks() {
        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });
            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });
        }
    }
}
