/*
 * Builds the titles screen. It sets the header from the shared "appTerms" map, falling back to
 * "TITULOS", then fills a vertical list with a three-row TitulosAdapter.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TitulosFragment extends Fragment {

    /**
     * Read from the application-wide store on each onCreateView through an unchecked cast.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.titulos_rv)
    RecyclerView recyclerView;

    @BindView(R.id.tvTitle)
    TextView headerText;

    public TitulosFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, and nothing reads from it.
     */
    public static TitulosFragment newInstance() {
        TitulosFragment fragment = new TitulosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();

        // Requires the store to hold a non-null map under "appTerms". A null here makes the
        // lookups below throw.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        View view = inflater.inflate(R.layout.fragment_titulose, container, false);
        // Must run before headerText and recyclerView are used, since it assigns them.
        ButterKnife.bind(this, view);

        if (appTerms.get("menuTitles") == null) {
            headerText.setText(String.valueOf("TITULOS").toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuTitles").getTerm());
        }

        // Only the count matters: three entries give the adapter its three rows.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(0);
        list.add(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TitulosAdapter(list));

        return view;
    }
}
