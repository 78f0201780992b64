/*
 * Contact screen: onCreateView inflates and binds the layout, fills the title, hints and button
 * text from the "appTerms" map kept in MyApplication (with fixed fallbacks), shows fixed address,
 * phone and social text with bold labels, and embeds a map. The send button hands the three inputs
 * to ContactUsPresenterImpl, which calls back into the progress, message and reset methods here.
 * The MyApplication flag "ContactUsAsynctaskIsNotRunning" is set true on creation and after every
 * result message. The interactor sets it false when a send starts, so a further valid click is
 * ignored until a result arrives.
 */
package com.pririmex.ui.fragments.contactUs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.fonts.CustomTypefaceSpan;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements ContactUsView, OnMapReadyCallback {

    /**
     * Email input; its text is the first value the presenter sends and the one the interactor
     * checks as an email address.
     */
    @BindView(R.id.et_mail)
    EditText et1;
    /**
     * Name input, sent as the second value.
     */
    @BindView(R.id.et_name)
    EditText et2;
    /**
     * Message input, sent as the third value; the touch listener set in onCreateView lets it
     * scroll its own text inside the page.
     */
    @BindView(R.id.et_message)
    EditText et3;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.animation)
    AVLoadingIndicatorView progressBar;
    /**
     * Created in onCreateView; it holds this fragment and forwards results back to it.
     */
    private ContactUsPresenter presenter;
    @BindView(R.id.btn_contact_send)
    Button btn_send;
    private View view;
    private long notificationHeight;
    private int textSizeNotification;
    private MyApplication myApp;
    @BindView(R.id.contactDirection)
    TextView tvContactDirection;
    @BindView(R.id.contactPhone)
    TextView tvContactPhone;
    @BindView(R.id.contactSocial)
    TextView tvContactSocial;
    /**
     * Runs the delayed map attach on the main thread; onStop clears its pending posts.
     */
    private Handler handler;
    private LinkedHashMap<String, AppTerm> appTerms;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private Typeface regular;
    private Typeface bold;
    /**
     * Looked up in setupMap rather than bound, so the map touch listener can stop it from taking
     * map gestures.
     */
    private ScrollView mainScrollView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);
        // Needs view assigned first, since hideKeyboard reads its window token, and needs the
        // fragment attached because it calls getActivity.
        hideKeyboard();
        // These three values must already be stored in MyApplication: a missing appTerms fails at
        // the first get below, and the numeric casts throw on a missing or differently boxed
        // value.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        textSizeNotification = (int) MyApplication.getInstance().get("textSizeNotification");

        // The title comes from "contactTitle"; without it the default title is shown.
        if (appTerms.get("contactTitle") != null) {
            // toUpperCase uses the device's default locale.
            tvTitle.setText(appTerms.get("contactTitle").getTerm().toUpperCase());
        } else {
            tvTitle.setText("CONTATO");
        }

        progressBar.setVisibility(View.GONE);
        presenter = new ContactUsPresenterImpl(this);

        // "sendBtn" is not part of this check and is read only when present.
        if (appTerms.get("contactEmail") != null && appTerms.get("contactName") != null && appTerms.get("contactMessage") != null) {
            et1.setHint(appTerms.get("contactEmail").getTerm());
            // Asterisks are stripped from the name hint only, e.g. "Nombre*" becomes "Nombre".
            et2.setHint(appTerms.get("contactName").getTerm().replace("*",""));
            et3.setHint(appTerms.get("contactMessage").getTerm());
            if (appTerms.get("sendBtn") != null) {
                btn_send.setText(appTerms.get("sendBtn").getTerm());
            }

            // The button font is set only on this branch; with the fallback hints the button keeps
            // its layout font and text.
            btn_send.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        } else {
            et1.setHint("Correo...");
            et2.setHint("Nombre");
            et3.setHint("Mensaje...");
        }

        // Both fonts are read from MyApplication; regular goes to the inputs, bold to the labels
        // of the spans below.
        regular = (Typeface) MyApplication.getInstance().get("BariolDefault");
        bold = (Typeface) MyApplication.getInstance().get("BariolBold");
        et1.setTypeface(regular);
        et2.setTypeface(regular);
        et3.setTypeface(regular);

        // While a finger is on the message field the parent is asked not to intercept, so dragging
        // scrolls the field's text instead of the page; ACTION_UP allows interception again.
        // ACTION_MASK strips the pointer index bits, and returning false lets the EditText still
        // handle the touch for focus and cursor.
        et3.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_message) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });


        myApp = MyApplication.getInstance();
        // Reset to true on each new view, so a flag left false by an earlier screen does not block
        // sending here.
        myApp.set("ContactUsAsynctaskIsNotRunning", true);

        // Created on the main thread, so the map attach posted in setupMap runs there.
        handler = new Handler();

        SpannableString ssBuilder = new SpannableString("Dirección: \n" +
                "Av. Ejemplo 123, Col. Centro, Ciudad Ejemplo, C.P. 00000");
        // End index 10 covers "Dirección:" (10 characters including the colon), so only the label
        // is bold.
        ssBuilder.setSpan(
                new CustomTypefaceSpan(bold), // Span to add
                0, // Start of the span (inclusive)
                10, // End of the span (exclusive)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvContactDirection.setText(ssBuilder, TextView.BufferType.SPANNABLE);

        SpannableString ssBuilder2 = new SpannableString("Teléfono: \n" +
                "(555) 010 0000");
        // End index 9 covers "Teléfono:" including its colon.
        ssBuilder2.setSpan(
                new CustomTypefaceSpan(bold), // Span to add
                0, // Start of the span (inclusive)
                9, // End of the span (exclusive)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvContactPhone.setText(ssBuilder2, TextView.BufferType.SPANNABLE);

        SpannableString ssBuilder3 = new SpannableString("Redes Sociales: \n" +
                "Facebook- Club Ejemplo / Twitter e Instagram- @ClubEjemplo");
        // End index 15 covers "Redes Sociales:" (5 + 1 + 8 + 1 characters).
        ssBuilder3.setSpan(
                new CustomTypefaceSpan(bold), // Span to add
                0, // Start of the span (inclusive)
                15, // End of the span (exclusive)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvContactSocial.setText(ssBuilder3, TextView.BufferType.SPANNABLE);

        // The EditTexts themselves are passed, so their text is read at click time.
        btn_send.setOnClickListener(btn -> presenter.onButtonClick(et1, et2, et3));

        // Runs last since it reads view and handler, both assigned above.
        setupMap();

        return view;
    }

    private void setupMap(){

        mainScrollView = (ScrollView) view.findViewById(R.id.scrollView_gmaps);
        // Touches on this image decide whether the ScrollView may intercept, so a drag over the
        // map pans the map rather than scrolling the page.
        ImageView transparentImageView = (ImageView) view.findViewById(R.id.transparent_image);
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        // The release is consumed after the ScrollView is allowed to intercept
                        // again.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // MOVE keeps the ScrollView from intercepting for the whole drag.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();

        // The callback is registered before the fragment is attached; onMapReady runs only after
        // the commit below adds the map and it loads.
        mapFragment.getMapAsync(this);
        // The map fragment is added 800 ms after the view is created; onStop cancels this post, so
        // a stopped fragment never commits the transaction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            }
        }, 800);

    }


    @Override
    public void onStop() {
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed map attach.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same steps as hideKeyboard, run each time the screen is paused.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showProggBar() {
        // Shown through the presenter when the interactor starts a send.
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hiddeProggBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void showSuccessMsg(String msg) {
        hideKeyboard();
        // The message appears in the bound notification layout, sized by the values read in
        // onCreateView.
        Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getContext(), msg, notificationHeight, textSizeNotification, rlSplashScreenMessageNotification, 2000, 500);
        // Reopens sending after a result so the next click can start a new task.
        myApp.set("ContactUsAsynctaskIsNotRunning", true);
    }

    private void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showErrorMsg(String msg) {
        hideKeyboard();
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), msg, notificationHeight, textSizeNotification, rlSplashScreenMessageNotification, 2000, 500);
        // Every error kind (network, mandatory fields, email format, server) ends here and sets
        // the running flag true, even when no task was started.
        myApp.set("ContactUsAsynctaskIsNotRunning", true);
    }

    public void resetET() {
        // Called only after a send whose result contains "OK".
        et1.setText("");
        et2.setText("");
        et3.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stats are reported with the registered or the default user id depending on login state.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "35", Settings.getUserR(getContext()), "130");
        } else {
            Util.collectUserStats(getContext(), "35", Settings.getUserD(getContext()), "130");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Fixed location; the marker's info window opens at once and the camera animates to it at
        // zoom 15.
        final LatLng PERTH = new LatLng(22.766609, -102.549403);

        Marker perth = googleMap.addMarker(new MarkerOptions()
                .position(PERTH)
                .title("Estadio Francisco Villa")
                .snippet(""));
        perth.showInfoWindow();


        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(PERTH)
                        .zoom(15)
                        .build()));
    }
}
