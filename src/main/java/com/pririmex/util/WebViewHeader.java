/*
 * Tracks page loading in a news-header WebView. When a page finishes, it forces the body text to
 * black, hides the progress bar and tells the details fragment to load its body. When the int-code
 * error callback reports -2, it swaps in a network-problem page taken from the app-wide terms. The
 * fragment and the progress bar may each be null and are then skipped.
 */
package com.pririmex.util;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.fragments.HomeScreenDetailsFragment;
import com.pririmex.ui.fragments.NewsDetailsFragment;

import java.util.LinkedHashMap;

public class WebViewHeader extends WebViewClient {

    private WebView wvNewsDescription;
    private ProgressBar progressBar;
    private HomeScreenDetailsFragment fragment;
    NewsDetailsFragment clubNewsFragment;


    public WebViewHeader(WebView wvNewsDescription, HomeScreenDetailsFragment fragment, NewsDetailsFragment clubNewsFragment,
                         ProgressBar progressBar) {
        this.fragment = fragment;
        this.clubNewsFragment = clubNewsFragment;
        this.wvNewsDescription = wvNewsDescription;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // evaluateJavascript exists from API 19; older releases run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript ( "javascript:document.body.style.color=\"#000000\";", null );
        }
        else {
            view.loadUrl ( "javascript:document.body.style.color=\"#000000\";" );
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (fragment != null)
            fragment.loadBody();

    }

    /**
     * This request-based error callback only logs and defers to the base class; the replacement
     * page comes only from the int-code overload below.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        Log.i("WEB_VIEW_TEST", "error code:" + error);
        super.onReceivedError(view, request, error);

    }

    @Override
    public void onReceivedError(final WebView wv, int errorCode, String description, String failingUrl) {

        // Only -2 changes anything; 404, -6 and every other code leave WebView's own error
        // handling in place.
        switch (errorCode) {
            case -2:
                hideErrorPage(wv);
                break;
            case 404:
            case -6:
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads "appTerms" on each call, so a missing map or a missing "networkProblem" term throws
     * a NullPointerException.
     */
    private void hideErrorPage(WebView wv) {
        LinkedHashMap<String, AppTerm> data = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        String summary = "<html>" + data.get("networkProblem").getTerm() + "</html>";
        wv.loadData(summary, "text/html; charset=utf-8", "UTF-8");

    }

}
