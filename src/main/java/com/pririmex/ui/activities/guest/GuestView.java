package com.pririmex.ui.activities.guest;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

/**
 * Screen-side contract for the guest screen: navigation after a Facebook login, the Facebook
 * error messages and the shared app dialogs.
 */
public interface GuestView {

    /**
     * Called once the user service has accepted the Facebook login.
     */
    void navigateHome();

    /**
     * The Facebook login failed or was cancelled.
     */
    void showErrMsg();

    /**
     * The Facebook profile could not be read.
     */
    void showParseErr();

    /**
     * Facebook returned no profile.
     */
    void showNoFBData();

    /**
     * Starts the app's data download.
     */
    void startDownloadData();

    void showNoDataDialog(NoDataDialog dialog);

    void noInternetMsg(NoInternetDialog dialog);

    void showVersionProtect(VersionProtectDialog dialog);
}
