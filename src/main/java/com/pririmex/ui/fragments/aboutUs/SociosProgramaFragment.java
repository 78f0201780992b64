/*
 * Displays a remote document in a WebView with JavaScript, DOM storage and caching enabled, and
 * hides the loading indicator when a page finishes. The inner client keeps link navigation inside
 * the same WebView and swaps in a text page from the term map when the host cannot be resolved. On
 * each finished load it tells an optional delegate whether the fragment was visible. onResume
 * registers the fragment in the application singleton and records a usage stat, and onDestroy
 * tears the WebView down.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.main.AsyncResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class SociosProgramaFragment extends Fragment {
    /**
     * Optional listener assigned from outside; while it stays null, load completion is not
     * reported to anyone.
     */
    public AsyncResponse delegate = null;
    private int pageCounter = 0;
    /**
     * Set to true when a page finishes loading and reset to false on every resume.
     */
    private boolean onPageFinished = false;
    private String URL;
    private Context context;
    private AVLoadingIndicatorView progressBar;
    private WebView webView;

    public SociosProgramaFragment() {
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_socios_programa, container, false);
        context = getActivity();
        webView = v.findViewById(R.id.wvWeb);
        // The client is set before loadUrl so that the first load's callbacks already reach
        // MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.BLACK);
        progressBar = v.findViewById(R.id.animation);
        URL = "https://issuu.com/sample-publisher/docs/pdf_socios";
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        // cache
        webView.getSettings().setAppCacheEnabled(true);
        webView.loadUrl(URL);
        return v;

    }

    @Override
    public void onDestroy() {
        // Guarded because onDestroy can run without onCreateView having created the WebView; the
        // WebView is stopped and destroyed before super.onDestroy.
        if (!(webView == null)) {
            webView.loadUrl("");
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this instance in the application singleton under the key "fragment" on every
        // resume.
        MyApplication.getInstance().set("fragment", this);
        if (onPageFinished) {
            onPageFinished = false;
        }
        // Uses the same stat pattern as SociosFragment but with its own third code; the user
        // identifier again depends on login state.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "471");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "471");
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation request is loaded in this WebView at the address it asks for.
            view.loadUrl(request.getUrl().toString());
            // Returning true tells the WebView the load was already handled here, so it does not
            // also navigate on its own.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The indicator is hidden on every finished load, including the text pages loaded
            // through loadData.
            progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);
            onPageFinished = true;
            // Reports true only if the fragment's user-visible hint is set when the load finishes,
            // and false otherwise.
            if (delegate != null) {
                if (getUserVisibleHint()) {
                    delegate.loadedSite(true);
                } else {
                    delegate.loadedSite(false);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            errorResponse.getStatusCode();


        }

        private void statusCodeError(final WebView webview) {
            webview.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
        }

        @Override
        public void onReceivedError(final WebView webview, int errorCode, String description, String failingUrl) {
            // Only host-lookup failures are replaced; other error codes leave the WebView's own
            // handling in place.
            if (errorCode == -2) { // host lookup error
                hideErrorPage(webview);
            }
        }

        private void hideErrorPage(final WebView webview) {
            // Uses the "networkProblem" term wrapped in a minimal html page, or fixed text when
            // that term is absent from the map.
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null)
                webview.loadData("<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            else
                webview.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
