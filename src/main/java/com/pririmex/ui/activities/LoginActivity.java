/*
 * Login screen. onCreate first calls ListCheckUtil.chekingData(); when that returns true, the
 * screen closes and opens SplashActivity. Otherwise setupLayout fills the texts from the shared
 * "appTerms" map held by MyApplication, prefills the fields from a Registration extra and wires up
 * the buttons. The login click hands the email and password to LoginPresenter, which reports back
 * through the LoginView callbacks below (navigateHome, showErrMsg, startDownloadData and the
 * dialog methods). onStop and onResume share the redownload field: when the app goes to the
 * background it is set, and the next resume clears it and asks DownloadDataPresenterImpl to
 * download the data again.
 */
package com.pririmex.ui.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Registration;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.ui.activities.base.ActivityHiddenKeyboard;
import com.pririmex.ui.activities.login.LoginPresenter;
import com.pririmex.ui.activities.login.LoginPresenterImpl;
import com.pririmex.ui.activities.login.LoginView;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;
import com.pririmex.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class LoginActivity extends ActivityHiddenKeyboard implements LoginView, UtilResponse, DataDialogResponse {


    private LoginPresenter loginPresenter;
    private LoginActivity loginActivity;

    private Bundle bundle;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.login_email_text)
    EditText email;
    @BindView(R.id.login_password_text)
    EditText password;
    @BindView(R.id.login_button)
    Button login;
    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.rl_password)
    LinearLayout llPassword;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.llHeader)
    LinearLayout registerHeaderLayout;
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Set in onStop when the whole app goes to the background, and read and reset in onResume.
     */
    private boolean redownload = false;
    private long notificationHeight;
    private int notificationTextSize;
    private DownloadDataPresenterImpl presenter;
    /**
     * Timestamp taken in onStart; onStop subtracts it from the current time to report how long the
     * screen was shown.
     */
    private  long currentTime;
    private WraperParser wparser;
    private Context context;

    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private int logoPositionOnScreen[] = new int[2];
    private int ivRegistrationTextPositionOnScreen[] = new int[2];
    private int initialLogoHeight;
    private int initialRegTextHeight;
    private int marginTop;
    private int margin10dp;
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setBackgroundDrawableResource(R.drawable.register_bg);
        ButterKnife.bind(this);
        // Registers this activity in the MyApplication map under both "Context" and appContext
        // before any other setup.
        MyApplication.getInstance().set("Context",this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        presenter = new DownloadDataPresenterImpl(this);
        loginPresenter = new LoginPresenterImpl(this);
        context = getBaseContext();
        bundle = getIntent().getExtras();
        // True when there are no extras or when "normal_animation" is absent or true; only an
        // explicit false selects the shared-element path below, and only on API 21 or later.
        boolean noTransition = bundle == null || bundle.getBoolean("normal_animation", true);
        // When chekingData() returns true, SplashActivity replaces this screen and setupLayout
        // never runs, so none of the fields it fills are set.
        if(ListCheckUtil.chekingData()){
            Log.d("Errors", "onstart");
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(i);
        } else {

            // Must come before both branches below, because they read appTerms, which setupLayout
            // loads.
            setupLayout();
            // Shared-element path: the hints and the keyboard wait until the enter transition
            // ends.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !noTransition){
                getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        registerHeaderLayout.animate().alpha(0.95f).setDuration(200).setStartDelay(100);
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The hint is the "Reg1Email" term passed through
                        // StringUtils.termsSpliter, or a fixed Spanish text when the map lacks
                        // that key; "Reg1Pass" is handled the same way below.
                        if (appTerms.get("Reg1Email") != null) {
                            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
                        } else {
                            email.setHint("Correo Electrónico*");
                        }
                        if (appTerms.get("Reg1Pass") != null) {
                            password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
                        } else {
                            password.setHint("Contraseña*");
                        }
                        // showKeyboard is called from the end listener of this short fade, so the
                        // keyboard opens once the link is visible.
                        forgotPassword.animate().alpha(1).setDuration(20).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                showKeyboard();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });                      }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {
                    }

                });

            }else {
                // Plain path: the hints are set at once, then the header, password row, forgot
                // link and button fade in with start delays of 100, 200, 250 and 250 ms and
                // durations of 200, 100, 50 and 50 ms.
                if (appTerms.get("Reg1Email") != null) {
                    email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
                } else {
                    email.setHint("Correo Electrónico*");
                }
                if (appTerms.get("Reg1Pass") != null) {
                    password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
                } else {
                    password.setHint("Contraseña*");
                }
                registerHeaderLayout.animate().alpha(0.95f).setDuration(200).setStartDelay(100);
                llPassword.animate().alpha(1).setDuration(100).setStartDelay(200);
                forgotPassword.animate().alpha(1).setDuration(50).setStartDelay(250);
                // The listener sits on the login button, whose fade ends at 250 + 50 = 300 ms, no
                // earlier than any other, so the keyboard opens after every view has appeared.
                login.animate().alpha(1).setDuration(50).setStartDelay(250).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showKeyboard();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the bundle field is replaced; getIntent() still returns the launching intent, which
        // the forgot-password click reads.
        bundle = intent.getExtras();
        Log.d("","");
        // Running setupLayout again applies the new extras, for example a Registration sent by
        // PasswordRecoveryActivity, to a screen that is already open, and replaces the earlier
        // click listeners.
        setupLayout();
    }

    private void setupLayout() {
        // These casts need MyApplication to hold all three entries; a missing "notificationHeight"
        // or "textSizeNotification" gives null, and unboxing it into the primitive field throws
        // NullPointerException.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        hideKeyboard(email);

        // The header shows the uppercased "loginTitle" term; without that term, "ENTRAR" is set as
        // a hint rather than as text.
        if(appTerms.get("loginTitle")!=null){
            header.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        }else{
            header.setHint("ENTRAR");
        }
        // Prefill cases: with both email and password, both fields are filled and the registration
        // response appears as a success notice; with only an email, only that field is filled and
        // the notice still appears; with no email nothing happens, even if a password is present.
        if(bundle!=null){
            Registration registration = bundle.getParcelable("Registration");
            if(registration!=null){
                if(registration.getEmail() != null && registration.getPass()!=null) {
                    email.setText(registration.getEmail());
                    password.setText(registration.getPass());
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, this.getApplicationContext(), registration.getResponse(),
                            notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 10000, 500);
                }
                else{
                    if(registration.getEmail()!=null){
                        email.setText(registration.getEmail());
                        Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, this.getApplicationContext(), registration.getResponse(),
                                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 10000, 500);
                    }
                }
            }

        }
        if(appTerms.get("forgotPass")!=null){
            forgotPassword.setText(appTerms.get("forgotPass").getTerm());
        }else{
            forgotPassword.setText("¿Olvidó contraseña?");
        }
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigate Password Recovery page
                Intent i = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                // Forwards the "topBgX" float from the launching intent, or 0f when the key is
                // missing; when there are no extras at all, no extra is added.
                if (getIntent().getExtras() != null) {
                    i.putExtra("topBgX", getIntent().getExtras().getFloat("topBgX", 0f));
                }
                startActivity(i);
            }
        });

        // Uses the same "loginTitle" term as the header, so the header and the button show the
        // same uppercased text.
        if(appTerms.get("loginTitle")!=null){
            login.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        }else{
            login.setText("ENTRAR");
        }
        login.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text goes to the presenter as is, with no trimming or checking here.
                String inputUsername = email.getText().toString();
                String inputPassword = password.getText().toString();
                loginPresenter.onLoginClick(inputUsername, inputPassword);

            }
        });

        myApp = MyApplication.getInstance();
        // Set to true on every layout setup; showErrMsg sets it back to true after a failed
        // attempt.
        myApp.set("LoginAsynctaskIsNotRunning", true);


    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with no exit animation (overridePendingTransition(0, 0)) instead
        // of calling super.onBackPressed().
        finish();
        overridePendingTransition(0, 0);
        return;
    }
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // Only when the whole app is in the background does this mark redownload and, if a network
        // is connected, send impressions, clicks and user stats tagged "35".
        if (NotificationUtils.isAppIsInBackground(this.getBaseContext())) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks impressionsAndClicks = new SendUserImpressionsAndClicks(context, "35");
                impressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                SendUserStat userStat = new SendUserStat(context, "35");
                userStat.execute(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }
        long currentTime2 = System.currentTimeMillis();
        // Integer division truncates to whole seconds, e.g. onStart at 1,000 ms and onStop at
        // 13,750 ms gives 12,750 / 1000 = 12.
        long spentTime = ((currentTime2 - currentTime)/1000);
        Utils.measureTime(getApplicationContext(),spentTime);
    }

    @Override
    protected void onResume() {
        // Stats for this screen carry "72003" (the recovery screen uses "72004"), with the user id
        // chosen by login state: getUserR when logged in, getUserD otherwise.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "35", Settings.getUserR(context), "72003");
        }
        else{
            Util.collectUserStats(context, "35", Settings.getUserD(context), "72003");
        }

        // Resetting the flag before the call means one trip to the background triggers one
        // download, however many resumes follow.
        if(redownload){
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();

    }

    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void navigateHome() {
        // Clears the shared "redownloadData" flag, then finishes this screen so that Back from
        // MainActivity does not return to the login.
        MyApplication.getInstance().set("redownloadData",false);
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    @Override
    public void showErrMsg(String msg) {
        // Error notices pass 2000 where the success notice in setupLayout passes 10000.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this.getApplicationContext(), msg,
                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("LoginAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        // Runs the asynchronous download on the DownloadDataPresenterImpl created in onCreate.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        // A null dialog is kept but not shown; otherwise this activity becomes its delegate before
        // the dialog opens.
        ndd = noDataDialog;
        if(ndd!=null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        noConnection = noInternetDialog;
        // Unlike showNoDataDialog, there is no null check here, so a null argument throws
        // NullPointerException at this assignment.
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog protectDialog) {
        protectDialog.showDialog();
    }

}
