/*
 * Shows a banner's target page full-screen in a dialog. The caller puts a serializable Banner
 * under the "banner" argument key and then calls showDialogFragment. onCreateView reads that
 * Banner back and loads its target URL into the layout's WebView.
 */
package com.dorberel.bannners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorberel.R;
import com.dorberel.pojo.Banner;

public class InterstitialBanner extends DialogFragment {

    private WebView webView;
    private Banner banner;
    private Bundle b;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the no-title style with the dialog theme from resources; this must happen in
        // onCreate, before the dialog and its view are built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.turtorialDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interstitial_banner, container, false);
        webView = (WebView) view.findViewById(R.id.webview);

        // Arguments are null when none were set; banner then stays null and the WebView is left
        // blank instead of failing.
        b = getArguments();
        if (b != null) {
            banner = (Banner) b.getSerializable("banner");
        }
        if (banner != null) {

            webView.loadUrl(banner.getTargetUrl());


        }

        return view;
    }

    public void showDialogFragment(FragmentManager fragmentManager) {

        // Adds the dialog under the fixed tag "dialog".
        this.show(fragmentManager, "dialog");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }


}
