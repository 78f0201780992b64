/*
 * Builds the list screen. It sets the header from the term map under "menuClub2" with a fixed
 * fallback, then fills a vertical RecyclerView with a fixed list of LegionItem rows. The list
 * holds two type-only items, a first item and a header, so the adapter shows the first-item layout
 * followed by the header layout.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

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

public class LegionNecaxaFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView headerText;

    @BindView(R.id.titulos_rv)
    RecyclerView recyclerView;

    private LinkedHashMap<String, AppTerm> appTerms;

    public LegionNecaxaFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static LegionNecaxaFragment newInstance() {
        Bundle args = new Bundle();
        LegionNecaxaFragment fragment = new LegionNecaxaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_legion_necaxa, container, false);
        // Must run before headerText and recyclerView are used, since the binding class assigns
        // them.
        ButterKnife.bind(this, v);

        if (appTerms.get("menuClub2") == null)
            headerText.setText("LEGION NECAXA".toUpperCase());
        else {
            headerText.setText(appTerms.get("menuClub2").getTerm());
        }

        List<LegionItem> legionItems = new ArrayList<>();
        // Items are created with the adapter's type constants, which equal LegionItem's, so
        // getItemViewType recognises them.
        legionItems.add(new LegionItem(LegionNecaxaAdapter.FIRST_ITEM));
        legionItems.add(new LegionItem(LegionNecaxaAdapter.HEADER));

        // LinearLayoutManager built from a context alone uses vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LegionNecaxaAdapter(legionItems));
        return v;
    }
}
