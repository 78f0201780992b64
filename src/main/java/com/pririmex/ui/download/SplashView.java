/*
 * Declares the splash-screen operations that DownloadDataPresenterImpl calls on SplashActivity,
 * apart from startDownloadData: navigation with the parsed result, showing given dialogs, and
 * toggling a progress bar.
 */
package com.pririmex.ui.download;

import com.tordebex.pojo.WraperParser;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

public interface SplashView {
    void startDownloadData();
    void navigateToHome(WraperParser wp);
    void navigateToGuest(WraperParser wp);
    void noInternetMsg(NoInternetDialog cd);
    void showNoDataDialog(NoDataDialog ndd);
    void showVersionProtect(VersionProtectDialog vp);
    void showProgressBar();
    void hideProgressBar();
}
