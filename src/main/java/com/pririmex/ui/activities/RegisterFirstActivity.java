/*
 * Shows the first registration page: five input fields whose labels and hints come from the
 * "appTerms" map kept in MyApplication, revealed with staggered fade-ins before the keyboard
 * opens. When ListCheckUtil.chekingData() is true, the screen hands over to SplashActivity instead
 * of building its presenters. A tap on the continue button passes the raw field texts to
 * RegisterFirstPresenterImpl. The view callbacks either show an error, open RegisterSecondActivity
 * or go to LoginActivity, each carrying the Registration under the extra "Registration". onStop
 * and onResume share the redownload flag, so data is fetched again through
 * DownloadDataPresenterImpl after the app has been in the background.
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
import com.pririmex.ui.activities.RegisterFirst.RegisterFirstPresenter;
import com.pririmex.ui.activities.RegisterFirst.RegisterFirstPresenterImpl;
import com.pririmex.ui.activities.RegisterFirst.RegisterFirstView;
import com.pririmex.ui.activities.base.ActivityHiddenKeyboard;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;
import com.pririmex.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class RegisterFirstActivity extends ActivityHiddenKeyboard implements RegisterFirstView, UtilResponse, DataDialogResponse {
    @BindView(R.id.email_text)
    EditText email;
    @BindView(R.id.text_password)
    EditText password;
    @BindView(R.id.text_lastName)
    EditText lastName;
    @BindView(R.id.text_firstName)
    EditText firstName;
    @BindView(R.id.text_mobile)
    EditText mobilePhone;
    @BindView(R.id.rl_mail)
    LinearLayout rlMail;
    @BindView(R.id.rl_password)
    LinearLayout rlPassword;
    @BindView(R.id.rl_lastName)
    LinearLayout rlLastName;
    @BindView(R.id.rl_firstName)
    LinearLayout rlFirstName;
    @BindView(R.id.rl_mobile)
    LinearLayout rlMobile;
    @BindView(R.id.mandatory)
    TextView mandatory;
    @BindView(R.id.header_register)
    TextView registerHeader;
    @BindView(R.id.header_regristration)
    RelativeLayout registerHeaderLayout;
    @BindView(R.id.register_continue)
    Button registerContinue;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    private RegisterFirstPresenter registerPresenter;
    /**
     * Copies of the five field texts, refreshed on each tap of the continue button.
     */
    private String mobileP, lastN, firstN, pass, mail;
    private Context context;
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private DownloadDataPresenterImpl presenter;
    /**
     * Wall-clock start of the visible period, set in onStart and read in onStop.
     */
    private long currentTime;
    /**
     * Error notification height and text size; both stay 0 unless setupLayout finds them in
     * MyApplication.
     */
    private long notificationgHegiht;
    private int notificationTextSize;
    private GFMinimalNotificationStyle gfMinimalNotificationStyle;
    /**
     * Set by onStop when NotificationUtils reports the app in the background, and cleared by
     * onResume, which then downloads data once.
     */
    private boolean redownload = false;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only when the app is reported in the background is redownload set and, with a network,
        // the two statistic tasks started; otherwise only the visible time is recorded.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "35").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "35").execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Whole seconds visible, truncated by integer division: onStart at 10,000 ms and onStop at
        // 73,500 ms give 63,500 / 1000 = 63.
        long total = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), total);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        getWindow().setBackgroundDrawableResource(R.drawable.register_bg);
        ButterKnife.bind(this);
        // Stored in the shared map under appContext; onResume stores it again.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        this.context = getBaseContext();

        // When the check is true, the activity finishes and opens SplashActivity; presenters and
        // setupLayout are skipped, so appTerms stays null and the hint code below does nothing.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {
            // Applying presenter pattern
            registerPresenter = new RegisterFirstPresenterImpl(this);
            presenter = new DownloadDataPresenterImpl(this);
            // setupLayout must run before the animation code below, because it loads appTerms,
            // which both branches read for hints.
            setupLayout();
        }
        // From Lollipop on, the reveal waits for the shared-element enter transition; older
        // versions run it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // The header fades in while the transition plays.
                    registerHeaderLayout.animate().alpha(1).setDuration(200).setStartDelay(100);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Email, password and last-name hints are set only here, after the transition;
                    // first-name and mobile hints were already set in setupLayout.
                    if (appTerms != null) {
                        if (appTerms.get("Reg1Email") != null) {
                            email.setHint(appTerms.get("Reg1Email").getTerm());
                        }
                        if (appTerms.get("Reg1Pass") != null) {
                            password.setHint(appTerms.get("Reg1Pass").getTerm());
                        }
                        if (appTerms.get("Reg1LastName") != null) {
                            lastName.setHint(appTerms.get("Reg1LastName").getTerm());
                        }
                    }
                    // Fades count from the transition's end: first name at 50 ms, mobile at 100,
                    // mandatory at 150 and the button at 200, so the button is visible and the
                    // keyboard opens at 250 ms.
                    rlFirstName.animate().alpha(1).setDuration(100).setStartDelay(50);
                    rlMobile.animate().alpha(1).setDuration(100).setStartDelay(100);
                    mandatory.animate().alpha(1).setDuration(50).setStartDelay(150);
                    registerContinue.animate().alpha(1).setDuration(50).setStartDelay(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // show keyboard after animation
                            RegisterFirstActivity.this.showKeyboard();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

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
        } else {
            // Same hint rules as onTransitionEnd; appTerms is null here when the activity was
            // redirected to SplashActivity.
            if (appTerms != null) {
                if (appTerms.get("Reg1Email") != null) {
                    email.setHint(appTerms.get("Reg1Email").getTerm());
                }
                if (appTerms.get("Reg1Pass") != null) {
                    password.setHint(appTerms.get("Reg1Pass").getTerm());
                }
                if (appTerms.get("Reg1LastName") != null) {
                    lastName.setHint(appTerms.get("Reg1LastName").getTerm());
                }
            }
            // Without the transition, delays count from creation: header 100 ms, password 200,
            // last name 250, first name 300, mobile 350, mandatory and button both 400, so the
            // keyboard opens after 450 ms.
            registerHeaderLayout.animate().alpha(1).setDuration(200).setStartDelay(100);
            rlPassword.animate().alpha(1).setDuration(100).setStartDelay(200);
            rlLastName.animate().alpha(1).setDuration(100).setStartDelay(250);
            rlFirstName.animate().alpha(1).setDuration(100).setStartDelay(300);
            rlMobile.animate().alpha(1).setDuration(100).setStartDelay(350);
            mandatory.animate().alpha(1).setDuration(50).setStartDelay(400);
            registerContinue.animate().alpha(1).setDuration(50).setStartDelay(400).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // show keyboard after animation
                    RegisterFirstActivity.this.showKeyboard();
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

    private void setupLayout() {

        myApp = MyApplication.getInstance();
        // Unchecked cast of whatever MyApplication holds under "appTerms"; when it is absent,
        // labels keep their layout text and the continue button gets no click listener.
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        gfMinimalNotificationStyle = GFMinimalNotificationStyle.ERROR;
        // The keyboard starts hidden; the reveal animation's listener opens it later.
        hideKeyboard(email);
        if (appTerms != null) {
            // Each term is applied only when its key is present, so a partial map changes only the
            // labels it covers.
            if (appTerms.get("Reg1OptionText") != null) {
                mandatory.setText(appTerms.get("Reg1OptionText").getTerm());
            }
            if (appTerms.get("Reg1Title") != null) {
                registerHeader.setText(appTerms.get("Reg1Title").getTerm());
            }
            if (appTerms.get("Reg1FirstName") != null) {
                firstName.setHint(appTerms.get("Reg1FirstName").getTerm());
            }
            if (appTerms.get("Reg1Mobile") != null) {
                // The mobile hint goes through StringUtils.splitTerm, unlike the other terms.
                mobilePhone.setHint(StringUtils.splitTerm(appTerms.get("Reg1Mobile").getTerm()));
            }
        }
        // Everything in this block, including the click listener and the running flag, depends on
        // appTerms, so without terms the button does nothing.
        if (appTerms != null) {
            registerContinue.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            // Text size and height are read together when either key is set.
            if (myApp.get("notificationHeight") != null || myApp.get("textSizeNotification") != null) {
                notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
                notificationgHegiht = (long) MyApplication.getInstance().get("notificationHeight");
            }
            // The button label follows the number of sign-up pages, "1" or "2". As above, a
            // missing "Reg1Title" or "Reg1Btn" keeps the layout's label, and so does any other
            // value.
            if (Settings.getSignUpPages(this).equals("1") && appTerms.get("Reg1Title") != null) {
                registerContinue.setText(appTerms.get("Reg1Title").getTerm());
            } else if (Settings.getSignUpPages(this).equals("2") && appTerms.get("Reg1Btn") != null)
                registerContinue.setText(appTerms.get("Reg1Btn").getTerm());
            registerContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Field texts are taken exactly as typed, untrimmed and unchecked; all
                    // validation is left to the presenter.
                    mail = email.getText().toString();
                    pass = password.getText().toString();
                    lastN = lastName.getText().toString();
                    firstN = firstName.getText().toString();
                    mobileP = mobilePhone.getText().toString();
                    registerPresenter.validation(mail, pass, lastN, firstN, mobileP);
                }
            });
            // The flag lives in the shared application map; showErrMsg sets it to true again after
            // each error.
            myApp.set("RegisterAsynctaskIsNotRunning", true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing zero for both animations turns off the exit transition, so the page closes at
        // once.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, not only in onCreate, so the shared entry names this activity
        // whenever it is in front.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Statistics use the id from getUserR when logged in and from getUserD otherwise, with the
        // same two codes.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "72001");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "72001");
        }
        if (redownload) {
            // Cleared before the download so it runs once per return from the background.
            redownload = false;
            presenter.downloadData();
        }
    }

    /**
     * Both dialog callbacks restart the download when their argument is true and always return
     * false.
     */
    @Override
    public boolean checkData(boolean isNull) {
        if (isNull) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean finish) {
        if (finish) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void showErrMsg(String err) {
        // Height and text size are still 0 here when setupLayout did not find them.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(),
                err, notificationgHegiht, notificationTextSize,
                rlSplashScreenMessageNotification, 2000, 500);

        myApp.set("RegisterAsynctaskIsNotRunning", true);

    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        this.ndd = ndd;
        // A null dialog is stored in the field but nothing is shown.
        if (ndd != null) {
            ndd.delegate = RegisterFirstActivity.this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        this.noConnection = noConnection;
        // Unlike showNoDataDialog, there is no null check here, so the argument must be non-null.
        this.noConnection.delegate = this;
        this.noConnection.showNoInternetDialog();

    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }

    @Override
    public void openRegTwo(Registration registration) {
        // This activity is not finished, so going back from the second page returns here.
        Intent registerFirstPage = new Intent(this, RegisterSecondActivity.class);
        registerFirstPage.putExtra("Registration", registration);
        startActivity(registerFirstPage);
    }

    @Override
    public void register(Registration registration) {
        Intent myIntent = new Intent(RegisterFirstActivity.this, LoginActivity.class);

        myIntent.putExtra("Registration", registration);
        startActivity(myIntent);
        // Finished after starting LoginActivity, so back does not return to the registration form.
        finish();
    }
}
