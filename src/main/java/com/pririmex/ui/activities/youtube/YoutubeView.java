/*
 * Display contract for the YouTube screen: it presents no-internet, no-data and version-protect
 * dialogs built by the caller.
 */
package com.pririmex.ui.activities.youtube;

import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.pririmex.util.VersionProtectDialog;

public interface YoutubeView {

    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

}
