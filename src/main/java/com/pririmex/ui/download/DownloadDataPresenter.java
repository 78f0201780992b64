/*
 * Contract for a presenter that runs the data download, shows the no-data, no-internet and
 * version-protect dialogs, and receives the parsed download result.
 */
package com.pririmex.ui.download;

import com.tordebex.pojo.WraperParser;
import com.pririmex.util.VersionProtectDialog;

public interface  DownloadDataPresenter {
    void startDownloadDataAsync();
    void downloadData();
    void openNoDataDialog();
    void openNoInternetDialog();
    void openVersionProtect(VersionProtectDialog vp);
    void closeVersinProtect();
    void onSuccess(WraperParser wp);
}
