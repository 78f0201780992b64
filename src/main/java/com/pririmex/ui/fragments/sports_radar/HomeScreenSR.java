/*
 * Shows match content for one game in a WebView, places banner and interstitial advertising around
 * it, and offers three pick buttons (home, draw, away) that open betting dialogs. onCreateView
 * reads the fragment arguments and values from the application-wide MyApplication store, wires the
 * views, schedules the banner and the timed interstitial, then creates HomeScreenSRPresenterImpl,
 * calls loadContent and builds the odds row. Tab icon clicks go through onClick, which counts
 * touches for click-triggered ads, forwards the click to the presenter and records a stats event.
 * showGame, the HomeScreenSRView callback, loads a URL into the WebView. Shared state comes from
 * the store keys banner, allLinks, appTerms, betMatchIds and gameShowed, and onStop cancels the
 * pending interstitial runnables.
 */
package com.pririmex.ui.fragments.sports_radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.pririmex.util.WebViewHome;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Acts as the click listener for the five tab icons and as the view side of the presenter pair,
 * receiving URLs to show through showGame.
 */
public class HomeScreenSR extends Fragment implements View.OnClickListener, HomeScreenSRView {

    private Context context;
    /**
     * Read once when the fragment object is built; createOdds and placeBet call methods on it
     * directly, so they rely on the store holding allLinks by then.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    /**
     * Passed unchanged into every bet dialog built by placeBet.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance()
            .get("teamTerms");

    private WebView webView;

    /**
     * Set from the "home" argument; when true, the game comes from the store key "homeMatchOdds"
     * and not from the "game" argument.
     */
    private boolean home = false;
    /**
     * Increased once per tab click in addClickInterstitial and only ever compared with ==, so each
     * click threshold fires at most once for this fragment instance.
     */
    private int touchCounter = 0;
    private InterstitialAd interstitialAd;
    /**
     * The three pick buttons whose listeners createOdds and refreshPicks replace; the matching
     * TextViews below are dimmed to 0.3 alpha when a pick is unavailable.
     */
    protected RelativeLayout homeOdd, xOdd, awayOdd;
    protected LinearLayout liveOdds;
    protected TextView homeOddTxt, xOddTxt, awayOddTxt, selecione;
    private Games game;
    private String leagueName, leagueId;
    private InterstitialAd clickInterstitialAd;
     private RelativeLayout adViewHolder;

    /**
     * Kept as fields so that onStop can remove the delayed own-commercial runnable before it
     * fires.
     */
    private Handler handlerInter;
    private Runnable runnable;

    /**
     * Same for the delayed AdMob interstitial runnable built in addInterstitialBanner.
     */
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;


    private HomeScreenSRPresenter presenter;
    /**
     * Banner list read from the store when the fragment is built; addSmallBanner and
     * addClickInterstitial scan it, while addInterstitialBanner reads the store again.
     */
    private  ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

    private Commercial commercial;

    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the inflated view and later cast to MainActivity in
        // showDefaultNotification, so the host activity must be a MainActivity.
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        context = view.getContext();

        // Without arguments both home and leagueName keep their defaults (false and null), and
        // game is only set in the home branch.
        if(getArguments() != null) {
            home = getArguments().getBoolean("home", false);
            leagueName = getArguments().getString("leaguename" ,"");
        }

        // On the home screen the league name is replaced by the home tournament name whenever
        // allLinks is present in the store.
        if(home) {
            game = (Games) MyApplication.getInstance().get("homeMatchOdds");
            if((AllLinks) MyApplication.getInstance().get("allLinks") != null) {
                leagueName = ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName();
            }

        }
        else if(getArguments() != null && getArguments().getSerializable("game") != null) {
            game = (Games) getArguments().getSerializable("game");
        }

        ImageView homeImg = view.findViewById(R.id.main_home);
        ImageView headToHead = view.findViewById(R.id.head_to_head);
        ImageView stats = view.findViewById(R.id.statistics);
        ImageView news = view.findViewById(R.id.news);
        ImageView comentary = view.findViewById(R.id.comentary);

        // The loading indicator starts visible and is handed to WebViewHome together with the
        // WebView below.
        AVLoadingIndicatorView animation = view.findViewById(R.id.animation);
        animation.setVisibility(View.VISIBLE);

        webView = view.findViewById(R.id.wvWeb);
        webView.setBackgroundColor(Color.BLACK);

        homeImg.setOnClickListener(this);
        headToHead.setOnClickListener(this);
        stats.setOnClickListener(this);
        news.setOnClickListener(this);
        comentary.setOnClickListener(this);

        //liveodds
        liveOdds = view.findViewById(R.id.live_odds);
        homeOdd = view.findViewById(R.id.home_odd_button);
        xOdd = view.findViewById(R.id.x_odd_button);
        awayOdd = view.findViewById(R.id.away_odd_button);

        homeOddTxt = view.findViewById(R.id.odd_home);
        xOddTxt = view.findViewById(R.id.odd_x);
        awayOddTxt = view.findViewById(R.id.odd_away);

        selecione = view.findViewById(R.id.selecione);
        // The AdMob holder stays hidden until an AdMob banner reports onAdLoaded in
        // addSmallBanner.
        adViewHolder = view.findViewById(R.id.ad_view_holder);
        adViewHolder.setVisibility(View.GONE);

        WebViewHome webViewClient = new WebViewHome(getContext(), webView, animation, 2,
                null);

        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip the call and keep
        // their default mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // Both ad paths are scheduled before the presenter is created; neither depends on the
        // presenter or on the loaded page.
        addSmallBanner(view);
        addInterstitialBanner();
        // The presenter receives the same arguments bundle and the WebView; its URL comes back
        // through showGame.
        presenter = new HomeScreenSRPresenterImpl(this, getArguments(), webView);
        // Records a stats event with page code "700", the same code used to pick banners for this
        // page; logged-in users are identified by getUserR, others by getUserD.
        if(Settings.isLoggedIn(view.getContext())) {
            Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"700");
        }
        else {
            Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"700");
        }

        // loadContent runs before createOdds; createOdds depends only on game, allLinks and the
        // store, not on the web content.
        presenter.loadContent();
        createOdds();
        return view;
    }

    /**
     * Fills the picture banner one second after creation, either with an own commercial or with an
     * AdMob banner as the fallback.
     */
    private void addSmallBanner(final View view) {
        final PictureBanner bannerPicture = view.findViewById(R.id.banner_picture);

        Handler newHandler = new Handler();

        newHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With no banner list, or an empty one, the picture banner collapses to height 0
                // and no AdMob banner is requested.
                if (banners != null && banners.size() > 0) {
                    Boolean noBanner = false;
                    String image = "";
                    // The first banner for page "700" of type "1" wins; image keeps the AdMob
                    // status of the last banner visited, which decides the fallback when none
                    // matches.
                    for (int i = 0; i < banners.size(); i++) {
                        image = banners.get(i).getGoogleAdMobStatus();
                        if(banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
                            commercial = new Commercial(view.getContext(), banners.get(i), bannerPicture,
                                    ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            noBanner = true;
                            break;
                        }
                    }
                    // Example: banners [type "4" with status "1", type "2" with status "0"] leave
                    // noBanner false and image "0", so nothing is shown; if the last banner has
                    // status "1", an AdMob smart banner is requested.
                    if(!noBanner) {
                        if(image.equals("1")) {
                            // Both containers stay hidden while loading; only the onAdLoaded
                            // callback below makes the holder visible.
                            bannerPicture.setVisibility(View.GONE);
                            adViewHolder.setVisibility(View.GONE);
                            final AdView adView = new AdView(context);
                            adView.setAdSize(AdSize.SMART_BANNER);
                            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                            // Clearing the holder first keeps a single AdView inside it if this
                            // runs again.
                            adViewHolder.removeAllViews();
                            adViewHolder.addView(adView);
                            AdRequest adRequest = new AdRequest.Builder().build();

                            adView.loadAd(adRequest);
                            adView.setAdListener(new AdListener(){
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adViewHolder.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }
                } else {
                    bannerPicture.getLayoutParams().height = 0;
                }

            }

        }, 1000);
    }

    /**
     * Runs on each tab click, advancing touchCounter and showing an own click commercial or an
     * AdMob interstitial when the count reaches its threshold.
     */
    private void addClickInterstitial() {
        touchCounter++;
        String image = "";
        boolean commercialActive = false;
        if(this.banners != null && this.banners.size() > 0) {
            // Unlike the timed path, the loop stops only when a type "4" page "700" banner matches
            // the current count, so otherwise image ends with the status of the last banner in the
            // list.
            for(int i = 0; i < this.banners.size(); i++) {
                image = this.banners.get(i).getGoogleAdMobStatus();
                if(this.banners.get(i).getBannerType().equals("4")) {
                    if(this.banners.get(i).getAppPageIndex().equals("700")) {
                        Banner banner = this.banners.get(i);
                        // An own click commercial exists for this page, so no AdMob fallback
                        commercialActive = true;
                        // closeDelay is read as a click count here; parseInt throws
                        // NumberFormatException on a non-numeric value. Example: closeDelay "3"
                        // shows the commercial on the third tab click and never again, because the
                        // counter keeps growing.
                        if(touchCounter == Integer.parseInt(banner.getCloseDelay())) {
                            // The store must hold a Boolean under "gameShowed"; unboxing a missing
                            // value throws NullPointerException, and true suppresses the
                            // commercial.
                            if(!((Boolean) MyApplication.getInstance().get("gameShowed"))) {
                                Commercial commercial = new Commercial(getFragmentManager(), this.banners.get(i));
                                commercial.loadData(0);
                            }
                            break;
                        }
                    }
                }
            }
        }

        // AdMob is the fallback only when no type "4" banner exists for page "700" and the
        // remembered status is "1"; it then fires on exactly the fourth tab click.
        if (this.banners != null && this.banners.size() > 0 && !commercialActive){
            if (image.equals("1")) {
                if (touchCounter == 4) {
                    if(!((Boolean) MyApplication.getInstance().get("gameShowed"))) {
                        // Create the InterstitialAd and set the adUnitId.
                        clickInterstitialAd = new InterstitialAd(context);
                        clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        clickInterstitialAd.loadAd(adRequest);
                        clickInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (clickInterstitialAd.isLoaded()) {
                                    clickInterstitialAd.show();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Dims all three picks and swaps their listeners for a "bet already placed" notice when the
     * current match id is a key in the store's betMatchIds map. game must not be null, and nothing
     * is re-enabled when the id is absent.
     */
    public void refreshPicks() {
        if((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")
                != null) {
            if(((LinkedHashMap<?, ?>)MyApplication.getInstance().get(
                    "betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                homeOddTxt.setAlpha(0.3f);

                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message is the appTerms entry "betAlreadyExists" or the English
                        // fallback; the appTerms map itself must be present in the store when the
                        // click happens.
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(message);
                    }
                });
                xOddTxt.setAlpha(0.3f);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(message);
                    }
                });
                awayOddTxt.setAlpha(0.3f);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                .get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(message);
                    }
                });
            }
        }
    }

    /**
     * Schedules the page's interstitial: an own commercial after a delay taken from the banner, or
     * an AdMob interstitial after 15 seconds when no such banner exists.
     */
    private void addInterstitialBanner() {

        // This local list hides the banners field and is read from the store at call time.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        handlerInterAdMob = new Handler();
        // The AdMob runnable is built up front but posted only when no timed own commercial is
        // scheduled.
        runnableAdMob =  new Runnable() {
            @Override
            public void run() {
                // gameShowed is checked again when the runnable fires, because it may change
                // during the 15-second delay.
                if(!((Boolean) MyApplication.getInstance().get("gameShowed"))) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest1);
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

        if(banners != null && banners.size() > 0) {
            boolean noCommercial = false;
            String image = "";
            for(int i = 0; i<banners.size(); i++) {
                image = banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getBannerType().equals("4")) {
                    if(banners.get(i).getAppPageIndex().equals("700")) {
                        // Only closeDelay values above 100 are treated as timers; the same field
                        // is read as a click count in addClickInterstitial.
                        if(Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {
                            final Banner banner = banners.get(i);
                                    handlerInter = new Handler();
                                    runnable = new Runnable(){
                                        public void run(){
                                            if(!((Boolean) MyApplication.getInstance().get("gameShowed"))) {
                                                Commercial commercial = new Commercial(getFragmentManager(), banner);
                                                commercial.loadData(0);
                                            }
                                        }
                                    };
                                    // The value above 100 is the delay in seconds. Example:
                                    // closeDelay "130" gives (130 - 100) * 1000 = 30000 ms before
                                    // the commercial is shown.
                                    int time = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                                    handlerInter.postDelayed(runnable, time);
                                    noCommercial = true;
                            break;
                        }
                    }
                }
            }

            // As in the other scans, image holds the AdMob status of the last banner visited, and
            // the AdMob post also needs gameShowed to be false at scheduling time.
            if(!noCommercial) {
                if(image.equals("1") && !((Boolean) MyApplication.getInstance().get("gameShowed"))) {
                        handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }
            }
        }
    }


    /**
     * Shows the pick row only when a game is set, allLinks enables betting ("1") and the game's
     * flag is 2; otherwise the row and its hint are hidden.
     */
    private void createOdds() {
        if(game != null) {
            if(allLinks.getDroidBetGameEnabled().equals("1") && game.getFlag() == 2) {
                liveOdds.setVisibility(View.VISIBLE);
                selecione.setVisibility(View.VISIBLE);
                // The hint text is the "homeGameBetInfo" term or empty; with no appTerms map the
                // layout's text stays.
                if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")
                        != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                            get("appTerms")).get("homeGameBetInfo") != null ?
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                            .get("homeGameBetInfo").getTerm() : "");
                }

                // Full opacity, black text and cleared listeners reset any state left by an
                // earlier call or by refreshPicks before each pick is set up again.
                homeOddTxt.setAlpha(1f);
                xOddTxt.setAlpha(1f);
                awayOddTxt.setAlpha(1f);

                homeOddTxt.setTextColor(ContextCompat.getColor(getContext(),R.color
                        .main_black_color));
                xOddTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.
                        main_black_color));
                awayOddTxt.setTextColor(ContextCompat.getColor(getContext(), R.color
                        .main_black_color));
                homeOdd.setOnClickListener(null);
                awayOdd.setOnClickListener(null);
                xOdd.setOnClickListener(null);
                // A "-" odd means the pick cannot be bet: it is dimmed and tapping shows the
                // "noOddToBet" term or "No odds to bet!".
                if(game.getHomeOdd().equals("-")) {
                    homeOddTxt.setAlpha(0.3f);
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                                    get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" :
                                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                                            .get("noOddToBet").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                }
                else {
                    // With an odd present, a match id already in betMatchIds dims the pick and
                    // shows the already-placed notice; otherwise, or when the map is missing, a
                    // tap calls placeBet.
                    if((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")
                            != null) {
                        if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get(
                                "betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            homeOddTxt.setAlpha(0.3f);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }
                        else {
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Pick codes passed to placeBet: home is 1, away is 2 and draw
                                    // is 3.
                                    placeBet(1);
                                }
                            });
                        }
                    }
                    else {
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(1);
                            }
                        });
                    }
                }
                // The draw pick follows the same three cases as the home pick, with code 3.
                if(game.getxOdd().equals("-")) {
                    xOddTxt.setAlpha(0.3f);
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                                    get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" :
                                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                                            .get("noOddToBet").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                }
                else {
                    if((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")
                            != null) {
                        if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get(
                                "betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            xOddTxt.setAlpha(0.3f);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }
                        else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(3);
                                }
                            });
                        }
                    }
                    else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(3);
                            }
                        });
                    }
                }
                // The away pick follows the same three cases, with code 2.
                if(game.getAwayOdd().equals("-")) {
                    awayOddTxt.setAlpha(0.3f);
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                                    get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" :
                                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                                            .get("noOddToBet").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                }
                else {
                    if((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")
                            != null) {
                        if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get(
                                "betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            awayOddTxt.setAlpha(0.3f);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                            .get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }
                        else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(2);
                                }
                            });
                        }
                    }
                    else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(2);
                            }
                        });
                    }
                }
                // The buttons show team short names and the draw term in upper case (fallback
                // "DRAW"), not the odds values themselves.
                homeOddTxt.setText(game.getHomeShortName());
                if((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")
                        != null) {
                    xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ?
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
                }
                awayOddTxt.setText(game.getAwayShortName());
            }
            else {
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        }
        else {
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error-style message in MainActivity's notification view for about 2.5 seconds. A
     * call made while that view is not GONE is dropped, so rapid taps never stack notifications.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            // Notification height and text size come from the store as Long and Integer and must
            // be present there.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message,
                    ((Long) MyApplication.getInstance().get("notificationHeight")),
                    ((Integer) MyApplication.getInstance().get("textSizeNotification")),
                    ((MainActivity) context).notification, 2000, 500);
            // Hides the view again 2500 ms later, which makes the next call possible.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Opens the bet dialog that fits the user state and the server flags in allLinks. Flag values
     * other than the ones tested open nothing.
     */
    public void placeBet(int pick) {
        // This branch handles the case where getUserR returns "0".
        if(Settings.getUserR(getContext()).equals("0")) {
            if(allLinks.getDroidRealBet().equals("1")) {
                Date todayDate = new Date();
                Date activeDate = new Date();
                Calendar calendar = Calendar.getInstance();
                todayDate = calendar.getTime();
                // The from-date uses the yyyy-MM-dd pattern; if parsing fails the exception is
                // ignored and activeDate keeps the time it was created with.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    activeDate = formatter.parse(allLinks.getActiveRealBetFromDate());
                }
                catch(Exception e) {

                }
                // A non-empty from-date that is not before the current moment keeps the plain
                // PlaceBetDialog; both branches here open a PlaceBetDialog, only the second keeps
                // it in the field.
                if(!allLinks.getActiveRealBetFromDate().equals("") && !todayDate.after(activeDate)) {
                    new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId).showDialog();
                }
                else {
                    placeBetDialog = new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            }
            else if(allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId).showDialog();
            }

        }
        else {
            // Users without a nickname must pass the age verification dialog first, which receives
            // the same pick data and needs a MainActivity context.
            if(!Settings.getUserR(getContext()).equals("0")) {
                if(Settings.getNickName(getContext()).equals("")) {
                    verification18Dialog = new Verification18Dialog((MainActivity) getContext(), game,
                            teamTerms, pick, leagueName, leagueId);
                    verification18Dialog.showDialog();
                }
                else {
                    if(allLinks.getDroidRealBet().equals("1")) {
                        Date todayDate = new Date();
                        Date activeDate = new Date();
                        Calendar calendar = Calendar.getInstance();
                        todayDate = calendar.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            activeDate = formatter.parse(allLinks.getActiveRealBetFromDate());
                        }
                        catch(Exception e) {

                        }
                        // The same from-date gate as above: before the date, users get the plain
                        // PlaceBetDialog.
                        if(!allLinks.getActiveRealBetFromDate().equals("") && !todayDate.after(activeDate)) {
                            new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId).showDialog();
                        }
                        else {
                            // After the date, droidBetPopup chooses the dialog: "1" always gives
                            // GameBetDialog and "0" always gives PlaceBetDialog.
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                gameBetDialog = new GameBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            }
                            else if(allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }  else if(Integer.parseInt(allLinks.getDroidBetPopup()) <
                                    Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(getContext()))) {
                                gameBetDialog = new GameBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            }
                            else if(Integer.parseInt(allLinks.getDroidBetPopup()) >=
                                    Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(getContext()))) {
                                placeBetDialog = new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }
                    }
                    else if(allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog(getContext(), game, teamTerms, pick, leagueName, leagueId).showDialog();
                    }
                }
            }
        }
    }

    /**
     * Each tab click counts towards click ads, asks the presenter to change the content and
     * records a stats event whose page code names the tab.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_home: {
                addClickInterstitial();
                // The home tab records the same code "700" as onCreateView.
                presenter.homeClicked();
                if(Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"700");
                }
                else {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"700");
                }
                break;
            }
            // Head to head, statistics, news and commentary record codes "70001" to "70004" in
            // that order.
            case R.id.head_to_head: {
                addClickInterstitial();
                presenter.headToHeadClicked();
                if(Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"70001");
                }
                else {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"70001");
                }
                break;
            }
            case R.id.statistics: {
                addClickInterstitial();
                presenter.statisticsClicked();
                if(Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"70002");
                }
                else {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"70002");
                }
                break;
            }
            case R.id.news: {
                addClickInterstitial();
                presenter.newsClicked();
                if(Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"70003");
                }
                else {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"70003");
                }
                break;
            }

            case R.id.comentary: {
                addClickInterstitial();
                presenter.commentaryClicked();
                if(Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserR(view.getContext()),"70004");
                }
                else {
                    Util.collectUserStats(view.getContext(),"35", Settings.getUserD(view.getContext()),"70004");
                }
                break;
            }
        }
    }

    /**
     * Called by the presenter side through HomeScreenSRView; the WebViewHome client set in
     * onCreateView handles the load.
     */
    @Override
    public void showGame(String url) {
        webView.loadUrl(url);
    }

    /**
     * Removes the pending interstitial runnables and drops their handlers so neither fires after
     * the fragment stops.
     */
    @Override
    public void onStop() {
        if(handlerInterAdMob != null) {
            if(runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }

        if(handlerInter != null) {
            if(runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }


        // Sets "checkSR" to true in the store every time this fragment stops.
        MyApplication.getInstance().set("checkSR", true);
        super.onStop();
    }

    /**
     * Stores this fragment under the "fragment" key each time it becomes active, so other code
     * using the store can reach its current instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
    }
}
