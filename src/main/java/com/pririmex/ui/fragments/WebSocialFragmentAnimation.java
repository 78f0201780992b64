/*
 * Shows a web page in a WebView whose address comes from the fragment's "link" argument, with
 * back, forward, refresh and stop controls. onCreateView wires the views, applies the WebView
 * settings and starts the load. The inner client then hides the progress bar, shows or hides the
 * back arrow according to history, and tells the optional delegate whether the fragment is visible
 * to the user. The fields webView, progressBar, ivBack and ivForward are set in onCreateView and
 * read later by the click listeners and the client, so those callbacks depend on onCreateView
 * having run first. A failed host lookup replaces the page with a message taken from the app-wide
 * term map.
 */
package com.pririmex.ui.fragments;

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
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.main.AsyncResponse;

import java.util.LinkedHashMap;

/**
 * Fragment que muestra un Web View con las redes sociales de los pririmex
 */

public class WebSocialFragmentAnimation extends Fragment {

    /**
     * The page loaded here; set once from the "link" argument, and loaded when the view is
     * created.
     */
    private WebView webView;
    private String URL;
    private ProgressBar progressBar;
    /**
     * Optional listener told about each finished page; when it is null, no one is notified. It is
     * public so the owner can assign it directly.
     */
    public AsyncResponse delegate = null;

    private ImageView ivBack, ivForward;

    private int pageCounter = 0;
    /**
     * Set true by the client whenever a page finishes, and cleared again in onResume.
     */
    private boolean onPageFinished = false;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_social, container, false);

        ivBack = view.findViewById(R.id.ivArrowBack);
        ivForward = view.findViewById(R.id.ivArrowForward);
        ImageView ivRefresh = view.findViewById(R.id.ivArrowRefresh);
        ImageView ivStop = view.findViewById(R.id.ivArrowStop);
        // Back starts hidden; onPageFinished shows it only once the WebView has a page to return
        // to.
        ivBack.setVisibility(View.INVISIBLE);

        webView = view.findViewById(R.id.wvWeb);
        // Installing the custom client routes page-finished and error callbacks to the inner class
        // below, which reads this fragment's fields.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.BLACK);
        progressBar = view.findViewById(R.id.progressBarWeb);

        Bundle bundle = this.getArguments();

        if(null != bundle){
            URL = bundle.getString("link");
            // A true "flag" argument hides the spinner before anything loads; otherwise it stays
            // visible until onPageFinished hides it.
            if(bundle.getBoolean("flag")){
                progressBar.setVisibility(View.GONE);
            }
        }

        // Enables javascript for given page
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);


        // The load starts only after the client and settings are in place, so the first page
        // already gets the callbacks and settings above.
        webView.loadUrl(URL);

        ivBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webView.goBack();
                // lets you go back until you reach the first back page
                pageCounter = pageCounter +1;
                // The counter starts at zero and has just been incremented, so this test holds on
                // every click and the forward arrow is set to white each time the user goes back.
                if (pageCounter > 0) {
                    int theColor = Color.parseColor("#ffffff");
                    ivForward.setColorFilter(theColor);
                }
                // Checked right after goBack; if the WebView reports no forward history, the arrow
                // gets the other tint instead of the white set above.
                if (!webView.canGoForward()) {
                    int theColor = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(theColor);
                }
            }
        });
        // Forward only changes the arrow's tint when no forward history is left; the back button
        // is what sets it to white again.
        ivForward.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
                // lets you go forward until you reach the last forward page
                if (!webView.canGoForward()) {
                    int theColor = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(theColor);
                }

            }
        });
        ivRefresh.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                // The spinner is hidden again when the page finishes loading.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        ivStop.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.stopLoading();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {

        // webView is null if onCreateView never ran. The page is blanked and loading stopped
        // before destroy() releases the WebView; destroy comes last because the WebView must not
        // be used after it.
        if (null!=webView){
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
        // Registers this instance under the "fragment" key of the app-wide store on every resume,
        // so the store holds whichever fragment resumed most recently.
        MyApplication.getInstance().set("fragment", this);

        if (onPageFinished){
            onPageFinished = false;
        }
    }

    /**
     * A non-static inner class, so its callbacks can read and update the fragment's progress bar,
     * arrows, flag and delegate.
     */
    private class MyWebViewClient extends WebViewClient{
        public MyWebViewClient(){
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Lets the WebView load the requested page itself
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageFinished = true;
            progressBar.setVisibility(View.GONE);

            // The back arrow follows history: visible when there is a page to go back to,
            // invisible otherwise.
            if(webView.canGoBack()){
                ivBack.setVisibility(View.VISIBLE);
            } else if (!webView.canGoBack()){
                ivBack.setVisibility(View.INVISIBLE);
            }

            // The delegate gets true only if getUserVisibleHint() is true when the page finishes;
            // otherwise it gets false.
            if(null!=delegate){
                if(getUserVisibleHint()){
                    delegate.loadedSite(true);
                }else{
                    delegate.loadedSite(false);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            errorResponse.getStatusCode();
        }

        private void statusCodeError(WebView view){
            // Replaces the view's content with a minimal inline HTML page.
            view.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // -2 is the value of WebViewClient.ERROR_HOST_LOOKUP, so only failed host lookups are
            // handled here; every other error code is ignored by this switch.
            final int ERROR_HOST = -2;

            switch (errorCode) {
                case ERROR_HOST:
                    hideErrorPage(view);
                    break;
            }
        }

        private void hideErrorPage(WebView view){
            // The term map must already be stored under "appTerms", or this lookup fails. If a
            // networkProblem term exists, its text is wrapped in html tags and shown; otherwise a
            // fixed "No data" page is shown.
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null) {
                view.loadData("<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            } else {
                view.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
            }
        }


    }


}
