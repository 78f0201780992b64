/*
 * Launch screen. It plays a bundled video, loads three fonts into the app-wide MyApplication map
 * for later screens, sets the language to "ES" and starts the data download through
 * DownloadDataPresenterImpl. The presenter then calls back through SplashView: navigateToHome
 * opens MainActivity and navigateToGuest opens GuestActivity. Each of the two passes the
 * WraperParser as a serializable "wparser" extra and finishes this screen. Dialog callbacks show
 * the no-data, no-internet or version dialog only while the activity is not finishing. Time on
 * screen is measured from onStart to onStop, and coming back from the background starts a new
 * download.
 */
package com.pririmex.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordebex.pojo.WraperParser;
import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.UtilResponse;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.settings.ScreenSettings;
import com.pririmex.ui.download.DownloadDataPresenter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.ui.download.SplashView;
import com.pririmex.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class SplashActivity extends AppCompatActivity implements SplashView, UtilResponse, DataDialogResponse {
    private final MyApplication myApp = MyApplication.getInstance();
    @BindView(R.id.progressBarSplash)
    ProgressBar progressBar;
    @BindView(R.id.splash_video)
    VideoView videoView;
    private DownloadDataPresenter presenter;
    private WraperParser wparser;
    private Typeface bariol;
    private int downloadCounter = 0;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;
    private VersionProtectDialog vp;
    private long currentTime;
    private long notificationHeight;
    private int notificationTextSize;
    private boolean redownload = false;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;

    public SplashActivity() {
    }

    private RelativeLayout rlNotification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        rlNotification = findViewById(R.id.rlNotification);
        // The ScreenSettings instance is not kept; only its constructor runs, with this activity,
        // the base context and the notification layout.
        new ScreenSettings(SplashActivity.this, getBaseContext(), rlNotification);
        Typeface bariolBold = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");
        bariol = Typeface.createFromAsset(getAssets(), "fonts/PontanoSans_Regular.ttf");
        Typeface bariolItalic = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_Italic.ttf");
        context = this;
        // Other screens read these typefaces by key, as RegisterSecondActivity reads
        // "BariolDefault", so the key names must stay as they are, whatever font files are loaded.
        myApp.set("BariolDefault", bariol);
        myApp.set("BariolBold", bariolBold);
        myApp.set("BariolItalic", bariolItalic);

        // Every launch overwrites the stored language with "ES", whatever value was saved before.
        Settings.setLanguage(getApplicationContext(), "ES");
        Uri video= Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.splash_1_2);
        videoView.setVideoURI(video);
        videoView.start();
        // The presenter gets this activity as its SplashView, and later calls in this file go to
        // it.
        presenter = new DownloadDataPresenterImpl(this);
        presenter.downloadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void navigateToHome(WraperParser parser) {
        this.wparser = parser;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser", wparser);
        Intent i = new Intent(getBaseContext(), MainActivity.class);
        i.putExtras(bundle);
        startActivity(i);
        finish();
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        // The isFinishing guard keeps a dialog from opening after a navigate method has already
        // called finish().
        if (!isFinishing()) {
            this.ndd = dialog;
            if (this.ndd != null) {
                this.ndd.delegate = this;
                this.ndd.noDataDialog();
            }
        }
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        if(!isFinishing()) {
            dialog.showDialog();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void navigateToGuest(WraperParser parser) {
        this.wparser = parser;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser", parser);
        bundle.putBoolean("animation", true);
        Intent i = new Intent(getBaseContext(), GuestActivity.class);
        i.putExtra("animation", true);
        i.addFlags(65536);
        i.putExtras(bundle);
        startActivity(i);
        // Calling overridePendingTransition(0, 0) both after startActivity and after finish
        // switches off the transition animation for opening the next screen and for closing this
        // one.
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        if(!isFinishing()) {
            this.noConnection = noInternetDialog;
            noConnection.delegate = this;
            noConnection.showNoInternetDialog();
        }
    }

    @Override
    public boolean checkData(boolean downloadData) {
        if (downloadData) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
        }
        long elapsedTime = System.currentTimeMillis() - currentTime;
        long timeInSec = elapsedTime / 1000;
        Utils.measureTime(getApplicationContext(), timeInSec);

    }

    @Override
    protected void onResume() {
        // Registers this activity as the current context again, then re-runs the download once if
        // onStop flagged a trip to the background.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

        super.onResume();
    }
}
