/*
 * Presenter contract for the main screen. It sets up fragments keyed by a context string, either
 * with just a view or with a loading indicator and image view as well. It also re-downloads data,
 * opens history and legion detail items, and routes web links with an option to force the browser.
 * It triggers an image download and receives that download's success bitmap or error text.
 */
package com.pririmex.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pririmex.models.pojo.HistoryItem;
import com.pririmex.ui.fragments.aboutUs.legionNecaxa.LegionItem;
import com.wang.avi.AVLoadingIndicatorView;

public interface MainPresenter {

    void setupFragments(String context, View view);

    void setupFragments(String context, View view, AVLoadingIndicatorView avLoadingIndicatorView, ImageView imageView);

    void redownloadData();

    void openHistoryDetail(HistoryItem historyItem, int auction_item_position);

    void interceptWebLink(String url, boolean forceOpenBrowser);

    void onImgDownloadSucces(Bitmap url);

    void onImgDownloadError(String error);

    void downloadFBImage();

    void openLegionNecaxaDetails(LegionItem item);
}
