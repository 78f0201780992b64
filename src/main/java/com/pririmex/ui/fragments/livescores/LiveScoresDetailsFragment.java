/*
 * Shows the match details of one league in a list, driven by an LSDetailsPresenter that this
 * fragment rebuilds on each resume. Creation scans the shared banner list to schedule an
 * interstitial and to set the commercial flag that is later handed to the presenter. Inflation
 * stores the thread number in the app map. onResume reads the link and league name from the
 * arguments, builds the adapter once while the static flag is clear, loads data and starts the
 * presenter. onPause stops the presenter's timer, and onStop cancels pending ad callbacks.
 */
package com.pririmex.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.Commercial;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoresDetailsFragment extends BaseFragmentRecViewAnimation implements LSDetailsView {
    private LSDetailsPresenter presenter;
    /**
     * Static, so every instance shares it: the adapter is created only on the first resume after
     * the flag is cleared, which both onDestroyView and onDestroy do.
     */
    private static  boolean firstLoad = false;

    private String Url;
    private int loadData = 0;

    private Timer timer;
    private TimerTask task;

    private final MyApplication app = MyApplication.getInstance();
    private String leagueName = "";
    private Context context;
    private View view;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNotification;
    private RecyclerView mRecyclerView;
    private FragmentManager fragmentManager;
    private AVLoadingIndicatorView progressBar;
    /**
     * choose the thread number
     */
    private int threadsNumber = 1;
    /**
     * Set while scanning banners in onCreate and passed to the presenter in onResume, so the scan
     * must run first; it becomes true for a type "1" banner on page "5001" or for any scanned
     * banner whose AdMob status is "1", unless the scan ends earlier at a scheduled commercial.
     */
    private boolean commericalExistsInList = false;

    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addInterstitialBanner();
    }

    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        // Stored in the app map so that startAdapter and onResume read the same value; both unbox
        // it, so the key must be set before the first resume.
        MyApplication.getInstance().set("threadNumber", threadsNumber);
        return view;
    }

    private void startAdapter() {
        presenter.createAdapter((Integer) MyApplication.getInstance().get("threadNumber"), mRecyclerView, leagueName);
    }

    private void loadLiveData(){
        presenter.loadData(Url, mRecyclerView, leagueName);
    }

    private void setupView(View view){
        rlNotification =  view.findViewById(R.id.rlSplashScreenMessageNotification);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);
        progressBar = view.findViewById(R.id.animation);
        Bundle bundle = this.getArguments();
        // Arguments must be set, or getArguments returns null and this line throws; a missing key
        // leaves the field null.
        Url = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        context = getContext();
        fragmentManager = getFragmentManager();
        // These app map entries are cast and unboxed directly, so each must be present before the
        // fragment resumes, or the unboxing throws.
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        notificationHeight = (long) app.get("notificationHeight");
        notificationTextSize = (int) app.get("textSizeNotification");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);

        tvheader = view.findViewById(R.id.tvTitle);

        if(appTerms.get("liveScoreTitle") == null){
            tvheader.setText("");
        }else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }

    }

    @Override
    public void showNoInternet() {
        // Relies on appTerms, which setupView fills during onResume, and on the "serverIssue" term
        // being present.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("serverIssue").getTerm(), notificationHeight,notificationTextSize, rlNotification, 20000, 500);
    }

    private TextView tvheader;


    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * life cycle methods start here
     */

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is made on every resume; it takes the commercial flag computed in
        // onCreate and the base class's animation setting.
        presenter = new LSDetailsPresenterImpl(this, (int) MyApplication.getInstance().get("threadNumber"), commericalExistsInList, animateRecyclerView);
        MyApplication.getInstance().set("fragment",this);
        setupView(view);
        // Only the first resume after destruction creates the adapter; later resumes reuse it and
        // just reload data.
        if(!firstLoad){
            startAdapter();
            firstLoad = true;
        }

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context,"35", Settings.getUserR(context),"5001");
        } else {
            Util.collectUserStats(context,"35",Settings.getUserD(context), "5001");
        }

        loadLiveData();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with stopTimer in onPause, so whatever the presenter schedules here stops when
        // the fragment leaves the foreground.
        presenter.startOnResume(Url);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = false;
    }

    @Override
    public void onStop() {

        // Pending commercials are cancelled here so neither runnable fires after the fragment
        // stops; nulling the handlers makes a repeated stop do nothing.
        if (handlerInter != null) {
            if(runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }

        if (handlerInterAdMob != null) {
            if(runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        super.onStop();
    }

    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    private Runnable runnable;
    private Handler handlerInter;

    /**
     * Scans the banner list once per creation. A type "4" banner for page "5001" with a close
     * delay above 100 schedules a Commercial after the delay minus 100 seconds, and the scan ends
     * there. If nothing was scheduled and the last scanned banner's AdMob status is "1", an AdMob
     * interstitial is posted for 15 seconds later, unless a game is showing. A missing or empty
     * list schedules nothing.
     */
    private void addInterstitialBanner() {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable fires, not when it is posted, so the ad is skipped if
                // a game became visible in the meantime; the ad is shown from onAdLoaded, once it
                // has loaded.
                if(!(boolean)MyApplication.getInstance().get("gameShowed")){
                    interstitialAd = new InterstitialAd(view.getContext());
                    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if(interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };

        if (banners != null && banners.size() > 0) {
            int i, delay = 0;
            String googleAdmob = "";
            boolean found = false;
            for (i = 0; i < banners.size(); i++) {
                googleAdmob = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")) {
                    // Integer.parseInt throws NumberFormatException if the close delay is not a
                    // number; a delay of 100 or less never schedules this commercial.
                    if ( Integer.parseInt(banners.get(i).getCloseDelay()) > 100 ) {

                        final Banner banner = banners.get(i);
                        handlerInter = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                                    // fragmentManager is assigned in setupView during onResume,
                                    // and this runnable reads it only when it fires.
                                    Commercial commercial = new Commercial(fragmentManager, banner);
                                    commercial.loadData(0);
                                }
                            }
                        };
                        // The delay is in milliseconds: a close delay of "130" gives (130 - 100) *
                        // 1000 = 30000 ms.
                        delay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                        handlerInter.postDelayed(runnable, delay);
                        found = true;
                        break;
                    } else if (googleAdmob.equals("1")) {
                        commericalExistsInList = true;
                    }
                } else if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")) {
                    commericalExistsInList = true;
                } else if (googleAdmob.equals("1")) {
                    commericalExistsInList = true;
                }

            }
            // googleAdmob holds the status of the last banner examined, so only that banner's
            // AdMob flag decides whether the fallback runs.
            if (!found && googleAdmob.equals("1") && !(boolean) MyApplication.getInstance().get("gameShowed")) {

                handlerInterAdMob.postDelayed(runnableAdMob, 15000);
            }
        }
    }
}
