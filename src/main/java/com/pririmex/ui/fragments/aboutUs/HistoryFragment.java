/*
 * Shows the history screen header, taking its text from the shared term map under "menuHistory"
 * with a fixed fallback. Each time the fragment resumes, it reports a usage event through
 * Util.collectUserStats, with the user value chosen by login state.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class HistoryFragment extends Fragment {
    View view = null;
    private Context context;
    private RecyclerView exHistoryList;
    private String text1, text2, text3, text4 = "";
    private AlphaAnimation animation;
    private FragmentManager fragmentManager;
    private LinkedHashMap<String, AppTerm> appTerms;
    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history_2, container, false);
        // The context is taken from the inflated view and stored because onResume, which runs
        // after onCreateView, needs it for the stats call.
        context = view.getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (appTerms.get("menuHistory")==null){
            tvTitle.setText("HISTORIA".toUpperCase());
        } else {
            tvTitle.setText(appTerms.get("menuHistory").getTerm());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with Settings.getUserR and others with Settings.getUserD.
        // Both calls pass the same two fixed string codes, so only the user value differs. This
        // runs on every resume, including returns from other screens.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "140");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "140");
        }
    }
}
