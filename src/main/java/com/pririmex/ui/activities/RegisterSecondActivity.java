/*
 * Second registration step. It collects address fields and a country picked from a spinner, then
 * sends them in an asynchronous UserRegister task. The email, password, names and phone sent with
 * them come from the "Registration" parcelable on the incoming intent. The task's result returns
 * through processFinish, which either opens LoginActivity with the email and password or shows the
 * returned status as an error notice. Labels come from the appTerms map in the MyApplication
 * singleton, with fixed fallback text when a term is missing. Lifecycle methods measure time on
 * screen, send usage data when the app goes to the background, and re-run the data download
 * through DownloadDataPresenterImpl on return.
 */
package com.pririmex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.dorberel.settings.Util;
import com.tordebex.pojo.WraperParser;
import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.UserRegister;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.UtilResponse;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Registration;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.ui.activities.RegisterSecond.RegisterSecondView;
import com.pririmex.ui.adapters.CountryAdapter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;
import com.pririmex.util.VersionProtectDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse,RegisterSecondView,UtilResponse,DataDialogResponse {
    @BindView(R.id.tv_adr1)
    EditText adress1;
    @BindView(R.id.tv_adr2)
    EditText address2;
    @BindView(R.id.tv_city)
    EditText city;
    @BindView(R.id.tv_province)
    EditText province;
    @BindView(R.id.text_country)
    Spinner country;
    @BindView(R.id.text_country_tv)
    TextView countryTV;
    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.register_continue)
    Button register;
    private RegisterSecondActivity registerSecondActivity;
    /**
     * Text of the spinner row last reported by onItemSelected, sent as the country on submit; it
     * stays null until the spinner reports a selection.
     */
    private String countryName;


    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;

    private Bundle bundle;
    Registration regObj;
    private LinkedHashMap<String, String> countryHashMap;
    private ArrayList<String> countryArrayList;
    private DownloadDataPresenterImpl presenter;
    private String message = "";
    /**
     * Handed to UserRegister as its delegate, so the task's result arrives in processFinish on
     * this activity.
     */
    private AsyncResponse asyncResponse = this;
    private String sbReturnData;
    private WraperParser wparser;
    private Typeface barioldDefault;
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * These five values are copied from the incoming Registration in setupLayout and stay empty
     * strings when it carries none. email and password are forwarded to LoginActivity after a
     * successful registration.
     */
    String email = "";
    String password = "";
    String firstName = "";
    String lastName = "";
    String phone = "";
    private Context context;
    private String response;
    private AlphaAnimation animation;
    /**
     * Set in onStart and read in onStop to get the seconds this screen was visible.
     */
    private long currentTime;
    /**
     * Set by onStop only when the whole app has gone to the background; onResume clears it and
     * downloads the data again.
     */
    private boolean redownload = false;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        getWindow().setBackgroundDrawableResource(R.drawable.register_bg);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Publishes this activity as the current context in the app-wide map. onResume repeats
        // this, so the entry points back here after another screen has replaced it.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        registerSecondActivity = this;
        animation = new AlphaAnimation(1.0f, .2f);
        context = this;
        // When chekingData() reports true, this screen is dropped and the app restarts from
        // SplashActivity, so setupLayout is not called and presenter stays null.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent myIntent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(myIntent);
        } else {
            setupLayout();
        }

    }

    /**
     * Builds every part of the screen that depends on shared app data. appTerms must be non-null,
     * because each label lookup below dereferences it. Each label uses its term when present,
     * otherwise a fixed string.
     */
    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context", context);
        bundle = getIntent().getExtras();
        context = this;
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        barioldDefault = (Typeface) myApp.get("BariolDefault");
        if (appTerms.get("Reg1Title") != null) {
            header.setText((appTerms.get("Reg1Title").getTerm()));
        } else {
            header.setText("INSCREVER");
        }
        // getExtras() returns null for an intent without extras, so the caller must attach a
        // bundle. A bundle without the parcelable only leaves the five user fields empty.
        regObj = (Registration) bundle.getParcelable("Registration");
        if (regObj != null) {
            email = regObj.getEmail();
            password = regObj.getPass();
            firstName = regObj.getFirstN();
            lastName = regObj.getLastN();
            phone = regObj.getmPhone();
        }
        if (appTerms.get("Reg2Add1") != null) {
            adress1.setHint(appTerms.get("Reg2Add1").getTerm());
        } else {
            adress1.setHint("Endereço 1");
        }
        if (appTerms.get("Reg2Add2") != null) {
            address2.setHint(appTerms.get("Reg2Add2").getTerm());
        } else {
            address2.setHint("Endereço 2");
        }
        if (appTerms.get("Reg2City") != null) {
            city.setHint(appTerms.get("Reg2City").getTerm());
        } else {
            city.setHint("Cidade");
        }
        if (appTerms.get("Reg2Province") != null) {
            province.setHint(appTerms.get("Reg2Province").getTerm());
        } else {
            province.setHint("Estado");
        }
        if (appTerms.get("Reg2Country") != null) {
            countryTV.setText(StringUtils.splitTerm(appTerms.get("Reg2Country").getTerm()));
        } else {
            countryTV.setText("Country");
        }
        // Must run before the adapter is built, because it creates countryArrayList.
        readAllCountrysFromTxtFile();
        Resources resources = getResources();
        CountryAdapter countryAdapter = new CountryAdapter(RegisterSecondActivity.this,R.layout.country_spinner,countryArrayList,resources);
        country.setAdapter(countryAdapter);
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the row view's country TextView, so countryName holds
                // whatever CountryAdapter displays for that position.
                TextView tv = view.findViewById(R.id.country);

                String name = tv.getText().toString();
                countryName = name;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no selection
            }
        });
        if (appTerms.get("Reg1Title") != null) {
            register.setText((appTerms.get("Reg1Title").getTerm()));
        } else {
            register.setHint("INSCREVER");
        }
        register.setTypeface(barioldDefault);
        register.setOnClickListener(view -> {

            // When there is no network, the submit is skipped and a 2000 ms error notice shown.
            // This assumes the "networkProblem" term exists, because getTerm() is called on it
            // directly.
            if (!NetworkConnectionUtil.isNetworkConnected(getApplicationContext())) {
                // The 2000 and 500 passed at the end are the notice's durations in milliseconds.
                // The ERROR notice is drawn inside rlSplashScreenMessageNotification.
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                        appTerms.get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"),
                        (Integer) MyApplication.getInstance().get("textSizeNotification"),
                        rlSplashScreenMessageNotification,2000,500);
            }else {
                UserRegister register = new UserRegister();
                register.delegate = asyncResponse;
                // The arguments are positional: context, "35", email, password, last name, first
                // name, phone, city, address 1, address 2, province, country, language, then an
                // empty string. Their order must match what UserRegister reads, and swapping two
                // of them sends the wrong value in that slot.
                register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "35", email, password, lastName,
                        firstName, phone, city.getText().toString(), adress1.getText().toString(), address2.getText().toString(), province.getText().toString(),
                        countryName, Settings.getLanguage(getApplicationContext()),"");
            }
        });

    }

    /**
     * Reads the asset country.txt, one entry per line split on ';', and adds the second field of
     * each line to countryArrayList in file order. For example, a line "AA;Name" adds "Name". A
     * line without ';' throws ArrayIndexOutOfBoundsException, which the IOException handler does
     * not catch. An IOException raised before the list is created leaves countryArrayList as it
     * was.
     */
    private void readAllCountrysFromTxtFile(){
        AssetManager am = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open("country.txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String line = new String(buffer);
            String[] keyPares = line.split("\n");
            countryArrayList = new ArrayList<String>();
            LinkedHashMap<String, String> countryHashMap = new LinkedHashMap<>();
            for(int i=0;i<keyPares.length;i++){
                String[] value = keyPares[i].split(";");
                countryHashMap.put(value[1],value[0]);
                countryArrayList.add(value[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Repeats the context registration from onCreate. Stats go out with Settings.getUserR when
        // logged in and with Settings.getUserD otherwise.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "72002");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "72002");
        }

        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NotificationUtils.isAppIsInBackground(RegisterSecondActivity.this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "35").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "35").execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        long elapsedTime=System.currentTimeMillis()-currentTime;
        long timeInSec=elapsedTime/1000;
        Utils.measureTime(getApplicationContext(),timeInSec);

    }


    /**
     * The result comes from UserRegister. When StringUtils.explode splits it, the first part is the
     * status and the second is the message. Otherwise the whole string is the status. "OK" moves
     * to login with the email, password and message. Any other status is shown as a 20000 ms error
     * notice. A null result throws.
     */
    @Override
    public String processFinish(String results) {
        // When explode returns an array it must have at least two elements, or res[1] throws.
        // message keeps its previous value whenever explode returns null.
        String res[] = StringUtils.explode(results);
        String response = null;
        if (res != null) {
            response = res[0];
            message = "";
            message = res[1];
        } else {
            response = results;
        }

        // Exact, case-sensitive match: "ok" or "OK " takes the error branch and is shown to the
        // user as is.
        if (response.equals("OK")) {
            // The outgoing Registration carries only email, password and the server message, not
            // the address data entered here.
            regObj = new Registration();
            regObj.setEmail(email);
            regObj.setPass(password);
            regObj.setResponse(message);
            Bundle bundle = new Bundle();
            bundle.putParcelable("Registration", regObj);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish() after startActivity takes this screen off the back stack, so Back from
            // login does not come back here.
            finish();
        } else {
            if (!response.equals("OK"))
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                        response, (Long) MyApplication.getInstance().get("notificationHeight"),
                        (Integer) MyApplication.getInstance().get("textSizeNotification"),
                        rlSplashScreenMessageNotification,20000,500);
        }
        // The return value is always null.
        return null;
    }

    @Override
    public boolean checkData(boolean downloadData) {
       if(downloadData) {
           presenter.downloadData();
       }
        return false;
    }

    @Override
    public boolean checkFinish(boolean downloadData) {
        if(downloadData) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        this.ndd = dialog;
        if(this.ndd != null) {
            this.ndd.delegate = this;
            this.ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog dialog) {
        // Unlike showNoDataDialog there is no null check here, so a null dialog throws at the
        // delegate assignment.
        noConnection = dialog;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        dialog.showDialog();
    }
}
