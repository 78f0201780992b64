/*
 * Lists what the recovery screen must offer: navigation to login with the recovery result, an
 * error message display, and the dialog and data download hooks it shares with other screens.
 */
package com.pririmex.ui.activities.PasswordRecovery;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.models.pojo.Registration;
import com.pririmex.util.VersionProtectDialog;

public interface RecoveryView {

    void navigateLogin(Registration reg);

    void showErrMsg(String err);

    void showNoDataDialog(NoDataDialog dialog);

    void noInternetMsg(NoInternetDialog dialog);

    void showVersionProtect(VersionProtectDialog dialog);

    void startDownloadData ();
}
