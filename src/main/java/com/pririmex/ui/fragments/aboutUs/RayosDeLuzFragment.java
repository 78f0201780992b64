/*
 * Shows a screen whose header text comes from the app-wide term map, with a fixed upper-case title
 * used when the map has no entry for its key. The view is inflated first, ButterKnife then fills
 * the header field, and only after that is the text set.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class RayosDeLuzFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView headerText;
    private AlphaAnimation animation;
    private LinkedHashMap<String, AppTerm> appTerms;

    public RayosDeLuzFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle, so later getArguments() calls return a
     * bundle rather than null.
     */
    public static RayosDeLuzFragment newInstance() {
        Bundle args = new Bundle();
        RayosDeLuzFragment fragment = new RayosDeLuzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        animation = new AlphaAnimation(1.0f, 0.2f);
        // The term map is shared through the application singleton under the key "appTerms", and
        // this cast is unchecked.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        View v = inflater.inflate(R.layout.fragment_rayos_de_luz, container, false);
        // Assigns headerText through the matching binding class, so it must run before the header
        // is used below.
        ButterKnife.bind(this, v);

        if( appTerms.get("menuRayo1") == null)
        {
            headerText.setText("HIMNO".toUpperCase());
        }
        else{
            headerText.setText(appTerms.get("menuRayo1").getTerm());

        }
        return v;
    }

}
