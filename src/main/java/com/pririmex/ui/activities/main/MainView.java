/*
 * Display-side contract for the main screen. It shows notification errors, moves the user to guest
 * mode, and shows a downloaded image or its error. It also presents the no-internet, no-data and
 * version-protect dialogs that the caller builds and passes in.
 */
package com.pririmex.ui.activities.main;

import android.graphics.Bitmap;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

public interface MainView {

    void showNotificationErr();

    void goToGuest();

    void showFBImage(Bitmap img);

    void showFBImageErr(String err);

    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);
}
