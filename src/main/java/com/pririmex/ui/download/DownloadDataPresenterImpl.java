/*
 * Drives the data download and sends its outcome dialogs to whichever screen is current. Before
 * acting, most methods call checkContext, which reads the current context from the MyApplication
 * store and sets the matching activity field, so each dispatch below reaches that one screen.
 * downloadData checks connectivity and then either starts DownloadDataAsync or shows the
 * no-internet dialog. onSuccess clears any open dialogs and, on the splash screen, starts the
 * picture and player downloads and navigates on. Dialog instances are kept in fields so that
 * repeated calls reuse or skip an open dialog instead of stacking new ones.
 */
package com.pririmex.ui.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.tordebex.pojo.WraperParser;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.network.asynctasks.DownloadDataAsync;
import com.pririmex.network.asynctasks.DownloadFirstPictures;
import com.pririmex.network.asynctasks.DownloadPlayers;
import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.LoginActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.PasswordRecoveryActivity;
import com.pririmex.ui.activities.RegisterFirstActivity;
import com.pririmex.ui.activities.RegisterSecondActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.pririmex.ui.activities.YouTubeActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class DownloadDataPresenterImpl implements DownloadDataPresenter{

    /**
     * Typeface read once in the constructor from the MyApplication store and passed to every
     * dialog built here.
     */
    private Typeface bariol;
    /**
     * Assigned only by checkContext, from the context stored under SingletoneMapKeys.appContext,
     * so it reflects the last checkContext call rather than what was passed to the constructor.
     */
    private Context context;

    /**
     * Non-null while a no-internet dialog is open; startDownloadDataAsync removes and clears it so
     * the next failure builds a fresh one.
     */
    private NoInternetDialog noConnection;
    /**
     * Non-null once a no-data dialog exists; onSuccess removes and clears it, and a repeat
     * openNoDataDialog call reuses it instead of showing a second one.
     */
    private NoDataDialog ndd;
    private LinkedHashMap<String,AppTerm> appTerms;
    /**
     * Last dialog passed to openVersionProtect; closeVersinProtect closes it, and onSuccess closes
     * and clears it.
     */
    private VersionProtectDialog vp;

    /**
     * These eight fields act as a selector set by checkContext; each dispatch method tests them in
     * a fixed order and calls only the first non-null one.
     */
    private SplashActivity splashActivity;
    private GuestActivity guestActivity;
    private RegisterFirstActivity registerFirstActivity;
    private LoginActivity loginActivity;
    private PasswordRecoveryActivity passwordActivity;
    private RegisterSecondActivity registerSecondActivity;
    private MainActivity mainActivity;
    private YouTubeActivity youTubeActivity;

    @SuppressWarnings("unchecked")
    public DownloadDataPresenterImpl(Context context){
        // Cast from the untyped application store, so a non-Typeface value under this key throws
        // ClassCastException here.
        bariol = (Typeface) MyApplication.getInstance().get("BariolDefault");

        checkContext();

    }

    @Override
    public void startDownloadDataAsync(){

        // Dismisses a no-internet dialog left from an earlier failure before retrying, and nulls
        // the field so openNoInternetDialog builds a new one if this attempt also fails.
        if (noConnection != null){
            noConnection.removeNoInternetDialog();
            noConnection = null;
        }

        // THREAD_POOL_EXECUTOR runs the task on AsyncTask's shared pool instead of the default
        // serial executor, so it does not wait behind other queued AsyncTasks.
        DownloadDataAsync downloadData = new DownloadDataAsync(DownloadDataPresenterImpl.this,context);
        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void downloadData(){
        // Connectivity is checked first so no task starts while offline; the user gets the
        // no-internet dialog instead.
        boolean isConnected = NetworkConnectionUtil.isNetworkConnected(context);
        if (isConnected){
            startDownloadDataAsync();
        } else {
            openNoInternetDialog();
        }
    }

    @Override
    public void openNoDataDialog(){
        checkContext();
        // Read on each call rather than cached, so the dialog uses whatever terms the store holds
        // at that moment.
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");

        // An existing dialog is not shown again: its retry animation is stopped and clickListener
        // reset to false, leaving the visible dialog in place.
        if (ndd != null){
            if (ndd.retry.getAnimation() != null){
                ndd.retry.getAnimation().cancel();
            }
            ndd.clickListener = false;
        } else {
            if (appTerms != null) {
                // Localized texts are used only when noData1 exists and both noData1 and noData2
                // are non-empty; for example, a noData1 term of "" selects the fixed English
                // strings instead.
                if (appTerms.get("noData1") != null && !appTerms.get("noData1").getTerm().equals("") && !appTerms.get("noData2").getTerm().equals("")) {
                    ndd = new NoDataDialog(context, bariol, (int) MyApplication.getInstance().get("sWidth"), appTerms.get("noData1").getTerm(), appTerms.get("noData2").getTerm(), appTerms.get("retryTxt").getTerm());
                } else {
                    ndd = new NoDataDialog(context, bariol, (int) MyApplication.getInstance().get("sWidth"), "NO DATA AVAILABLE", "Please come back later", "RETRY");
                }
            } else {
                // Same English fallback when the store holds no appTerms map at all.
                ndd = new NoDataDialog(context, bariol, (int) MyApplication.getInstance().get("sWidth"), "NO DATA AVAILABLE", "Please come back later", "RETRY");
            }

            // Only the field for the current screen is set, so the dialog goes to that screen.
            if (splashActivity != null) {
                splashActivity.showNoDataDialog(ndd);
            } else if (guestActivity != null){
                guestActivity.showNoDataDialog(ndd);
            } else if (registerFirstActivity != null){
                registerFirstActivity.showNoDataDialog(ndd);
            } else if (loginActivity != null){
                loginActivity.showNoDataDialog(ndd);
            } else if (passwordActivity != null){
                passwordActivity.showNoDataDialog(ndd);
            } else if (registerSecondActivity != null){
                registerSecondActivity.showNoDataDialog(ndd);
            } else if (mainActivity != null){
                mainActivity.showNoDataDialog(ndd);
            } else if (youTubeActivity != null){
                youTubeActivity.showNoDataDialog(ndd);
            }
        }
    }

    @Override
    public void openVersionProtect(VersionProtectDialog vp){
        checkContext();
        // Stored before dispatch so closeVersinProtect and onSuccess can close it later.
        this.vp = vp;

        // If the current context is none of the eight activities, the dialog is kept in vp but
        // shown nowhere.
        if (splashActivity != null) {
            splashActivity.showVersionProtect(vp);
        } else if (guestActivity != null){
            guestActivity.showVersionProtect(vp);
        } else if (registerFirstActivity != null){
            registerFirstActivity.showVersionProtect(vp);
        } else if (loginActivity != null){
            loginActivity.showVersionProtect(vp);
        } else if (passwordActivity != null){
            passwordActivity.showVersionProtect(vp);
        } else if (registerSecondActivity != null){
            registerSecondActivity.showVersionProtect(vp);
        } else if (mainActivity != null){
            mainActivity.showVersionProtect(vp);
        } else if (youTubeActivity != null){
            youTubeActivity.showVersionProtect(vp);
        }
    }

    @Override
    public void openNoInternetDialog(){
        checkContext();
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
        // A dialog is built and shown only when none is open, so repeated offline checks do not
        // stack dialogs.
        if (noConnection == null) {
            if (appTerms != null){
                // Localized only when noInternet1 exists and noInternet2 and retryTxt are
                // non-empty; quitTxt is read here too. Otherwise the English defaults below are
                // used.
                if (appTerms.get("noInternet1") != null && !appTerms.get("noInternet2").getTerm().equals("") && !appTerms.get("retryTxt").getTerm().equals("")) {
                    noConnection = new NoInternetDialog(context, (int) MyApplication.getInstance().get("sWidth"), bariol, appTerms.get("noInternet1").getTerm(), appTerms.get("noInternet2").getTerm(), appTerms.get("retryTxt").getTerm(), appTerms.get("quitTxt").getTerm());
                } else {
                    noConnection = new NoInternetDialog(context, (int) MyApplication.getInstance().get("sWidth"), bariol, "NO INTERNET CONNECTION", "Sorry, unable to connect to the internet.\nCheck your connection.", "RETRY", "QUIT");
                }
            } else {
                noConnection = new NoInternetDialog(context, (int) MyApplication.getInstance().get("sWidth"), bariol, "NO INTERNET CONNECTION", "Sorry, unable to connect to the internet.\nCheck your connection.", "RETRY", "QUIT");
            }

            if (splashActivity != null) {
                splashActivity.noInternetMsg(noConnection);
            } else if (guestActivity != null){
                guestActivity.noInternetMsg(noConnection);
            } else if (registerFirstActivity != null){
                registerFirstActivity.noInternetMsg(noConnection);
            } else if (loginActivity != null){
                loginActivity.noInternetMsg(noConnection);
            } else if (passwordActivity != null){
                passwordActivity.noInternetMsg(noConnection);
            } else if (registerSecondActivity != null){
                registerSecondActivity.noInternetMsg(noConnection);
            } else if (mainActivity != null){
                // MainActivity and YouTubeActivity receive the dialog through
                // showNoInternetDialog, the other screens through noInternetMsg.
                mainActivity.showNoInternetDialog(noConnection);
            } else if (youTubeActivity != null){
                youTubeActivity.showNoInternetDialog(noConnection);
            }
        }
    }

    @Override
    public void closeVersinProtect(){
        checkContext();
        // Every branch makes the same closeDialog call, so the net effect is to close vp when one
        // is stored and the context is any of the eight activities; vp itself stays set.
        if (vp != null) {
            if (splashActivity != null) {
                vp.closeDialog();
            } else if (mainActivity != null) {
                vp.closeDialog();
            } else if (guestActivity != null) {
                vp.closeDialog();
            } else if (registerFirstActivity != null) {
                vp.closeDialog();
            } else if (loginActivity != null) {
                vp.closeDialog();
            } else if (passwordActivity != null) {
                vp.closeDialog();
            } else if (registerSecondActivity != null){
                vp.closeDialog();
            } else if (youTubeActivity != null){
                vp.closeDialog();
            }
        }
    }

    /**
     * Not part of the interface, and it does not call checkContext, so it acts only if the last
     * checkContext call found the splash screen.
     */
    public void showProgressBarOnSplash(){

        if (splashActivity != null) {
            splashActivity.showProgressBar();
        }
    }

    /**
     * Like showProgressBarOnSplash, this relies on the fields left by the last checkContext call.
     */
    public void hideProgressBarOnSplash(){

        if (splashActivity != null) {
            splashActivity.hideProgressBar();
        }
    }

    @Override
    public void onSuccess(WraperParser wp) {

        checkContext();

        // A successful download dismisses any no-data or version dialog first, so a later failure
        // builds a fresh dialog.
        if (ndd != null) {
            ndd.removeNoDataDialog();
            ndd = null;
        }

        if (vp != null){
            vp.closeDialog();
            vp = null;
        }

        // Follow-up downloads start only from the splash screen, both on the thread pool so they
        // can run in parallel; an exception while starting them is printed and navigation still
        // proceeds.
        if (splashActivity != null) {
            try {
                DownloadFirstPictures dfp = new DownloadFirstPictures();
                dfp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                DownloadPlayers dp = new DownloadPlayers();
                dp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Login state picks the destination, but only the splash screen navigates, so on other
        // screens onSuccess just dismisses dialogs.
        if (Settings.isLoggedIn(context)) {
            if (splashActivity != null){
                splashActivity.navigateToHome(wp);
            }
        } else {
            if (splashActivity != null){
                splashActivity.navigateToGuest(wp);
            }
        }
    }

    /**
     * Sets at most one activity field per call and nulls the others, so fields from earlier
     * screens do not stay set.
     */
    private void checkContext(){
        // Read from the shared store on each call, so the presenter follows whichever context was
        // last stored under appContext.
        context = (Context) MyApplication.getInstance().get(SingletoneMapKeys.appContext);
        splashActivity = null;
        guestActivity = null;
        registerFirstActivity = null;
        loginActivity = null;
        passwordActivity = null;
        registerSecondActivity = null;
        mainActivity = null;
        youTubeActivity = null;
        // A context matching none of these classes leaves every field null, and the dispatch
        // methods then do nothing.
        if (context instanceof SplashActivity){
            splashActivity = (SplashActivity) context;
        } else if (context instanceof GuestActivity){
            guestActivity = (GuestActivity) context;
        } else if (context instanceof RegisterFirstActivity){
            registerFirstActivity = (RegisterFirstActivity) context;
        } else if (context instanceof LoginActivity){
            loginActivity = (LoginActivity) context;
        } else if (context instanceof PasswordRecoveryActivity){
            passwordActivity = (PasswordRecoveryActivity) context;
        } else if (context instanceof RegisterSecondActivity){
            registerSecondActivity = (RegisterSecondActivity) context;
        } else if (context instanceof MainActivity){
            mainActivity = (MainActivity) context;
        } else if (context instanceof YouTubeActivity){
            youTubeActivity = (YouTubeActivity) context;
        }
    }

}
