/*
 * Runs the app's main screen: a toolbar, a navigation drawer and one fragment container, with home
 * news loaded first. Unless ListCheckUtil.chekingData() sends the user to the splash screen,
 * onCreate starts the bet download, binds the views, builds the drawer menu from the shared
 * "appTerms" and wParser entries, and shows NewsHomeFragment. Most shared state lives in the
 * MyApplication map, including appContext, the drawer, mainActive, webSocialBool and the current
 * fragment. The lifecycle methods work as a pair: onStop reports time and stats and sets
 * redownload once the app is in the background, and the next onResume reloads data unless the
 * activity was left to show web content. Fragment opening, data loading and the profile picture
 * are handed to MainPresenter, which calls back through the MainView methods here.
 */
package com.pririmex.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.OpenWeb;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.WraperParser;
import com.veldanor.service.main.AsyncResponsePush;
import com.veldanor.service.main.SendToken;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.UtilResponse;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pririmex.R;
import com.pririmex.fantasygame.DownloadUserBets;
import com.pririmex.models.HistoryScreenEvent;
import com.pririmex.models.LegionNecaxaDetailsEvent;
import com.pririmex.models.OpenWebLinkEvent;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.ui.activities.main.MainPresenter;
import com.pririmex.ui.activities.main.MainPresenterImpl;
import com.pririmex.ui.activities.main.MainView;
import com.pririmex.ui.download.DownloadDataPresenter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.home_swipe.NewsHomeFragment;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.FragmentUtils;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.LogoutUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.VersionProtectDialog;
import com.pririmex.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several callback interfaces so that the presenter, the drawer adapter, the token
 * sender, the dialogs and the banner code can call back into it. Each of them is given this
 * activity as its delegate.
 */
public class MainActivity extends AppCompatActivity implements UtilResponse, AsyncResponsePush, DataDialogResponse,
        HandleFragments, View.OnClickListener, MainView, OpenWeb {
    /**
     * Fetched once when the activity is constructed. Other methods call
     * MyApplication.getInstance() directly and use the same get and set keys.
     */
    private final MyApplication myApp = MyApplication.getInstance();
    /**
     * Set in addUser to "7" when notifications are enabled and to "0" otherwise, then sent along
     * with the token.
     */
    private String pushValue = "";
    /**
     * Passed to every LogoutUtil created in onClick. No code in this class assigns it after its
     * initial false.
     */
    private boolean hiddeDialog = false;

    private View contentView;
    private int downloadCounter = 0;
    /**
     * Counts drawer closes since refreashAdapter last ran, so that only the first close rebuilds
     * the drawer adapter.
     */
    private int adapterRefreash = 0;

    public boolean openedWebTab = false;
    public OpenWeb openWeb;

    private Drawable toolbarIcon;
    private RelativeLayout menuHeader, rlNotification;
    private DrawerLayout drawer;
    private DownloadDataPresenter downloadPresenter;
    public DownloadUserBets downloadUserBets;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Menu data read from the shared map under wParser in setupMenu and replaced by createMenu.
     * Every new CreateDrawerAdapter and LogoutUtil is handed the current value.
     */
    private WraperParser wraperParser;
    private Toolbar toolbar;
    /**
     * Copy of the shared app terms converted into the drawer module's own AppTerm type. It is
     * rebuilt by setupMenu and refreshMenu and passed to each drawer adapter.
     */
    private LinkedHashMap<String, com.tordebex.pojo.AppTerm> termsForModul;
    private ImageView ivProfileIcon, backgroundImage;
    /**
     * Last bitmap delivered to showFBImage. It stays null until that download succeeds, and
     * LogoutUtil receives whatever value it holds at click time.
     */
    private Bitmap facebookImg;
    private Bundle bundle;
    private String DEBUG_TAG = "option";
    /**
     * Set by onStop when the app has gone to the background. onResume clears it before starting
     * the reload, so one background trip causes at most one reload.
     */
    private boolean redownload = false;
    /**
     * Initialised while the activity object is constructed. Several methods reassign it from
     * getSupportFragmentManager() before starting a transaction.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    private MainPresenter presenter;
    private boolean firstTimeInApp = true;
    private boolean clickedRank = false;
    /**
     * Last fragment this activity placed into fragment_main. Home and rankings fragments are also
     * stored under the shared "fragment" key, which resetAdapters clears on back.
     */
    public Fragment fragment;
    boolean loadOnce = false;
    public MainActivity mainActivity;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * Start of the visible period, written in onStart and read in onStop to compute the seconds
     * passed to Utils.measureTime.
     */
    private long currentTime;
    public RelativeLayout notification;
    private NoInternetDialog noInternetDialog;
    /**
     * Assigned only through dismisPopUp. It is dismissed when the drawer slides or closes, on back
     * while the drawer is open, and from the right-icon click.
     */
    private PopupWindow popupWindow;
    private LinkedHashMap<String, ImageView> menuImageViews;
    List<ImageView> imageViews;
    private int lastFragmentType = 0;
    private String lastClickedMenuIndex = "";
    private boolean previouslyOpened = false;
    /**
     * Fade from full opacity to 0.2, played on the header or icon view that was clicked.
     */
    private AlphaAnimation animation;
    private ImageView lastClickedImageView;
    private FrameLayout layout;
    private String secondLastClickedImageView = "";
    private CreateDrawerAdapter drawerAdapter;
    private CoordinatorLayout frame;
    private boolean standingsClicked = false;
    /**
     * Created in setupStartingItems, and onStop empties its queue. closeDrawer, downloadUserImg
     * and showNotificationErr post through their own new Handler objects instead.
     */
    private android.os.Handler handler;
    private RelativeLayout menuBackgorund;
    /**
     * Most recent LogoutUtil created by a header click. closePopUpWindow hides its dialog on stop
     * and before a reload.
     */
    LogoutUtil logout;
    private Typeface bariol;
    /**
     * Touch coordinates that onTouchEvent records on finger down and finger up while the drawer is
     * closed.
     */
    float x1,x2;
    float y1, y2;
    /**
     * Filled by ButterKnife.bind in onCreate from the background_image1 view of activity_main.
     */
    @BindView(com.pririmex.R.id.background_image1)
    ImageView normalBg;
    /**
     * Created in addUser. It subscribes to the "global" messaging topic when a
     * "registrationComplete" broadcast arrives.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Resizes the window when the soft keyboard appears, so that input fields in fragments
        // stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must follow setContentView, because binding looks up views in the layout that call
        // inflates.
        ButterKnife.bind(this);
        //ADS
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");



        // When the check returns true, the activity finishes and hands over to SplashActivity. In
        // that case none of the setup below runs.
        if (ListCheckUtil.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            MainActivity.this.finish();
            startActivity(intent);
        } else {
            // Runs before any view setup because it only needs stored settings and the shared
            // "allLinks" entry.
            downloadBets();

            // Must precede setupRestOfLayout, which uses the drawer, toolbar, fragment manager and
            // presenter created here.
            setupStartingItems();

            setupRestOfLayout();

            //make custom dialog for betting link
            DateConverterUtil.setupBetDialog(this, (AllLinks) MyApplication.getInstance().get("allLinks"));
        }


    }

    private void setupStartingItems() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Root content view. Its window token is used by the drawer toggle to hide the keyboard
        // when the drawer opens.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        animation = new AlphaAnimation(1F, 0.2F);
        openWeb = this;
        mainActivity = this;
        frame = findViewById(R.id.coordiantor);
        drawer = findViewById(R.id.drawer_layout);
        layout = findViewById(R.id.fragment_main);
        notification = findViewById(R.id.status_notification);
        notification.setVisibility(View.GONE);

        // Publishes this activity and the drawer in the shared map. createMenu later reads the
        // drawer back from there instead of using the field.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        MyApplication.getInstance().set(SingletoneMapKeys.drawerObject, drawer);
        // A transparent scrim keeps the content behind the open drawer from being dimmed.
        drawer.setScrimColor(Color.TRANSPARENT);

        MyApplication.getInstance().set(SingletoneMapKeys.homeSCounter, 0);
        // onClick reads this flag. While it is true, the right toolbar icon opens LeaguesFragment.
        MyApplication.getInstance().set("openRankingsFragment", true);

        // Valid only after setSupportActionBar above. An empty title leaves the toolbar without
        // text.
        getSupportActionBar().setTitle("");
        downloadPresenter = new DownloadDataPresenterImpl(this);
        // popupWindow is still null at this point, because it is only assigned later through
        // dismisPopUp.
        presenter = new MainPresenterImpl(this, downloadPresenter, popupWindow);

        handler = new android.os.Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the @Subscribe handlers below receive events
        // only while the activity is started.
        EventBus.getDefault().register(this);
        // Publishes the activity under "mainActivity" and marks it active. onStop sets mainActive
        // back to false.
        myApp.set("mainActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive, true);
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stored again on every resume, not only during setup, so the shared appContext entry
        // refers to this activity whenever it is in front.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Closes any open bet result dialog from the bet download when the user returns.
        if (downloadUserBets != null && downloadUserBets.betResultDialog != null)
            downloadUserBets.betResultDialog.dismis();

        // Reloads only after onStop saw the app go to the background.
        if (redownload) {


            // openLink sets webSocialBool when it leaves for web content. Returning from that web
            // view therefore only clears the flag and skips the reload.
            if (!(boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool)) {

                MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, true);

                // Hides the login dialog and closes the drawer first, so the reload starts from a
                // closed menu.
                closePopUpWindow();
                closeDrawer(null, null);

                // Cleared before the downloads start, so a later resume does not repeat the reload
                // unless another onStop sets the flag again.
                redownload = false;
                downloadBets();

                presenter.redownloadData();

            } else {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
            }


        }

        // The same receiver is registered for two actions. broadcastReceiver is created in
        // addUser, so it is null if onCreate went to the splash screen. onPause unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("pushNotification"));

        // Clears the app's shown notifications each time the screen comes to the front.
        NotificationUtils.clearNotifications(getApplicationContext());


    }

    @Override
    protected void onPause() {
        // Mirrors the two registrations in onResume. One call removes the receiver for both
        // actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    private void closePopUpWindow() {
        // setDialog() is read as a getter here. The dialog is hidden only if it exists and is
        // currently showing.
        if (logout != null && logout.setDialog() != null)
            if (logout.setDialog().isShowing()) logout.hiddeDialog();
    }

    @Override
    protected void onStop() {
        // Paired with the register in onStart.
        EventBus.getDefault().unregister(this);
        closePopUpWindow();

        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive, false);

        // Stats are sent only when the user did not leave for web content, the app is in the
        // background and a network connection is present. All three conditions must hold.
        if (!(boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool)) {

            if (NotificationUtils.isAppIsInBackground(this)) {

                if (NetworkConnectionUtil.isNetworkConnected(this)) {
                    new SendUserImpressionsAndClicks(this, "35")
                            .executeOnExecutor
                                    (AsyncTask.THREAD_POOL_EXECUTOR);
                    new SendUserStat(MainActivity.this, "35").execute(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

        // Whole seconds since onStart. Integer division truncates, so 125400 ms gives 125.
        long totalTime = (System.currentTimeMillis() - currentTime) / 1000L;

        Utils.measureTime(getBaseContext(), totalTime);

        // Marks the next onResume as a return from the background so that it reloads data.
        if (NotificationUtils.isAppIsInBackground(getBaseContext()))
            redownload = true;

        loadOnce = false;
        super.onStop();
    }

    @Override
    public void openLink(Banner banner) {
        // Records in the shared map that a banner was opened.
        MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, true);
        // "1" opens the banner inside the app. Any other value starts an external VIEW intent on
        // the target URL.
        if (banner.getOpenInApp().equals("1")) {

            // On API 24 and later the URL goes to WebChromeLoader. webSocialBool is set so that
            // coming back does not trigger the onResume reload or the background stats in onStop.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);

                new WebChromeLoader(banner.getTargetUrl(), this);

                //fragment on back stack*************
                fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                closeDrawer(null, null);

            } else {

                // On older versions a WebSocialFragment receives the URL as its "link" argument
                // and replaces fragment_main after the back stack is cleared.
                bundle = new Bundle();

                //fragment on back stack*************
                fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new WebSocialFragment();
                bundle.putString("link", banner.getTargetUrl());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).commit();

                closeDrawer(null, null);
            }


        } else {
            // Setting webSocialBool before leaving the app skips the reload in onResume and the
            // stats in onStop.
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(banner.getTargetUrl())));
        }


    }

    private void setupRestOfLayout() {
        // addUser must run here in onCreate, because it creates the receiver that onResume
        // registers afterwards.
        addUser();
        setupMenu();
        refreshUserPictureLayouts();
        // If the drawer is already open at this point, it is locked open.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);

        // Clears the old home fragment and the back stack, then adds NewsHomeFragment as the
        // single "HomeScreen" entry. onBackPressed pops only when more than one entry exists, so
        // this base entry stays.
        FragmentUtils.clearHomeFrag(fragmentManager);

        //clear back stack
        FragmentUtils.clearFragmentBackStack(fragmentManager);

        fragment = new NewsHomeFragment();
        MyApplication.getInstance().set("fragment", fragment);

        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").commit();
        drawer.closeDrawer(GravityCompat.START);
    }

    private void setupMenu() {
        // Both shared entries must already be present. A null "appTerms" map would throw in the
        // loop below.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        wraperParser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);

        // A LinkedHashMap keeps the term order of the shared map while each term is copied into
        // the drawer module's AppTerm type.
        termsForModul = new LinkedHashMap<>();
        for (Map.Entry<String, AppTerm> entry : appTerms.entrySet()) {
            com.tordebex.pojo.AppTerm appTerm = new com.tordebex.pojo.AppTerm();
            appTerm.setTermID(entry.getValue().getTermID());
            appTerm.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), appTerm);
        }

        // An adapter is created only if none exists yet. createMenu, refreshMenu and
        // refreashAdapter replace it later.
        if (drawerAdapter == null)
            drawerAdapter = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Toggle that links the drawer to the toolbar's navigation button. It also hides the popup
        // when the drawer slides or closes, and hides the keyboard when the drawer opens.
        ActionBarDrawerToggle result = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                if(popupWindow != null) popupWindow.dismiss();

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // hide the keyboard when the drawer opens
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);

                super.onDrawerOpened(drawerView);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Brings the sliding drawer to the front and requests a new layout, so the drawer
                // is drawn above the content while it moves.
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();

                if(popupWindow != null) popupWindow.dismiss();
            }
        };
        drawer.addDrawerListener(result);
        // Sets the toolbar navigation icon to match the drawer's current open or closed state.
        result.syncState();
        toolbarIcon = toolbar.getNavigationIcon();

        LinkedHashMap<String, AppTerm> hmTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        fragmentManager = getSupportFragmentManager();

        RelativeLayout navigationHeader = (RelativeLayout) findViewById(R.id.rl_right_icon);
        TextView tvNameOfUser = (TextView) findViewById(R.id.tvNameOfUser);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.navigation_header);

        rl.setOnClickListener(this);
        navigationHeader.setOnClickListener(this);
        // Guests see the "holaGuest" term. Logged-in users see "holaUser", a comma and a space,
        // then the stored name, so the term "Hi" gives "Hi, " followed by the name. If the
        // "holaUser" term is missing, the text is "Hello".
        if (!Settings.isLoggedIn(this)) {
            tvNameOfUser.setText(hmTerms.get("holaGuest").getTerm());
        } else {

            if (hmTerms.get("holaUser") == null) {
                tvNameOfUser.setText("Hello");
            } else {
                tvNameOfUser.setText(hmTerms.get("holaUser").getTerm() + ", " + Settings.getName(this));
            }

        }

    }

    public void refreshUserPictureLayouts() {
        // The navigation_header1 variant is hidden, and menuHeader ends up pointing at
        // navigation_header.
        menuHeader = (RelativeLayout) findViewById(R.id.navigation_header1);
        menuHeader.setVisibility(View.GONE);
        menuHeader = (RelativeLayout) findViewById(R.id.navigation_header);
        ivProfileIcon = (ImageView) findViewById(R.id.user_picture);
        menuHeader.setOnClickListener(this);
        // Starts the delayed profile-picture download. Its result reaches showFBImage or
        // showFBImageErr.
        downloadUserImg();
    }


    /**
     * Rebuilds the drawer adapter for new menu data. If the drawer is closed, the rebuild happens
     * at once. If it is open, a one-shot listener defers the rebuild until the drawer closes.
     */
    public void createMenu(WraperParser wraperParser) {

        this.wraperParser = wraperParser;
        drawerAdapter = null;

        // Read from the shared map, where setupStartingItems stored it.
        drawer = (DrawerLayout) MyApplication.getInstance().get(SingletoneMapKeys.drawerObject);

        boolean isMenuOpened = false;

        if (drawer.isDrawerOpen(GravityCompat.START))
            isMenuOpened = true;
        else {
            drawerAdapter = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);

        }

        // rebuild the adapter once the open drawer closes
        if (isMenuOpened)
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {


                    drawerAdapter = new CreateDrawerAdapter(MainActivity.this.wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                    // The listener removes itself after its first close, so later closes do not
                    // rebuild the adapter again.
                    drawer.removeDrawerListener(this);

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
    }

    private void addUser() {

        // Chooses the push flag sent with the token: "7" when notifications are enabled, "0" when
        // they are not.
        if (NetworkConnectionUtil.isNotificationEnabled(getApplicationContext()))
            pushValue = "7";
        else
            pushValue = "0";
        SendToken sendToken = new SendToken(getApplicationContext(), "35", com.pririmex.settings.Settings.getFirebasetToken(getApplicationContext()), pushValue);
        // The task's response is delivered to beginPushResponse in this activity.
        sendToken.asyncResponsePush = this;
        sendToken.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                }
            }
        };
    }

    public void lockNavigationDrawer() {
        // Unlike the other two lock methods, this one resets the drawer to its default lock state
        // rather than fixing it open or unlocked.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    }

    /**
     * Hides the given loading indicator and shows the given image, skipping whichever is null. It
     * then closes the drawer after a 100 ms delay. Every caller in this class passes two nulls.
     */
    public void closeDrawer(AVLoadingIndicatorView animation, ImageView imageView) {
        if (animation != null)
            animation.setVisibility(View.INVISIBLE);
        if (imageView != null)
            imageView.setVisibility(View.VISIBLE);

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        drawer.closeDrawer(GravityCompat.START);

                    }
                }, 100);
    }

    public void unLockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void realLockNavifationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    @Override
    public void onBackPressed() {

        // Clears the shared "fragment" entry on every back press, before any navigation happens.
        resetAdapters();

        // This local variable looks the drawer up again by id and shadows the field.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it and dismisses the popup. Nothing is popped
        // from the back stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            if (popupWindow != null) popupWindow.dismiss();
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // The base home entry is never popped. With one entry, back does nothing here, and
            // super.onBackPressed is not called.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            }
        }

        // When the shared flag exists and is true, the whole back stack is cleared after the
        // normal back handling.
        if (MyApplication.getInstance().get(SingletoneMapKeys.clubsNewsFragAlive) != null) {
            boolean isAlive = (boolean) MyApplication.getInstance().get(SingletoneMapKeys.clubsNewsFragAlive);
            if (isAlive)
                FragmentUtils.clearFragmentBackStack(getSupportFragmentManager());
        }
    }

    private void resetAdapters() {
        MyApplication.getInstance().set("fragment", null);
    }

    private void downloadUserImg() {
        // After 100 ms the presenter downloads the profile picture, unless the stored value is
        // "0".
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (!com.pririmex.settings.Settings.getFacebookProfilePicture(getBaseContext()).equals("0"))
                            presenter.downloadFBImage();
                    }
                }, 100);

    }

    private void downloadBets() {

        // The download starts only when the stored user value is not "0" and the shared "allLinks"
        // entry has the bet game flag set to "1". Both strings are compared exactly.
        if (!Settings.getUserR(getBaseContext()).equals("0"))
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                // Kept in a public field so that onResume can dismiss its result dialog.
                downloadUserBets = new DownloadUserBets(this);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Log.i("download_userbet_data", "download_userbet_data");
            }
    }

    @Override
    public void openFragment(String fragmentTag, View view, AVLoadingIndicatorView animation, ImageView imageView) {

        // Resets the standings flag set by the right-icon click, then leaves the fragment choice
        // to the presenter.
        standingsClicked = false;

        presenter.setupFragments(fragmentTag, view, animation, imageView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {

        // Coordinates are tracked only while the drawer is closed.
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            switch (touchEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x1 = touchEvent.getX();
                    y1 = touchEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    x2 = touchEvent.getX();
                    y2 = touchEvent.getY();
                    //for left swipe
                    if (x1 > x2) {
                        int width = (int) MyApplication.getInstance().get("appWidth");
                    }

                    break;
            }

        }


        // Always reports the event as not consumed.
        return false;
    }

    @Override
    public void dismisPopUp(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void lockNavigationMenu(LinearLayout navigation) {
        // Any touch on the given layout resets the drawer lock. Returning false lets the layout
        // still handle the touch itself.
        navigation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lockNavigationDrawer();
                return false;
            }
        });
    }

    @Override
    public void refreashAdapter() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                if (adapterRefreash < 1) {
                    drawerAdapter = new CreateDrawerAdapter(MainActivity.this.wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                }

                adapterRefreash++;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        adapterRefreash = 0;

    }

    @Override
    public String beginPushResponse(String output) {
        return null;
    }

    /**
     * Rebuilds the copied terms from the current shared "appTerms" map and always creates a new
     * adapter from the current wParser entry. Unlike setupMenu, it adds no drawer toggle.
     */
    public void refreshMenu() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        termsForModul = new LinkedHashMap<>();
        for (Map.Entry<String, AppTerm> entry : appTerms.entrySet()) {
            com.tordebex.pojo.AppTerm appTerm = new com.tordebex.pojo.AppTerm();
            appTerm.setTermID(entry.getValue().getTermID());
            appTerm.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), appTerm);
        }

        drawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser), this, drawer, termsForModul, getSupportFragmentManager(), this);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }




    @Override
    public boolean checkData(boolean b) {
        if (b) {
            presenter.redownloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean b) {
        if (b) {
            presenter.redownloadData();
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_right_icon:

                // The nested if dismisses the popup only when a drawer adapter exists.
                if (drawerAdapter != null)
                    if (popupWindow != null) popupWindow.dismiss();

                //set web social bool to false
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);

                // The flag is set to true in setupStartingItems. Unboxing throws if the shared
                // entry is null.
                Boolean rankings = (Boolean) MyApplication.getInstance().get("openRankingsFragment");
                // Opening rankings clears the back stack, pushes LeaguesFragment with a slide
                // animation, closes the drawer and records that standings were chosen.
                if (rankings) {
                    v.startAnimation(animation);
                    //fragment on back stack*************
                    fragmentManager = getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);

                    fragment = new LeaguesFragment();
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    closeDrawer(null, null);
                    standingsClicked = true;


                    if (popupWindow != null) popupWindow.dismiss();

                }

                break;

            case R.id.navigation_header1:

                // Each header click builds a new LogoutUtil with the current menu data and profile
                // picture. The field keeps the latest one so closePopUpWindow can hide it.
                v.startAnimation(animation);
                logout = new LogoutUtil(this, hiddeDialog, wraperParser, facebookImg, getSupportFragmentManager());
                logout.showUserLoginLogoutMenu();
                break;

            case R.id.navigation_header:

                v.startAnimation(animation);
                logout = new LogoutUtil(this, hiddeDialog, wraperParser, facebookImg, getSupportFragmentManager());
                logout.showUserLoginLogoutMenu();
                break;

        }


    }

    @Override
    public void showNoInternetDialog(NoInternetDialog noConnection) {
        this.noConnection = noConnection;
        // The delegate is set before the dialog is shown, so the dialog's callbacks reach this
        // activity.
        this.noConnection.delegate = this;
        this.noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        dialog.showDialog();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        this.ndd = ndd;
        // Null-safe: when no dialog is given, only the field is cleared.
        if (ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void goToGuest() {
        // Sets the shared "redownloadData" flag before opening GuestActivity. This activity is not
        // finished.
        MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(getBaseContext(), GuestActivity.class));
    }

    @Override
    public void showFBImage(Bitmap resource) {

        // Keeps the bitmap for later LogoutUtil instances and shows it in the drawer header.
        facebookImg = resource;
        ivProfileIcon.setImageBitmap(resource);
    }


    @Override
    public void showFBImageErr(String s) {
        Log.d("error", s);
    }

    @Override
    public void showNotificationErr() {
        notification.setVisibility(View.VISIBLE);
        String message;

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {
            message = "No internet connection...";
        } else {
            message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
        }

        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), message, (Long)MyApplication.getInstance().get("notificationHeight"),(Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        notification.setVisibility(View.GONE);
                    }
                },
                2000);

    }


    /**
     * Runs on the main thread and only between onStart and onStop. The link and its back-stack
     * flag are passed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenWebLinkEvent linkEvent) {
        presenter.interceptWebLink(linkEvent.getLink(), linkEvent.isClearBackStack());
    }
    /**
     * Opens the detail screen for the history item at the given position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HistoryScreenEvent screenEvent) {
        presenter.openHistoryDetail(screenEvent.getHistoryItem(), screenEvent.getPosition());
    }
    /**
     * Passes the event's item to the presenter's detail screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LegionNecaxaDetailsEvent links) {
        presenter.openLegionNecaxaDetails(links.getLegionItem());
    }

    @Override
    public void openFragment(String fragmentTag, View view) {}
}
