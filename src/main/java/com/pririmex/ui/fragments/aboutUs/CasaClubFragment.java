/*
 * Shows the club screen. It inflates the layout, binds the title view with ButterKnife, and sets
 * the header from the menuClub1 term in the app-wide term map. When that term is missing, it uses
 * a fixed upper-case title instead. newInstance creates the fragment with an empty argument
 * bundle.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CasaClubFragment extends Fragment {
    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle)
    TextView headerText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getArguments();
        // The term map must already be stored under "appTerms"; if it is missing, the get calls
        // below fail.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_casa_club, container, false);
        // headerText stays null until this binding runs, so it must come before the header is set.
        ButterKnife.bind(this,view);

        if(appTerms.get("menuClub1") == null){
            headerText.setText("CASA CLUB".toUpperCase());
        }else{
            headerText.setText(appTerms.get("menuClub1").getTerm());
        }

        return view;
    }

    public static CasaClubFragment newInstance (){
        Bundle args = new Bundle();

        CasaClubFragment fragment = new CasaClubFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
