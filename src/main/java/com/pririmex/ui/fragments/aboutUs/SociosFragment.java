/*
 * Shows a screen header taken from the shared term map under "menuSocio", or a fixed upper-case
 * title when that key is missing. Each time the fragment resumes it records a usage stat using the
 * activity context saved at view creation.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class SociosFragment extends Fragment {
    private View view;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;


    public SociosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_socios, container, false);
        // The activity context is kept for onResume, which runs after onCreateView in the fragment
        // lifecycle.
        context = getActivity();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView headerText = view.findViewById(R.id.tvTitle);

        // A missing key falls back to the fixed title, so a term map without this entry still
        // gives a header.
        if( appTerms.get("menuSocio") == null)
        {
            headerText.setText("SOCIOS".toUpperCase());
        }
        else{
            headerText.setText(appTerms.get("menuSocio").getTerm());

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same stat codes, and only the user identifier differs: getUserR
        // is used when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "470");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "470");
        }
    }
}
