/*
 * Shows the home news feed under a collapsible header that holds a match widget in a WebView, a
 * three-way home/draw/away bet strip and a top banner, which is either the app's own picture
 * banner or a Google AdMob banner. All inputs (terms, links, banners, match odds, news list) are
 * read from the MyApplication singleton map. onCreateView runs prepareData, which calls
 * refreshHeader: that builds the header widgets, defers the banner setup by 100 ms and installs a
 * new news adapter. onViewCreated then measures the header once and shifts the scroll view below
 * it. hidableLayoutInitialHeight, topHeaderAdExists and topHeaderAdHeight together decide that
 * shift. A tap on an odd button goes through placeBet, which picks one of three dialogs from the
 * user and link settings.
 */
package com.pririmex.ui.fragments.home_swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.pririmex.R;
import com.pririmex.fantasygame.GameBetDialog;
import com.pririmex.fantasygame.PlaceBetDialog;
import com.pririmex.fantasygame.Verification18Dialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.fragments.sports_radar.HomeScreenSR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NewsHomeFragment extends Fragment{

    private View view;
    /**
     * Read once when the fragment is constructed and used by MyWebViewClient for its error page;
     * setupOdds reads its own fresh copy each time it runs.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    private GameBetDialog gameBetDialog;
    private Context context;
    private RecyclerView recylerViewNewsItems;
    private ArrayList<HomeScreenNews> newsArrayList;
    private NewsRecyclerAdapter newsAdapter;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private WebView wvWeb;
    private PictureBanner pictureBanner;
    private LinearLayout betOdds,homeOdd,xOdd,awayOdd;
    private AlphaAnimation animation;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private AllLinks allLinks;
    private LinkedHashMap<String,TeamTerms> teamTerms;
    private boolean visibility = false;
    private Handler handler;
    private Bundle bundle;
    private ViewPager viewPager;
    private TextView stickyHeader;
    int sizeOfTopNews = 0;
    private ArrayList<Banner> banners;
    private TextView homeOddTxt,xOddTxt,awayOddTxt;
    private RelativeLayout relative;
    /**
     * Outcome codes passed to the bet dialogs: home is 1, away is 2 and draw is 3, so the codes do
     * not follow the on-screen button order.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;
    private int temp = 0;
    private boolean countUp = true;
    private boolean topNewsHeader;
    private NestedScrollView scrollView;
    private ImageView scrollToBeginning;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout scrollUp;
    private Commercial commercial = null;

    private Timer timer;
    private TimerTask task;

    LinearLayout linear;
    private RadioGroup radioGroup;
    /**
     * Pixel height of the collapsible header (scrollUp), recorded once after the first layout;
     * every scroll view and sticky header translation starts from this value.
     */
    private float hidableLayoutInitialHeight = 0;
    /**
     * Limits the AdMob load callback to one scroll shift per addHeaderBanner call; addHeaderBanner
     * resets it to false each time.
     */
    private boolean moved = false;
    /**
     * Together with topHeaderAdHeight, records whether a top ad is shown and its pixel height, so
     * that later layout passes and banner refreshes can offset the scroll view by header plus ad.
     */
    private boolean topHeaderAdExists = false;
    private int topHeaderAdHeight = 0;
    private boolean firstRun = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not resolved against the
        // container; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_news_home, null);
        // This is the hosting activity's context; it is later cast to MainActivity in several
        // places, so the fragment must be hosted by MainActivity.
        context = view.getContext();

        // Unboxed straight from the singleton, so "topNewsHeader" must hold a Boolean before this
        // view is created.
        topNewsHeader = (Boolean)MyApplication.getInstance().get("topNewsHeader");

        recylerViewNewsItems = (RecyclerView) view.findViewById(R.id.recylerViewNewsItems);

        teamTerms  = (LinkedHashMap<String ,TeamTerms> ) MyApplication.getInstance().get("teamTerms");

        // Must be found before prepareData runs, because refreshHeader passes scrollView to the
        // new adapter.
        scrollView = (NestedScrollView)view.findViewById(R.id.nestedScrollView);


        // Press feedback started on an odd button when it is tapped: it fades from full opacity to
        // 0.2.
        animation = new AlphaAnimation(1.0F, 0.2F);

        // Creates newsAdapter and also sets it on the list once, so the adapter must exist before
        // the setAdapter call below, which sets the same instance again.
        prepareData();



        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(mLayoutManager);
        recylerViewNewsItems.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list lays out at full height and the outer
        // NestedScrollView does all the scrolling.
        recylerViewNewsItems.setNestedScrollingEnabled(false);

        recylerViewNewsItems.setAdapter(newsAdapter);
        // Keeps the list from taking focus, which would otherwise let the outer scroll view jump
        // to it after layout.
        recylerViewNewsItems.setFocusable(false);

        // Only the page the user is currently seeing registers itself and its adapter in the
        // singleton, so other code reaches the visible page's adapter.
        if(getUserVisibleHint() == true){
            MyApplication.getInstance().set("fragment", this);
            MyApplication.getInstance().set("adapter",newsAdapter);
        }
        Log.d("newshome","oncreate");


        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollUp = (RelativeLayout)view.findViewById(R.id.scrollUpPart);
        scrollToBeginning = (ImageView)view.findViewById(R.id.scrollToBeginning);
        coordinatorLayout = (CoordinatorLayout)view.findViewById(R.id.fragmenthome);


        // The header has no height until layout, so this waits for the first global layout, stores
        // the height, shifts the scroll view by header plus any ad height already known, and then
        // removes itself so it runs only once.
        ViewTreeObserver vto = scrollUp.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hidableLayoutInitialHeight = scrollUp.getHeight();

                moveScrollView(topHeaderAdHeight);
                scrollUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        scrollToBeginning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both calls take the scroll view to the top; the shortcut button is then hidden.
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.scrollTo(0, 0);
                scrollToBeginning.animate().alpha(0).setStartDelay(50).setDuration(100);
                scrollToBeginning.setVisibility(View.GONE);
            }
        });

    }

    /**
     * getHitRect fills the rect with the parent's bounds, but getLocalVisibleRect overwrites it
     * with the child's visible part, so only the returned flag matters: true when any part of the
     * child is on screen.
     */
    private boolean isChildVisibleInParent(View parent,View child) {
        Rect rectOfRecyclerParent = new Rect();

        parent.getHitRect(rectOfRecyclerParent);

        return child.getLocalVisibleRect(rectOfRecyclerParent);
    }

    /**
     * Animates the scroll view down to the header height plus distance, for example a header of
     * 300 px with a 138 px ad gives translationY 438. Passing 0 leaves it just under the header.
     * Nothing moves while the header is not VISIBLE.
     */
    private void moveScrollView(int distance){
        if(scrollUp.getVisibility() == View.VISIBLE){
            scrollView.animate().translationY(hidableLayoutInitialHeight + distance).setDuration(100).setStartDelay(50);
        }
    }

    /**
     * Same offset rule as moveScrollView, applied to the sticky header, which also fades to full
     * opacity.
     */
    private void moveStickyHeader(int distance){
        if(scrollUp.getVisibility() == View.VISIBLE){
            stickyHeader.animate().translationY(hidableLayoutInitialHeight + distance).alpha(1).setDuration(100).setStartDelay(50);
        }
    }

    /**
     * Hides both ad containers and clears the ad flags, then looks for the first banner with
     * position "0", type "1" and page index "1" and shows it as a picture banner. If none matches
     * and the AdMob status of the last banner scanned is "1", it loads an AdMob banner into
     * adSpace instead. For example, banners [A with status "0", B with status "1"] and no match
     * ends the loop on B, so AdMob is used.
     */
    private void addHeaderBanner(){
        final PictureBanner banner =  (PictureBanner)view.findViewById(R.id.banner_header);
        final RelativeLayout adSpace = (RelativeLayout)view.findViewById(R.id.adspace);

        // A new AdView is built on every call; it is only added to adSpace in the AdMob branch.
        final AdView googleAdView = new AdView(view.getContext());

        adSpace.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        moved = false;
        topHeaderAdExists = false;

        // A null or empty banner list shows no ad and goes straight to the final offset
        // adjustment.
        if(banners != null && banners.size() > 0){
            String googleAdMobEnabled = "";
            boolean googleAdShown = false;
            for (int ii = 0; ii < banners.size(); ii++) {
                // Overwritten on every pass, so after the loop this holds the status of the banner
                // where the loop stopped.
                googleAdMobEnabled = banners.get(ii).getGoogleAdMobStatus();
                if (banners.get(ii).getPosition().equals("0") && banners.get(ii).getBannerType().equals("1") && banners.get(ii).getAppPageIndex().equals("1")) {
                    banner.setVisibility(View.VISIBLE);
                    googleAdShown = true;
                    // Commercial fills the picture banner and gets the activity's openWeb as its
                    // click target.
                    commercial = new Commercial(context, banners.get(ii), banner, ((MainActivity) context).openWeb);
                    commercial.loadData(0);
                    topHeaderAdExists = true;
                    // The banner's height as given in its layout params becomes the extra scroll
                    // offset.
                    topHeaderAdHeight = banner.getLayoutParams().height;
                    break;
                }
            }

            if(!googleAdShown && googleAdMobEnabled.equals("1")) {
                banner.setVisibility(View.GONE);
                googleAdView.setAdSize(AdSize.BANNER);
                googleAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adSpace.addView(googleAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                googleAdView.loadAd(adRequest);
                // The shift happens only once the ad has actually loaded, because the load is
                // asynchronous; by then the method below has already returned.
                googleAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adSpace.setVisibility(View.VISIBLE);

                        // getGoogleAdTopHeaderHeight is positive on any screen, so the comparison
                        // holds and moved is what limits this to a single shift.
                        if(!moved && hidableLayoutInitialHeight < (hidableLayoutInitialHeight + getGoogleAdTopHeaderHeight())){
                            moveScrollView(getGoogleAdTopHeaderHeight());
                            moved = true;
                            topHeaderAdExists = true;
                            topHeaderAdHeight = getGoogleAdTopHeaderHeight();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // A failed load only hides the space; the scroll offset is left as it was.
                        adSpace.setVisibility(View.GONE);

                    }
                });
            }
        }

        // topHeaderAdHeight is not cleared above, so a positive value left by an earlier call with
        // no ad now sends the scroll view back under the header alone. A picture banner found now
        // shifts it by that banner's height. In the AdMob path topHeaderAdExists is still false
        // here, so the load callback makes the later shift.
        if(!topHeaderAdExists && topHeaderAdHeight > 0){
            moveScrollView(0);
        }else if(topHeaderAdExists && topHeaderAdHeight > 0){
            moveScrollView(topHeaderAdHeight);
        }
    }

    public int getGoogleAdTopHeaderHeight(){
        // Pixel height of a standard 50 dp AdMob banner, rounded up; for example, density 2.75
        // gives 137.5, which becomes 138.
        return (int)Math.ceil(50 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the header widgets, schedules the banner setup 100 ms later (reading the banner
     * list from the singleton at that time), and replaces the adapter with a new one over a copy
     * of the home news list. The new Handler binds to the calling thread's looper, so this must be
     * called on the main thread.
     */
    public void refreshHeader() {
        addHeaderItems();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                addHeaderBanner();
            }
        },100);

        // The copy keeps later changes to the adapter's list out of the singleton's list.
        // "homeScreenArrayList" must already be set, because the copy constructor needs a non-null
        // list.
        newsArrayList = new ArrayList<>((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));

        // getActivity() is used directly, so this only works while the fragment is attached.
        newsAdapter = new NewsRecyclerAdapter(newsArrayList, view.getContext(), getActivity().getSupportFragmentManager(), scrollView);

        recylerViewNewsItems.setAdapter(newsAdapter);
    }

    private void addHeaderItems() {
        // Refreshed first because addSportsRadarView and placeBet both read allLinks.
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");

        pictureBanner = (PictureBanner)view.findViewById(R.id.banner_header);

        addSportsRadarView();

        setupOdds();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the explain text, then branches on the flag of the home match odds. Flag 2 with the bet
     * game enabled shows the strip, unless the home odd is "-". If the match id is already in
     * betMatchIds, the buttons are dimmed and only report that a bet exists; otherwise they are
     * made active. Flag 1 shows the explain text as a "who will win" prompt without odds. No home
     * match hides the whole section.
     */
    public void setupOdds(){
        betOdds = (LinearLayout) this.view.findViewById(R.id.live_odds);
        homeOdd = (LinearLayout) this.view.findViewById(R.id.home_odd_button);
        xOdd = (LinearLayout) this.view.findViewById(R.id.x_odd_button);
        awayOdd = (LinearLayout)this.view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView)this.view.findViewById(R.id.odd_home);
        xOddTxt = (TextView)this.view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView)this.view.findViewById(R.id.odd_away);
        relative = (RelativeLayout)this.view.findViewById(R.id.relative);

        TextView explain = (TextView)this.view.findViewById(R.id.explain);
        // This local copy hides the field; "appTerms" must be non-null here, because isEmpty is
        // called on it.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if(!appTerms.isEmpty()) {
            explain.setText((appTerms.get("homeGameBetInfo") == null) ? "Select the game results" : appTerms.get("homeGameBetInfo").getTerm());
        }

        if(MyApplication.getInstance().get("homeMatchOdds") != null) {
            if (((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getFlag() == 1) {
                explain.setText((appTerms.get("whoWillWinn") == null) ? "Who will win?" : appTerms.get("whoWillWinn").getTerm());
            }
            // The match id as a string, used as the key into betMatchIds.
            String mathcIds = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());

            if (((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getFlag() == 2) {
                if(((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")){
                    relative.setVisibility(View.VISIBLE);
                    this.betOdds.setVisibility(View.VISIBLE);
                    this.homeOddTxt.setText(((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getHomeShortName());
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                        this.xOddTxt.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null) ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm() : "DRAW");
                    }
                    this.awayOddTxt.setText(((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getAwayShortName());
                    if (((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getHomeOdd().equals("-")) {
                        this.betOdds.setVisibility(View.GONE);
                    } else {
                        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")) != null) {
                            LinkedHashMap<String, String> betMatchsIds = ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"));
                            Log.d("", "");
                            if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(mathcIds)) {
                                // The dimmed labels and the replaced listeners make every tap only
                                // show the "already placed" message.
                                homeOddTxt.setAlpha(0.4f);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                                awayOddTxt.setAlpha(0.4f);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                                xOddTxt.setAlpha(0.4f);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                            } else {
                                setupAvailableOdds();
                            }
                        } else {
                            setupAvailableOdds();
                        }
                    }
                }else{
                    relative.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                    // Records that the bet strip is hidden.
                    visibility = false;
                }

            } else if (((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getFlag() == 1) {
                // Flag 1 keeps the container and its explain text but hides the odd buttons.
                betOdds.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);

            }
        }else {
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;
        }

    }

    /**
     * Shows the "bet already exists" term, falling back to fixed English text when the term is
     * missing.
     */
    private void placedBet(){
        showDefaultNotification((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") ==null)?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
    }

    /**
     * Restores full opacity and sets listeners. Each listener re-reads the odd from the singleton
     * when tapped, so a value that has since become "-" shows the no-odds message instead of a
     * dialog. A "-" draw or away odd at setup hides the strip, but the listeners are still
     * attached.
     */
    private void setupAvailableOdds(){
        this.homeOdd.setAlpha(1.0f);
        this.homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });
        if(((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getxOdd().equals("-")){
            this.betOdds.setVisibility(View.GONE);
        }
        this.xOdd.setAlpha(1.0f);
        this.xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);

                }
            }
        });
        if(((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getAwayOdd().equals("-")){
            this.betOdds.setVisibility(View.GONE);
        }
        this.awayOdd.setAlpha(1.0f);
        this.awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }
            }
        });
    }

    /**
     * Shows the "no odds" term, or fixed English text when the term is missing.
     */
    private void noOdds(){
        showDefaultNotification((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") ==null)?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
    }

    /**
     * homeOdd is the chosen outcome code (HOME_BET, DRAW_BET or AWAY_BET). When getUserR is "0",
     * each shown branch opens PlaceBetDialog. Otherwise an empty nickname opens
     * Verification18Dialog, a flag 1 match is refused as live, and the real-bet and popup settings
     * decide between GameBetDialog and PlaceBetDialog.
     */
    private void placeBet(int homeOdd){
        if(Settings.getUserR(context).equals("0")){
            if(allLinks.getDroidRealBet().equals("1")){
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                Date startD11 = new Date();
                Calendar startC11 = Calendar.getInstance();
                Date currentDate = new Date();
                try {
                    // A date that fails to parse leaves startD11 at the instant it was created, no
                    // later than currentDate.
                    startD11 = dateFormat1.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception pe) {
                }
                // An empty start date means real betting has no start restriction, so the dialog
                // opens straight away.
                if(!allLinks.getActiveRealBetFromDate().equals("")){
                    if(currentDate.after(startD11)){
                        placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                        placeBetDialog.showDialog();
                    }else{
                        new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                }else{
                    placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                }
            }else if(allLinks.getDroidRealBet().equals("0")){
                new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
            }
        }else if(!Settings.getUserR(context).equals("0")){
            if(Settings.getNickName(context).equals("")){
                verification18Dialog = new Verification18Dialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
            }else{
                // Flag 1 marks a live match; such matches are refused with the notification in the
                // else branch.
                if(((Games) (MyApplication.getInstance().get("homeMatchOdds"))).getFlag() != 1){
                    if(allLinks.getDroidRealBet().equals("1")){
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        Date startD11 = new Date();
                        Calendar startC11 = Calendar.getInstance();
                        Date currentDate = new Date();

                        try {
                            startD11 = dateFormat1.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception pe) {
                        }
                        if(!allLinks.getActiveRealBetFromDate().equals("")){
                            if(currentDate.after(startD11)){
                                // Popup "1" always uses GameBetDialog and "0" always uses
                                // PlaceBetDialog. Any other value is compared as an integer with
                                // the user's bet count. For example, popup "3" with 5 bets gives 3
                                // < 5, so GameBetDialog; with 2 bets, PlaceBetDialog.
                                if(allLinks.getDroidBetPopup().equals("1")){ //Sa pop-up
                                    gameBetDialog = new GameBetDialog((MainActivity) context, (Games) (MyApplication.getInstance().get("homeMatchOdds")), teamTerms, homeOdd, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                    gameBetDialog.showDialog();
                                }else if(allLinks.getDroidBetPopup().equals("0")) { // Bez pop-up
                                    placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                    placeBetDialog.showDialog();
                                }else if(Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))){
                                    gameBetDialog = new GameBetDialog((MainActivity) context, (Games) (MyApplication.getInstance().get("homeMatchOdds")), teamTerms, homeOdd, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                    gameBetDialog.showDialog();
                                }else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))){
                                    placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                    placeBetDialog.showDialog();
                                }
                            }else{
                                new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                            }
                        }else{
                            if(allLinks.getDroidBetPopup().equals("1")){ //Sa pop-up
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) (MyApplication.getInstance().get("homeMatchOdds")), teamTerms, homeOdd, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            }else if(allLinks.getDroidBetPopup().equals("0")) { // Bez pop-up
                                placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }else if(Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))){
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) (MyApplication.getInstance().get("homeMatchOdds")), teamTerms, homeOdd, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            }else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))){
                                placeBetDialog = new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }
                        }
                    }else if(allLinks.getDroidRealBet().equals("0")){
                        new PlaceBetDialog((MainActivity)context,(Games) (MyApplication.getInstance().get("homeMatchOdds")),teamTerms,homeOdd,((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                }else{
                    showDefaultNotification((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") ==null)?"Cannot bet on match that is live.":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm());
                }
            }
        }
    }




    /**
     * When the home match id is not "0", sets up a WebView with JavaScript and DOM storage, a
     * transparent background and a tap listener, and loads the match widget for that id. An id of
     * "0" hides the WebView.
     */
    private void addSportsRadarView(){

        // This is the manager this fragment belongs to; the tap handler adds HomeScreenSR over
        // R.id.fragment_main and puts it on the back stack, so Back returns here.
        fragmentManager = getFragmentManager();

        wvWeb = (WebView)view.findViewById(R.id.wvWeb);
        if(!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")){
            // Makes the WebView visible once a page finishes and replaces host-lookup failures
            // with a message.
            wvWeb.setWebViewClient(new MyWebViewClient());

        wvWeb.getSettings().setDomStorageEnabled(true);
        wvWeb.getSettings().setJavaScriptEnabled(true);


            // Tells a tap from a drag. DOWN then UP opens the match details; DOWN, MOVE, UP only
            // resets the state. The listener returns false, so the WebView still receives every
            // event and can scroll.
            wvWeb.setOnTouchListener(new View.OnTouchListener() {
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;

                private int fingerState = FINGER_RELEASED;

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;
                        case MotionEvent.ACTION_UP:
                            // a release that was not a drag opens the match details
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("home",true);
                                bundle.putString("livegame", allLinks.getHomeMatchID());
                                fragment = new HomeScreenSR();
                                fragment.setArguments(bundle);
                                fragmentManager.beginTransaction() .add(R.id.fragment_main, fragment).addToBackStack(null).commit();

                            } else if (fingerState == FINGER_DRAGGING) fingerState = FINGER_RELEASED;
                            else
                                fingerState = FINGER_UNDEFINED;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A MOVE counts as a drag only after a DOWN; a MOVE that arrives in
                            // any other state marks the gesture UNDEFINED.
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) fingerState = FINGER_DRAGGING;
                            else fingerState = FINGER_UNDEFINED;
                            break;
                        default:
                            // Other actions, such as cancel or extra pointers, mark the gesture
                            // UNDEFINED; a later UP still opens the details.
                            fingerState = FINGER_UNDEFINED;
                    }
                    return false;
                }
            });
        // Alpha 0x00 makes the background fully transparent, so the header shows through until the
        // page draws.
        wvWeb.setBackgroundColor(0x00FFFFFF);
        String dayLight = Utils.dayLightSavingTime();
            // The query carries the home match id, the daylight-saving suffix from Utils and the
            // user's language setting.
            String sra = "https://www.sportsapp.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + allLinks.getHomeMatchID() + dayLight + "&apid=35&lang=" + Settings.getLanguage(context);
    wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.loadUrl(sra);

        } else if (((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") || ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")){
            wvWeb.setVisibility(View.GONE);
        }
    }

    private void prepareData(){
        refreshHeader();
    }

    /**
     * getDimension already returns the _1dp resource in pixels, and applyDimension then treats
     * that number as dp and scales it by density again. For example, a resource of 3 px at density
     * 3 yields 9, truncated to int.
     */
    public int dpToPx(Context con){
        Resources r = con.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, r.getDimension(R.dimen._1dp), r.getDisplayMetrics());
        return (int) px;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on the first pause, so it is true only until the fragment has been paused once.
        firstRun = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // When the adapter reports an ad click, Util.stopPosition is reset and the list is redrawn
        // before the user sees it again.
        if(newsAdapter != null) {
            if (newsAdapter.getAddClickedFlag() == true) {
                Util.stopPosition = 0;
                newsAdapter.notifyDataSetChanged();
            }
        }

        // The same stats call is made with the registered user id when logged in, and with the
        // getUserD id otherwise.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"35",Settings.getUserR(context),"10");
        }else {
            Util.collectUserStats(context,"35",Settings.getUserD(context),"10");
        }
    }

    /**
     * Shows an error-style message in MainActivity's notification view, but only when that view is
     * currently GONE, so a call made while a message is up is dropped. The view is hidden again
     * after 2500 ms. "notificationHeight" must hold a Long and "textSizeNotification" an Integer.
     */
    public void showDefaultNotification(String info) {
        if(((MainActivity)context).notification.getVisibility() == View.GONE){
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,info,((Long)MyApplication.getInstance().get("notificationHeight")),((Integer)MyApplication.getInstance().get("textSizeNotification")),((MainActivity)context).notification,2000,500);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            },2500);

        }
    }


    /**
     * Reveals the WebView when a page finishes and swaps host-lookup failures for a short local
     * message.
     */
    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Only a failed host lookup is handled; other errors leave the page as the WebView
            // shows it.
            switch (errorCode) {
                case WebViewClient.ERROR_HOST_LOOKUP:
                    hideErrorPage(view);
                    break;

            }
        }

        /**
         * Uses the appTerms field read when the fragment was built, wrapping the "networkProblem"
         * term in html tags, or falls back to a fixed "No data" page.
         */
        private void hideErrorPage(WebView view) {
            if(appTerms.get("networkProblem") != null) {
                view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            }else {
                String error ="<html>No data</html>";
                view.loadData(error,"text/html; charset=utf-8", "UTF-8");
            }
        }

    }
}
