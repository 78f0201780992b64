/*
 * Keeps a news-details WebView on its own content: every link the page tries to follow is posted
 * as an OpenWebLinkEvent on the default EventBus instead of being loaded. When a page finishes,
 * the bundled stylesheet is injected (before API 19, text color and alignment are set by script
 * instead), and then the progress bar gives way to the WebView. A failure reported with code -2
 * replaces the page with the network-problem term. The activity passed in must be a MainActivity,
 * whose assets supply the stylesheet.
 */
package com.pririmex.util;

import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.pririmex.models.OpenWebLinkEvent;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;

import java.io.InputStream;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class WebViewNewsDetails extends WebViewClient {

    private ProgressBar progressBar;
    private WebView wvNewsDescription;
    private MainActivity mainActivity;



    public WebViewNewsDetails(ProgressBar progressBar, WebView wvNewsDescription, FragmentActivity activity) {
        this.progressBar = progressBar;
        this.wvNewsDescription = wvNewsDescription;
        // The cast throws a ClassCastException at construction for any other FragmentActivity.
        this.mainActivity = (MainActivity) activity;
    }


    /**
     * Returning true from either overload stops the WebView from navigating, so opening links is
     * left to whoever subscribes to the event.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().post(new OpenWebLinkEvent(request.getUrl().toString(), false));

        }
        Log.d("sss", "");
        return true;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

           EventBus.getDefault().post(new OpenWebLinkEvent(url, false));

           return true;

    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            injectCSS();

        }
        else {
            view.loadUrl ( "javascript:document.body.style.color=\"#000000\";" );
            view.loadUrl("javascript:document.body.style.textAlign = \"left\";");
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (wvNewsDescription != null)
            wvNewsDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the asset in one read sized by available(), then Base64-encodes it without line breaks
     * so the stylesheet fits inside a single-quoted JavaScript string; a 300-byte file becomes 400
     * characters. Any exception, such as a missing asset, is printed and the page keeps its
     * default styling.
     */
    private void injectCSS() {
        try {
            InputStream inputStream = mainActivity.getAssets().open("html_redesign.css");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            wvNewsDescription.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    // the browser BASE64-decodes the stylesheet into the style element
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(final WebView wv, int errorCode, String description, String failingUrl) {

        // Only -2 swaps the page; all other codes keep the default handling.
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



    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses get no handling beyond the base class.
        super.onReceivedHttpError(view, request, errorResponse);
        int statusCode = errorResponse.getStatusCode();
    }

    private void hideErrorPage(WebView wv) {
        LinkedHashMap<String, AppTerm> data = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // Shows an empty page if "appTerms" or the "networkProblem" term is missing.
        AppTerm term = data != null ? data.get("networkProblem") : null;
        String summary = "<html>" + (term != null ? term.getTerm() : "") + "</html>";
        wv.loadData(summary, "text/html; charset=utf-8", "UTF-8");

    }
}
