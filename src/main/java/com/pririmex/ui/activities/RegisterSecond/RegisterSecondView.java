package com.pririmex.ui.activities.RegisterSecond;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

/**
 * Screen-side contract for the second registration page: only the shared app dialogs and the
 * data download, since the page sends its request itself.
 */
public interface RegisterSecondView {

    void startDownloadData();

    /**
     * The caller builds each dialog; the screen only shows it.
     */
    void showNoDataDialog(NoDataDialog dialog);

    void noInternetMsg(NoInternetDialog dialog);

    void showVersionProtect(VersionProtectDialog dialog);
}
