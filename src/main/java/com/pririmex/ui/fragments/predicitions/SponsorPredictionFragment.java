/*
 * Builds the sponsor tab from two entries that MyApplication keeps in memory: the link set
 * (`allLinks`) and the app terms map. Both are read without a null check, so they must already be
 * loaded before this view is created. Labels come from the terms map by key, with fixed English
 * text when a key is absent. A tap on the button checks connectivity first. When the device is
 * online it hands the stored context, progress bar and links to
 * `NetworkConnectionUtil.downloadFGLink`, which shows and hides that bar around its request;
 * otherwise it shows the no-internet dialog.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.fantasygame.NoInternetConnectionDialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Fourth tab of the prediction game, present only while the feed enables real bets: the sponsor's
 * background and logo with a button that opens the sponsor's real-bet link for the user.
 */
public class SponsorPredictionFragment extends Fragment {

    /**
     * These three fields are filled in `onCreateView` and read again later by the click listener,
     * which runs after that method has returned.
     */
    private Context context;
    private AllLinks allLinks;
    private AVLoadingIndicatorView progressBar;

    public SponsorPredictionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_prediction, container, false);
        // The context is taken from the inflated view and used both for Glide loads and for every
        // call the button makes.
        context = view.getContext();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The map is keyed by term name, and a key the feed did not send gives null. Each lookup
        // below checks for null before calling `getTerm`.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // The loading indicator stays hidden until the link download needs it.
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        // The banner timestamp is both a query parameter and the cache signature, so a new
        // timestamp loads the pictures again.
        ImageView background = (ImageView) view.findViewById(R.id.sponsor_background);
        Glide.with(context).load(allLinks.getSponsorHomeBg() + "?ts=" + allLinks.getBannerTimeStamp())
                .signature(new StringSignature(allLinks.getBannerTimeStamp())).into(background);
        ImageView logo = (ImageView) view.findViewById(R.id.sponsor_logo);
        Glide.with(context).load(allLinks.getSponsorHomeLogo() + "?ts=" + allLinks.getBannerTimeStamp())
                .signature(new StringSignature(allLinks.getBannerTimeStamp())).into(logo);

        TextView infoText = (TextView) view.findViewById(R.id.sponsor_info);
        infoText.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        // If the feed has no `realMoneyPopupText` entry, the English sentence is shown instead.
        if (appTerms.get("realMoneyPopupText") != null) {
            infoText.setText(appTerms.get("realMoneyPopupText").getTerm());
        } else {
            infoText.setText("Wanna earn some real money?");
        }

        Button buttonBet = (Button) view.findViewById(R.id.sponsor_button);
        buttonBet.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        // The button label follows the same rule: the `betDlgBtnReal` term if present, otherwise
        // "BET".
        if (appTerms.get("betDlgBtnReal") != null) {
            buttonBet.setText(appTerms.get("betDlgBtnReal").getTerm());
        } else {
            buttonBet.setText("BET");
        }
        buttonBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives tap feedback by fading the button from full to 20% opacity before the work
                // starts.
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    // The download runs off the main thread and returns at once. The link opens
                    // later, only if the server answers "OK".
                    NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        return view;
    }
}
