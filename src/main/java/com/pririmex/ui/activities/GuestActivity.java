/*
 * Shows the entry screen where the user picks email registration, Facebook login, guest access or
 * sign-in to an existing account. onCreate does one of two things: it sends the user back to
 * SplashActivity when ListCheckUtil.chekingData() is true, or it reads screen height, app terms,
 * notification sizes and the parser from the MyApplication map, runs the logo intro, wires
 * Facebook login and the click listeners, and fills the labels. Lifecycle methods register this
 * activity in the shared map and measure how long it stays visible. On resume,
 * DownloadDataPresenterImpl.downloadData() runs after the app was in the background or when the
 * shared "redownloadData" flag is set. The GuestView, UtilResponse and DataDialogResponse
 * callbacks show error notifications and dialogs, or move on to MainActivity.
 */
package com.pririmex.ui.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.dorberel.settings.Util;
import com.tordebex.pojo.WraperParser;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.UtilResponse;
import com.veldanor.service.settings.Utils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.ui.activities.guest.GuestPresenter;
import com.pririmex.ui.activities.guest.GuestPresenterImpl;
import com.pririmex.ui.activities.guest.GuestView;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.VersionProtectDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Acts as the view for GuestPresenterImpl and as the delegate for the no-data and no-internet
 * dialogs.
 */
public class GuestActivity extends AppCompatActivity implements GuestView, UtilResponse, DataDialogResponse {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through GuestActivity_ViewBinding,
     * so they must stay non-private and are null until binding runs.
     */
    @BindView(R.id.tvQuete)
    TextView tvQuete;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_facebook)
    TextView tv_facebook;
    /**
     * Bound to the R.id.tv_profile view, not to an id with "guest" in it.
     */
    @BindView(R.id.tv_profile)
    TextView tv_guest;
    @BindView(R.id.tv_registered)
    TextView tv_registered;
    @BindView(R.id.football_club)
    TextView tv_clubName;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.scrollViewRegistration)
    ScrollView registrationPart;
    @BindView(R.id.rl_mail)
    LinearLayout rl_mail;
    @BindView(R.id.rl_facebook)
    LinearLayout rl_facebook;
    /**
     * Bound to R.id.rl_profile; this row is the guest button handled in setupClickListeners.
     */
    @BindView(R.id.rl_profile)
    LinearLayout rl_guest;
    @BindView(R.id.logo_splash)
    ImageView logoSplash;


    /**
     * Kept so the dialog's delegate can call back into checkData or checkFinish after it is shown.
     */
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * Created in onCreate and handed to the Facebook login setup; onActivityResult must forward
     * results to it.
     */
    private CallbackManager callbackManager;

    /**
     * Click feedback shared by all buttons: it dims the pressed view from full opacity to 0.2.
     */
    private AlphaAnimation animation;
    private Context context;
    private GuestActivity guestActivity;
    /**
     * Set in onStart and read in onStop to work out how many seconds the screen was visible.
     */
    private long currentTime;
    private MyApplication myApp;
    private DownloadDataPresenterImpl presenter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private WraperParser wparser;
    /**
     * Set in onStop only when the whole app has gone to the background, then consumed once in the
     * next onResume.
     */
    private boolean redownload = false;
    /**
     * Comes from the "animation" intent extra and selects the slow or the instant branch of
     * animateGuestScreen.
     */
    private boolean animate = false;
    /**
     * Both values are read from the shared map in onCreate and passed to every
     * Utils.makeNotification call here.
     */
    private long notificationHeight;
    private int notificationTextSize;

    /**
     * Half the stored screen height in pixels, used for the header offsets and the registration
     * panel's top margin.
     */
    private int height;
    /**
     * Pixel sizes from dimension resources, truncated to int in onCreate.
     */
    private int marginTop;
    private int margin10dp;

    @Override
    protected void onStart() {
        super.onStart();

        // Publishes this instance and an active flag in the shared map; onStop sets the flag back
        // to false.
        MyApplication.getInstance().set("guestActivity",this);
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive,true);
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {

        // The background check decides whether data is reloaded on return and whether stats are
        // sent; stats go out only when a network is available.
        animate = false;
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive,false);
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "35").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"35").execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Integer division truncates, so a visit of 2999 ms is recorded as 2 seconds.
        long timeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), timeInSeconds);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; the whole task moves to the background and the
        // activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //noinspection deprecation
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_guest);
        // Binding must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);


        // Activities started without extras keep animate false and get the instant layout.
        if(getIntent().getExtras()!=null) {
            animate = getIntent().getExtras().getBoolean("animation", false);
        }

        marginTop = (int) getResources().getDimension(R.dimen._50dp);
        margin10dp = (int) getResources().getDimension(R.dimen._10dp);

        // When this check is true, the activity finishes and returns to SplashActivity, and none
        // of the fields set in the else branch are initialised.
        if(ListCheckUtil.chekingData()) {
            Log.d("Errors","onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }else {
            // "sHeight" must be stored as an Integer, or unboxing fails; for example, 1920 becomes
            // 1920*2/4 = 960, and 1081 becomes 540 because of truncation.
            height = ((Integer)MyApplication.getInstance().get("sHeight"));
            height = height * 2 / 4;
            presenter = new DownloadDataPresenterImpl(this);
            guestActivity = this;
            context = this;
            myApp = MyApplication.getInstance();
            myApp.set("Context", context);

            // Unchecked cast; setupText and the click listeners read from this map without
            // checking it for null.
            appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
            animation = new AlphaAnimation(1F, 0.2F);

            // Must run after height and the margins are set, because the layout listener reads
            // them.
            animateGuestScreen();

            // The presenter registers its Facebook callback on callbackManager; login results
            // reach it through onActivityResult.
            GuestPresenter p = new GuestPresenterImpl(this);
            callbackManager = CallbackManager.Factory.create();
            p.facebookLogin(callbackManager);

            // The stored values must be a Long and an Integer, or these casts fail.
            notificationHeight = (long) myApp.get("notificationHeight");
            notificationTextSize = (int) myApp.get("textSizeNotification");

            wparser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);


            // setupText runs last because it needs appTerms and the bound views.
            setupClickListeners();
            setupText(tv_mail, tv_facebook, tv_guest, tv_registered, tvQuete);
        }
    }

    /**
     * Both branches run the same chain and differ only in duration: 500 and 300 ms when animate is
     * true, 1 ms otherwise, which jumps straight to the final layout. The chain waits for the
     * first layout pass, fades in the logo and club name, then raises the logo and shrinks it to
     * 60% while raising the club name, and finally fades in the registration panel below the
     * header.
     */
    public void animateGuestScreen(){

        if(animate) {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            int[] location = new int[2];
                            logoSplash.getLocationOnScreen(location);
                            Log.d("position y", String.valueOf(location[1]));

                            Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));
                            // Alpha starts only after layout, so the views are measured and
                            // height-based offsets land correctly.
                            logoSplash.animate().alpha(1f).setDuration(500);

                            tv_clubName.animate().alpha(1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                    // Offset worked through with height 960 and margin10dp 30 px:
                                    // -960/2 - 30*3.2 = -480 - 96 = -576 px.
                                    logoSplash.animate().translationY(-height / 2 - margin10dp * 3.2f).scaleX(0.6f).scaleY(0.6f).setDuration(300);
                                    // The club name moves further up by marginTop; with marginTop
                                    // 150 px it ends at -480 - 150 - 102 = -732 px.
                                    tv_clubName.animate().translationY(-height / 2 - marginTop - margin10dp * 3.4f).setDuration(300).setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            // -1 means MATCH_PARENT for both sizes; the top margin
                                            // of height pushes the panel below the raised header.
                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                            layoutParams.setMargins(0, Math.round(height), 0, 0);

                                            registrationPart.animate().alpha(1f).setDuration(300).start();
                                            registrationPart.setLayoutParams(layoutParams);

                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                }


                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });


                            // Removing the listener stops later layout passes from restarting the
                            // sequence.
                            logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    }
            );
        }else {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            int[] location = new int[2];
                            logoSplash.getLocationOnScreen(location);
                            Log.d("position y", String.valueOf(location[1]));

                            Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));
                            // A 1 ms duration still fires the same listener chain, so the
                            // non-animated screen ends in the same positions.
                            logoSplash.animate().alpha(1f).setDuration(1);

                            tv_clubName.animate().alpha(1f).setDuration(1).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                    logoSplash.animate().translationY(-height / 2 - margin10dp * 3.2f).scaleX(0.6f).scaleY(0.6f).setDuration(1);
                                    tv_clubName.animate().translationY(-height / 2 - marginTop - margin10dp * 3.4f).setDuration(1).setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                            layoutParams.setMargins(0, Math.round(height), 0, 0);

                                            registrationPart.animate().alpha(1f).setDuration(1).start();
                                            registrationPart.setLayoutParams(layoutParams);

                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                }


                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });


                            logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    }
            );
        }
    }


    /**
     * Each label shows its term from appTerms when present and otherwise an empty string; the
     * quote and the club name have their own fixed fallback texts.
     */
    private void setupText(TextView tv_mail, final TextView tv_facebook, final TextView tvGuest, final TextView tv_registered, TextView tvQuete) {

        if (appTerms.get("regEmail") != null) {
            tv_mail.setText(appTerms.get("regEmail").getTerm());
        } else {
            tv_mail.setText("");
        }

        if (appTerms.get("regFB") != null) {
            tv_facebook.setText(appTerms.get("regFB").getTerm());
        } else {
            tv_facebook.setText("");
        }

        if (appTerms.get("regGuest") != null) {
            tvGuest.setText(appTerms.get("regGuest").getTerm());
        } else {
            tvGuest.setText("");
        }

        if (appTerms.get("regAccount") != null) {
            tv_registered.setText(appTerms.get("regAccount").getTerm());
        } else {
            tv_registered.setText("");
        }

        if (appTerms.get("regQuote") != null) {
            tvQuete.setText(appTerms.get("regQuote").getTerm());
        } else {
            tvQuete.setText("Lorem ipsum dolor sit amet.");
        }

        if (appTerms.get("appName") != null) {
            tv_clubName.setText(appTerms.get("appName").getTerm());
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The fallback name has two lines, and its first seven characters form the first line,
            // which is the range the span covers.
            SpannableString spannableString = new SpannableString("ATLETAS\nDEL NORTE");

            // Colour the first line of the fallback club name
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(GuestActivity.this, R.color.main_color_red)), 0, 7, 0);
            spannableStringBuilder.append(spannableString);

            // SPANNABLE keeps the colour span on the text shown in the view.
            tv_clubName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }

    }


    @Override
    protected void onResume() {

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // The statistics call uses a different stored user id depending on the login state.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "720");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "720");
        }

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // The flag is cleared before downloading, so each return from the background triggers one
        // reload.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

        // "redownloadData" must be present in the shared map as a Boolean; it is reset before
        // downloading, so the reload happens once per set.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            MyApplication.getInstance().set("redownloadData", false);
            presenter.downloadData();
        }


        // The superclass call comes after the stats and reload steps.
        super.onResume();
    }

    /**
     * Fades the logo, quote and club name together to the given alpha over duration milliseconds.
     */
    private void animateClubInfo(float alpha, int duration){
        logoSplash.animate().alpha(alpha).setDuration(duration);
        tvQuete.animate().alpha(alpha).setDuration(duration);
        tv_clubName.animate().alpha(alpha).setDuration(duration);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login activity result to the callbacks registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateHome() {
        Intent intent = new Intent(GuestActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack.
        finish();
    }

    @Override
    public void showErrMsg() {

        // showErrMsg, showParseErr and showNoFBData all show the same error string in
        // rlNotification.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, GuestActivity.this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);

    }

    @Override
    public void showParseErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,GuestActivity.this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);

    }

    @Override
    public void showNoFBData() {

        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, GuestActivity.this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);

    }

    @Override
    public void startDownloadData() {
        // Starts the presenter's asynchronous download.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog pop) {
        // A null dialog is stored but not shown; a non-null one gets this activity as delegate so
        // checkData can answer it.
        this.ndd = pop;

        if (ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog pop) {
        // No null check, so the caller must pass a dialog.
        this.noConnection = pop;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();

    }

    @Override
    public void showVersionProtect(VersionProtectDialog pop) {
        pop.showDialog();
    }

    /**
     * A true argument starts a new download; checkData returns false on every path.
     */
    @Override
    public boolean checkData(boolean is) {
        if (is) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean is) {
        // Same behaviour as checkData: a true argument reloads data, and the result is always
        // false.
        if (is) {
            presenter.downloadData();
        }
        return false;

    }

    /**
     * Each button first plays the shared dim animation as press feedback.
     */
    private void setupClickListeners() {

        rl_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);

                // Pairs the three buttons with their transition names for a shared-element
                // transition into the next screen.
                Pair<View, String> mail = Pair.create((View) rl_mail, ViewCompat.getTransitionName(rl_mail));
                Pair<View, String> facebook = Pair.create((View) rl_facebook, ViewCompat.getTransitionName(rl_facebook));
                Pair<View, String> guest = Pair.create((View) rl_guest, ViewCompat.getTransitionName(rl_guest));

                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(GuestActivity.this, mail, facebook, guest);
                startActivity(intent, options.toBundle());
            }
        });

        rl_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Guest access needs a network; the flag is cleared before moving to MainActivity.
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The offline message comes from the "networkProblem" term when present,
                    // otherwise from built-in text.
                    if (appTerms.get("networkProblem") != null) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context, appTerms.get("networkProblem").getTerm(), notificationHeight, notificationTextSize, rlNotification, 2000, 500);

                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                    }
                }
            }
        });

        tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Clears the reload flag before moving to the login screen.
                MyApplication.getInstance().set("redownloadData", false);

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

                Pair<View, String> mail = Pair.create((View) rl_mail, ViewCompat.getTransitionName(rl_mail));
                Pair<View, String> facebook = Pair.create((View) rl_facebook, ViewCompat.getTransitionName(rl_facebook));
                Pair<View, String> guest = Pair.create((View) rl_guest, ViewCompat.getTransitionName(rl_guest));

                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(GuestActivity.this, mail, facebook, guest);

                // Sends the guest button's x and its screen y minus the status bar, so y is
                // measured from below the status bar; for example, 1200 - 72 = 1128.
                Bundle anim = new Bundle();
                int[] location = new int[2];
                rl_guest.getLocationOnScreen(location);
                anim.putFloat("buttonX", rl_guest.getX());
                anim.putFloat("buttonY", location[1]-getStatusBarHeight(context));
                intent.putExtras(anim);
                startActivity(intent, options.toBundle());
            }
        });

        rl_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);
                    // Asks for public_profile and email; the result comes back through
                    // onActivityResult to callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email"));
                } else {
                    if (appTerms.get("networkProblem") != null) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("networkProblem").getTerm(), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,"Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                    }
                }
            }
        });
    }

    /**
     * Returns the system status_bar_height dimension in pixels when it exists; getIdentifier
     * returns 0 when it does not.
     */
    public int getStatusBarHeight(Context c) {
        int result = 0;
        Resources res = c.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            // No system resource: estimate the default status bar height in dp
            result = (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * res.getDisplayMetrics().density);
        }
        return result;
    }
}
