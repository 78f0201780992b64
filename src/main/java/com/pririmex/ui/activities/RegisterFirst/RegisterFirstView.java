/*
 * Lists what the first registration screen must offer: completing a one-page sign-up, opening the
 * second page with the partly filled Registration, showing errors, and the download and dialog
 * hooks it shares with other screens.
 */
package com.pririmex.ui.activities.RegisterFirst;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.models.pojo.Registration;
import com.pririmex.util.VersionProtectDialog;

public interface RegisterFirstView {

    void register (Registration reg);

    void openRegTwo(Registration reg);

    void showErrMsg(String err);

    void startDownloadData();

    void showNoDataDialog(NoDataDialog dialog);

    void noInternetMsg(NoInternetDialog dialog);

    void showVersionProtect(VersionProtectDialog dialog);
}
