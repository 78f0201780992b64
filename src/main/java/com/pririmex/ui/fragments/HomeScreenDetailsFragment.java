/*
 * Shows one news item taken from the fragment arguments under "newsKey" and picks one of two ways
 * to render it. When the article URL is empty or the type is "1", oldWayLoad shows the title as
 * text, loads the best picture with Glide and starts HtmlDataAsync on the body URL; showContetnt
 * then wraps the received content in styled HTML for the description WebView. Otherwise newWayLoad
 * fills the header and body WebViews straight from URLs. Both ways set up the share icon, and a
 * NewsCounter task is started with the item's ID. The shared fields news, view, wvNewsDescription
 * and appTerms are set in onCreateView or the load methods before the click handlers and
 * showContetnt use them.
 */
package com.pririmex.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.NewsCounter;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.network.asynctasks.DownloadNewsPic;
import com.pririmex.network.asynctasks.HtmlDataAsync;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.StringUtils;
import com.pririmex.util.WebViewHeader;
import com.pririmex.util.WebViewNewsDetails;

import java.io.File;
import java.util.LinkedHashMap;

public class HomeScreenDetailsFragment extends Fragment implements AsyncResponse {

    private View view;
    private WebView wvNewsHeadline;
    private WebView wvNewsDescription;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlSplashScreenMessageNotification;
    private HomeScreenNews news;
    private ProgressBar progressBar,progressBar2,progressBar_old;
    private TextView tv_webHeader,tv_webHeader_static,web_text,tv_date;
    private String wholeHtml;
    private View view_1;
    private ImageView shareIcon;
    private AlphaAnimation animation;
    private MyApplication app = MyApplication.getInstance();
    private int index = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home_news_details, container, false);
        // On API 19 and below the root view is drawn in software, while oldWayLoad asks for the
        // hardware-accelerated window flag only above API 19, so both checks split at the same
        // level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The term map supplies the "basicErrorTxt" message shown when sharing throws.
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = view.findViewById(R.id.progress_news);
        tv_webHeader = view.findViewById(R.id.web_header);
        tv_webHeader_static = view.findViewById(R.id.web_header_static);
        web_text =view.findViewById(R.id.web_text);
        progressBar2 = view.findViewById(R.id.progressBar2);
        progressBar_old = view.findViewById(R.id.progress_old_way);
        tv_date = view.findViewById(R.id.date);
        view_1 = view.findViewById(R.id.view_1);
        // Fades from full to 20% opacity and is played on the share icon at each tap.
        animation = new AlphaAnimation(1.0f, 0.2f);

        shareIcon = view.findViewById(R.id.share_icon);

        // unpack Home Screen News
        Bundle bundle = this.getArguments();
        if(bundle != null){
            // If there are no arguments, news stays null, nothing is loaded and no counter task
            // starts.
            news = (HomeScreenNews) bundle.getSerializable("newsKey");
        }

        if(news != null){
            // The date is only shown when a news item is present.
            String date = StringUtils.splitDate(news.getNewsDate());
            tv_date.setText(date);

            // getNewsArticleURL() must not be null, since equals is called on it. For example, an
            // empty URL or type "1" goes the old way, while type "2" with a URL goes the new way.
            if(news.getNewsArticleURL().equals("") || news.getNewsType().equals("1")){
                oldWayLoad();
            }else {
                newWayLoad();
            }
        }


        if(news != null){
            // This fragment is set as the task's delegate before it runs on the thread pool with
            // the context, the code "35" and the news ID as a string. processFinish below returns
            // null and does nothing with any result.
            NewsCounter counter = new NewsCounter();
            counter.delegate = this;
            counter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext(), "35", String.valueOf(news.getNewsID()));
        }


        return view;
    }


    private void newWayLoad(){

        loadHeader(this);
        // Shares the article URL as plain text with the title as subject. Any exception while
        // building or starting the chooser is caught and shown as a notification in
        // rlSplashScreenMessageNotification.
        shareIcon.setOnClickListener((v) -> {
            v.startAnimation(animation);

            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, news.getNewsTitle());
                shareIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                startActivity(Intent.createChooser(shareIntent, "Share page to..."));

            } catch(Exception e) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long)app.get("notificationHeight"), (Integer)app.get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
            }
        });

    }

    /**
     * The fragment argument is handed to WebViewHeader together with the headline WebView and
     * progressBar.
     */
    private void loadHeader(HomeScreenDetailsFragment fragment) {

        wvNewsHeadline = view.findViewById(R.id.wvNewsHeadline);
        // Type "1" shows the title in a static text view with the app's stored typeface and loads
        // the body at once. Any other type loads the body URL into the headline WebView instead.
        if(news.getNewsType().equals("1")){
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
            tv_webHeader_static.setText(news.getNewsTitle());
            loadBody();
        }else {
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline,fragment,null,progressBar));
            wvNewsHeadline.setBackgroundColor(Color.TRANSPARENT);

            wvNewsHeadline.loadUrl(news.getNewsBodyURL());
        }
    }

    /**
     * Loads the article URL into the description WebView. The WebViewNewsDetails client gets
     * progressBar, and the Chrome client below reports load progress (0 to 100) on progressBar2,
     * making it visible on the first callback.
     */
    public void loadBody(){
        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar,wvNewsDescription,getActivity()));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(news.getNewsArticleURL());

        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                progressBar2.setVisibility(View.VISIBLE);
                Log.d("progres",String.valueOf(progress));
                progressBar2.setProgress(progress);
            }
        });

    }


    private void oldWayLoad(){

        progressBar_old.setVisibility(View.VISIBLE);

        // Above API 19 the whole activity window is switched to hardware acceleration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        tv_webHeader.setVisibility(View.VISIBLE);
        tv_webHeader.setText(news.getNewsTitle());

        ImageView img = view.findViewById(R.id.ivNewsDetail);
        // With at least one picture, DownloadNewsPic runs in the background and bestImageIndex
        // picks which picture to show. The index must be in range for the get calls below.
        if(news.getNewsPictures().size() > 0){
            DownloadNewsPic download = new DownloadNewsPic(view.getContext(), news);
            download.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            index = ImagesUtil.bestImageIndex(news.getNewsPictures());

            img.setVisibility(View.VISIBLE);

            if(news.getNewsPictures().get(index).getPicURL() != null) {
                // The picture's change time is used as the Glide cache signature, so a new change
                // time misses the cache and reloads the image. SOURCE caches the original download
                // on disk.
                Glide.with(getContext())
                        .load(news.getNewsPictures().get(index).getPicURL())
                        .placeholder(R.drawable.home_placeholder)
                        .error(R.drawable.home_placeholder)
                        .signature(new StringSignature(news.getNewsPictures().get(index).getPicChangeTime()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img);
            }
        }else{
            // With no pictures, the ImageView keeps its default visibility and only the
            // placeholder drawable is loaded.
            Glide.with(getContext())
                    .load(R.drawable.home_placeholder)
                    .into(img);
        }

        // wvNewsDescription must be assigned before HtmlDataAsync starts, because showContetnt
        // writes into this same WebView.
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar_old,wvNewsDescription,getActivity()));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);

        // download Html Source Code for this page
        try {
            // If starting the task throws, the stack trace is printed and the description stays
            // empty.
            HtmlDataAsync loadHtml = new HtmlDataAsync(this);
            loadHtml.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{news.getNewsBodyURL()});

        } catch (Exception e) {
            e.printStackTrace();
        }

        shareIcon.setOnClickListener((v) -> {
            v.startAnimation(animation);

            try {
                // An image is shared only when there is no article URL and at least one picture
                // exists. Otherwise the article URL is shared as text, which is empty when neither
                // exists.
                if(news.getNewsArticleURL().isEmpty() && news.getNewsPictures().size() > 0){
                    // Create URI
                    File file = (File) app.get("file");
                    // The "file" entry in the app store must be a File that the provider with this
                    // authority can serve. The read and write grant flags let the receiving app
                    // open the content URI.
                    Uri uri =  FileProvider.getUriForFile(getContext(), "com.pririmex.fileprovider", file);
                    // Create the intent and set the data for the
                    // intent as the Uri
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, news.getNewsTitle());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));


                }else{
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, news.getNewsTitle());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());

                    startActivity(Intent.createChooser(shareIntent, "Share page to..."));
                }

            } catch(Exception e) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long)app.get("notificationHeight"), (Integer)app.get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
            }
        });

    }


    @Override
    public String processFinish(String result) {

        return null;
    }

    public void showContetnt(String content){
        wholeHtml = "<html><style type='text/css'>@font-face { font-family: spqr; src: url('fonts/PontanoSans_Regular.ttf'); } body p {font-family: spqr;}</style>" +
                "<body ><p align=\"justify\" style=\"font-size: 22px; font-family: spqr;\">"+content+"</p> </body></html>";


        wvNewsDescription.loadDataWithBaseURL("file:///android_asset/", wholeHtml, "text/html", "utf-8", null);

        // After 200 ms, brings the share icon back to full opacity.
        shareIcon.animate().alpha(1.0f).setStartDelay(200);

    }
}
