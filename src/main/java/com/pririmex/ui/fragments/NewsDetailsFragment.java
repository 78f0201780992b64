/*
 * Inflates the fragment_news_details layout and returns it; no views are looked up or filled, and
 * the fragment keeps no state.
 */
package com.pririmex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pririmex.R;

public class NewsDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_details, container, false);

       return view;
    }

}
