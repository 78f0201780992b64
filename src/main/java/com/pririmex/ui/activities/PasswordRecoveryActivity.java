/*
 * Password recovery screen. It runs the same chekingData() redirect to SplashActivity as the login
 * screen; otherwise setupLayout loads the shared terms, creates both presenters and wires up the
 * recover button. The click hands the email to RecoveryPresenter, which answers through the
 * RecoveryView callbacks: navigateLogin sends a Registration back to LoginActivity, and showErrMsg
 * shows an error notice. onStop and onResume share the redownload flag as in LoginActivity, and
 * the stats here are tagged "72004".
 */
package com.pririmex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.pririmex.ui.activities.PasswordRecovery.RecoveryPresenter;
import com.pririmex.ui.activities.PasswordRecovery.RecoveryPresenterImpl;
import com.pririmex.ui.activities.PasswordRecovery.RecoveryView;
import com.pririmex.ui.activities.base.ActivityHiddenKeyboard;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;
import com.pririmex.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends ActivityHiddenKeyboard implements RecoveryView, UtilResponse, DataDialogResponse {

    /**
     * Set in onStart; onStop turns the difference into whole seconds spent on the screen.
     */
    private long currentTime;
    private RecoveryPresenter recoveryPresenter;
    private PasswordRecoveryActivity recoveryActivity;

    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.recover_email_text)
    EditText email;
    @BindView(R.id.recover_button)
    Button passwordRecovery;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;

    private MyApplication myApp;
    /**
     * Set when the app goes to the background in onStop, and reset in onResume before downloading
     * again.
     */
    private boolean redownload = false;
    private LinkedHashMap<String, AppTerm> appTerms;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private long notificationHeight;
    private int notificationTextSize;
    private DownloadDataPresenterImpl presenter;
    private Context context;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the activity itself to the background check, and sends stats only when a network
        // is connected.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks impressionsAndClicks = new SendUserImpressionsAndClicks(context, "35");
                impressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                SendUserStat userStat = new SendUserStat(context, "35");
                userStat.execute(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }
        long currentTime2 = System.currentTimeMillis();
        // Truncating division, e.g. a stay of 59,999 ms reports 59 seconds.
        long spentTime = ((currentTime2 - currentTime)/1000);
        Utils.measureTime(getApplicationContext(), spentTime);
    }

    @Override
    protected void onResume() {
        // Re-registers this screen under appContext on every resume, before the stats and any
        // download run.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "35", Settings.getUserR(context), "72004");
        }
        else{
            Util.collectUserStats(context, "35", Settings.getUserD(context), "72004");
        }

        // One trip to the background causes one download, because the flag is cleared before the
        // call.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        getWindow().setBackgroundDrawableResource(R.drawable.register_bg);
        // SOFT_INPUT_STATE_VISIBLE lets the window show the keyboard itself, so this screen has no
        // explicit showKeyboard call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ButterKnife.bind(this);
        recoveryActivity = this;
        // Here context is the activity itself; it is used for stats, the network check and the
        // "Context" entry stored in setupLayout.
        context = this;
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // When this returns true, setupLayout is skipped, so presenter and recoveryPresenter stay
        // null.
        if(ListCheckUtil.chekingData()){
            Log.d("Errors", "onstart");
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(i);
        } else {

            setupLayout();
        }

    }

    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context",context);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // As in LoginActivity, these unboxing casts throw NullPointerException if the entries are
        // missing from MyApplication.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        recoveryPresenter = new RecoveryPresenterImpl(this);
        // Each text falls back to a fixed Portuguese string when its term is missing from the map.
        if(appTerms.get("passRecTitle")!=null){
            header.setText((appTerms.get("passRecTitle")).getTerm());
        }else{
            header.setText("RECUPERAÇÃO DE SENHA");
        }
        if(appTerms.get("Reg1Email")!=null){
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        }else{
            email.setHint("E-mail*");
        }
        if(appTerms.get("passBtn")!=null){
            passwordRecovery.setText(appTerms.get("passBtn").getTerm());
        }else{
            passwordRecovery.setText("RECUPERAR SENHA");
        }
        passwordRecovery.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        passwordRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email text is passed to the presenter without trimming or checking.
                String inputEmail = email.getText().toString();
                recoveryPresenter.onRecoveryClick(inputEmail);
            }
        });


        myApp = MyApplication.getInstance();
        // Set to true on setup, and set back to true by showErrMsg after a failure.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);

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
    public void navigateLogin(Registration modelObject) {
        // LoginActivity.setupLayout reads this "Registration" extra to prefill the email (and the
        // password when both are set) and to show the response as a success notice; finish removes
        // this screen from the back stack.
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("Registration", modelObject);
        startActivity(i);
        finish();

    }

    @Override
    public void showErrMsg(String msg) {
        // Shows the error with the notification size loaded in setupLayout.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this.getApplicationContext(), msg,
                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        // A null dialog is ignored; otherwise this activity becomes its delegate before the dialog
        // is shown.
        ndd = noDataDialog;
        if(ndd!=null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        noConnection = noInternetDialog;
        // There is no null check here, unlike showNoDataDialog.
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog protectDialog) {
        protectDialog.showDialog();
    }
}
