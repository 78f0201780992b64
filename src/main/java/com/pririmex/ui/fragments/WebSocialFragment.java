/*
 * Shows an in-app browser for the address passed in the "link" argument, with back, forward,
 * refresh and stop controls. onCreateView postpones the fragment's enter transition. That
 * transition is released only after a page finishes loading and a blue-and-white overlay animation
 * completes. MyWebViewClient keeps link navigation inside the WebView, hides the progress bar, and
 * shows the back arrow only when there is history. It also tells an optional delegate whether the
 * site loaded while the fragment was visible. A failed host lookup is replaced with an inline
 * message taken from the "networkProblem" term.
 */
package com.pririmex.ui.fragments;

import android.animation.Animator;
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
 * Web Social Fragment
 */

public class WebSocialFragment extends Fragment {

    /**
     * Read from the "link" argument in onCreateView and then loaded once.
     */
    private String URL;
    /**
     * Set from outside; when it stays null, onPageFinished skips the loadedSite callback.
     */
    public AsyncResponse delegate = null;
    /**
     * The overlay views that the first finished page animates away.
     */
    private View bluePart, whitePart;
    private ImageView ivBack, ivForward;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Counts back taps only; it is never decremented.
     */
    private int pageCounter = 0;
    /**
     * Set true by the client when a page finishes and cleared again in onResume.
     */
    private boolean onPageFinished = false;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_social, container, false);

        // The enter transition waits until startPostponedEnterTransition runs at the end of the
        // overlay fade-out, which only happens after a page finishes.
        postponeEnterTransition();

        ImageView ivRefresh, ivStop;

        ivBack = (ImageView) view.findViewById(R.id.ivArrowBack);
        ivForward = (ImageView) view.findViewById(R.id.ivArrowForward);
        ivRefresh = (ImageView) view.findViewById(R.id.ivArrowRefresh);
        ivStop = (ImageView) view.findViewById(R.id.ivArrowStop);

        // Hidden at first; onPageFinished shows it once the WebView has back history.
        ivBack.setVisibility(View.INVISIBLE);

        webView = (WebView) view.findViewById(R.id.wvWeb);
        // With this client attached, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.BLACK);

        progressBar = view.findViewById(R.id.progressBarWeb);

        bluePart = view.findViewById(R.id.web_fragment_blue_fade);
        whitePart = view.findViewById(R.id.web_fragment_white_view);

        Bundle bundle = getArguments();
        // Without arguments, URL stays null. A true "flag" argument hides the progress bar from
        // the start.
        if (bundle != null) {
            this.URL = bundle.getString("link");
            boolean webSocialFlag = bundle.getBoolean("flag");
            if (webSocialFlag) {
                progressBar.setVisibility(View.GONE);
            }
        }

        // JavaScript and DOM storage are turned on so pages that rely on scripts and local storage
        // can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl(URL);

        // Goes back one page, then sets the forward arrow's color filter. If the WebView reports
        // no forward history, a second filter replaces the first.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
                pageCounter++;
                if (pageCounter > 0) {
                    int color = Color.parseColor("#ffffff");
                    ivForward.setColorFilter(color);
                }

                if (!webView.canGoForward()) {
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });

        // Goes forward, and applies the second filter once no further forward history is reported.
        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goForward();

                if (!webView.canGoForward()) {
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });
        // Reload shows the progress bar again; onPageFinished hides it when the reload completes.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        ivStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.stopLoading();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Null check covers a fragment destroyed before its view was created; the WebView is
        // stopped and destroyed before super.onDestroy.
        if (webView != null) {
            webView.loadUrl("");
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers this fragment as the current "fragment" in the shared store, the same key
        // VideoFragment uses.
        MyApplication.getInstance().set("fragment", WebSocialFragment.this);

        if (onPageFinished) {
            onPageFinished = false;
        }
    }

    /**
     * A non-static inner class, so it reaches the fragment's views, its delegate and the
     * onPageFinished field directly.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the requested URL itself, so links and
            // redirects inside the page are followed.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished load, including reloads and back or forward steps, so the
            // progress bar hides each time.
            progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);

            onPageFinished = true;

            // Back arrow visibility follows the WebView's history after each finished load.
            if (webView.canGoBack()) {
                ivBack.setVisibility(View.VISIBLE);
            } else if (!webView.canGoBack()) {
                ivBack.setVisibility(View.INVISIBLE);
            }

            // Over 250 ms the blue overlay fades in, its X scale grows by 10 and its Y scale is
            // set to 10. When that ends, the white view fades over 40 ms and the blue overlay
            // fades out over 250 ms.
            bluePart.animate()
                    .alpha(1.0f)
                    .scaleXBy(10.0f)
                    .scaleY(10.0f)
                    .setDuration(250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            whitePart.animate()
                                    .alpha(0.0f)
                                    .setDuration(40);

                            bluePart.animate()
                                    .alpha(0.0f)
                                    .setDuration(250)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            // Both overlays are taken out of layout as soon as the
                                            // fade-out starts.
                                            bluePart.setVisibility(View.GONE);
                                            whitePart.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Releases the enter transition that onCreateView
                                            // postponed.
                                            startPostponedEnterTransition();
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

            // The delegate gets true only when getUserVisibleHint() is true, which is the default
            // unless setUserVisibleHint(false) was called.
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

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            errorResponse.getStatusCode();
        }

        /**
         * Method to inform if none of data can be show
         */
        private void statusCodeError(WebView view) {
            String unavailable = "<html>No data</html>";
            String mimeType = "text/html; charset=utf-8";
            String encoding = "UTF-8";
            view.loadData(unavailable, mimeType, encoding);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only host lookup failures are replaced; any other error code leaves whatever the
            // WebView shows.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        /**
         * Method to hide error page
         */
        private void hideErrorPage(WebView view) {
            // Unchecked cast of the shared term map. The "networkProblem" term is wrapped in a
            // minimal html element and loaded in place of the error page, and "No data" is used
            // when the term is missing.
            LinkedHashMap<String, AppTerm> localAppTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if (localAppTerms.get("networkProblem") != null) {
                String unavailable = "<html>" + localAppTerms.get("networkProblem").getTerm() + "</html>";
                String mimeType = "text/html; charset=utf-8";
                String encoding = "UTF-8";
                view.loadData(unavailable, mimeType, encoding);
            } else {
                String unavailable = "<html>No data</html>";
                String mimeType = "text/html; charset=utf-8";
                String encoding = "UTF-8";
                view.loadData(unavailable, mimeType, encoding);
            }
        }

    }
}
