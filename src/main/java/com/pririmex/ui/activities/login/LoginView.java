package com.pririmex.ui.activities.login;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

/**
 * Screen-side contract for the e-mail login: navigation, error messages and the shared app
 * dialogs.
 */
public interface LoginView {

    /**
     * Called only after the user id and the logged-in flag are saved.
     */
    void navigateHome();

    /**
     * Also marks the login task as finished, so a new attempt can start.
     */
    void showErrMsg(String msg);

    /**
     * Starts the app's data download.
     */
    void startDownloadData();

    void showNoDataDialog(NoDataDialog dialog);

    void noInternetMsg(NoInternetDialog dialog);

    void showVersionProtect(VersionProtectDialog dialog);
}
