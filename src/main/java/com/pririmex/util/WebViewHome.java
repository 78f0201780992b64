/*
 * Finishes loading pages in a home-screen WebView and replaces failed ones with a network-problem
 * notice. The message terms are fetched once from the app-wide store in the constructor. The which
 * mode passed there decides what onPageFinished does after it turns the page text white: mode 1
 * reveals the WebView and takes over its touches, and mode 2 hides the loading indicator.
 */
package com.pririmex.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebViewHome  extends WebViewClient {

    private final WebView webView;
    private final AVLoadingIndicatorView progressBar;
    private final int which;
    private final FragmentManager fragmentManager;
    private LinkedHashMap<String, AppTerm> data;


    public WebViewHome(Context uiContext, WebView webView, AVLoadingIndicatorView progressBar, int which,
                       FragmentManager fragmentManager) {
        this.webView = webView;
        this.progressBar = progressBar;
        this.which = which;
        this.fragmentManager = fragmentManager;
        // Looked up once here; hideErrorPage assumes this lookup returned a map, otherwise it
        // throws a NullPointerException.
        data = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
    }

    @Override
    public void onReceivedError(final WebView wv, int errorCode, String description, String failingUrl) {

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

    private void hideErrorPage(WebView wv) {
        // Without a "networkProblem" term the failed page is still replaced, with fixed text
        // instead of the term.
        if (data.get("networkProblem") != null){
            String summary = "<html>" + data.get("networkProblem").getTerm() + "</html>";
            wv.loadData(summary, "text/html; charset=utf-8", "UTF-8");
        } else {
            wv.loadData("<html>" + "No data" + "</html>", "text/html; charset=utf-8", "UTF-8");
        }



    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript ( "javascript:document.body.style.color=\"#ffffff\";", null );
        }
        else {
            view.loadUrl ( "javascript:document.body.style.color=\"#ffffff\";" );
        }
        switch (which) {
            case 1:
                webView.setVisibility(View.VISIBLE);
                // Returning true from onTouch consumes every touch, so the page itself never
                // receives taps or scrolls after it loads.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_UP:
                                Bundle gameData=new Bundle();
                                gameData.putString("livegame",url);
                                break;
                        }
                        return true;
                    }
                });
                break;

            case 2:
                // INVISIBLE keeps the indicator's layout space. Any which value other than 1 or 2
                // only recolors the text.
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
