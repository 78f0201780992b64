/*
 * Shows the detail screen for one LegionItem passed in its arguments. The header text comes from
 * the term map under "menuClub2" with a fixed fallback, the item's drawable is loaded through
 * Glide, and its title and two descriptions fill the text views. ButterKnife binds the views
 * before any of them is filled.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class LegionNecaxaDetailsFragment extends Fragment {
    @BindView(R.id.tvTitle)
    TextView headerText;

    @BindView(R.id.legion_details_name)
    TextView legionName;

    @BindView(R.id.tvLegionDescr1)
    TextView legionDesc1;

    @BindView(R.id.tvLegionDescr2)
    TextView legionDesc2;

    @BindView(R.id.legionImage)
    ImageView legionImage;

    private LinkedHashMap<String, AppTerm> appTerms;

    public LegionNecaxaDetailsFragment() {
    }

    /**
     * Stores the item under the key "item", and onCreateView reads it back from the same key, so
     * the fragment must be built through this method.
     */
    public static LegionNecaxaDetailsFragment newInstance(LegionItem legionItem) {
        Bundle args = new Bundle();
        args.putParcelable("item", legionItem);
        LegionNecaxaDetailsFragment fragment = new LegionNecaxaDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_legion_necaxa_details, container, false);
        // Fills all five annotated view fields through the binding class, which must happen before
        // any of them is used.
        ButterKnife.bind(this, v);

        // Uses the same key and fallback title as the list screen, so both headers show the same
        // text.
        if (appTerms.get("menuClub2") == null)
            headerText.setText("LEGION NECAXA".toUpperCase());
        else {
            headerText.setText(appTerms.get("menuClub2").getTerm());
        }

        LegionItem legionItem = getArguments().getParcelable("item");
        // Glide shows the placeholder drawable until the resource id finishes loading into the
        // image view.
        Glide.with(getContext()).load(legionItem.getDrawableResource()).placeholder(R.drawable.home_placeholder).into(legionImage);
        legionName.setText(legionItem.getTitle());
        legionDesc1.setText(legionItem.getDescription1());
        legionDesc2.setText(legionItem.getDescription2());
        return v;
    }
}
