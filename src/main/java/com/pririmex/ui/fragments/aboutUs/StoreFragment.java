/*
 * Declares a fragment with view, context and term-map fields, plus the empty public constructor
 * the framework needs to re-create fragments.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pririmex.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class StoreFragment extends Fragment {

    private View view;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    public StoreFragment() {
        // Required empty public constructor
    }
}
