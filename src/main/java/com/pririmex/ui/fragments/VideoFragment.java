/*
 * Fills a single-column RecyclerView with rows built from the video feed list kept under
 * "homeYoutubeFeed" in the shared MyApplication store. If that list is missing, the fragment logs
 * it and leaves the list empty. Otherwise, createAdapter sets the header from the "menuVideo"
 * term, builds a VideoAdapter, publishes it under "newsAdapter" and attaches it. Then
 * addRecyclerItems turns each feed item into a row object based on its recycler type. On each
 * resume, the fragment registers itself as the current "fragment", passes a pending
 * clickedCommercial flag on to the adapter, refreshes the list when the adapter's flag is set, and
 * reports a usage event.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.adapters.videoAdapter.AdMobLargeBanner;
import com.pririmex.ui.adapters.videoAdapter.AdMobVideoBanner;
import com.pririmex.ui.adapters.videoAdapter.ChildItem;
import com.pririmex.ui.adapters.videoAdapter.PictureBanner;
import com.pririmex.ui.adapters.videoAdapter.StreamBanner;
import com.pririmex.ui.adapters.videoAdapter.VideoAdapter;
import com.pririmex.ui.adapters.videoAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Video Fragment
 */
public class VideoFragment extends Fragment {

    @BindView(R.id.videoPageRecyclerView)
    RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private ArrayList<HomeScreenNews> news;
    /**
     * Captured once, when the fragment instance is constructed.
     */
    private MyApplication app = MyApplication.getInstance();
    @BindView(R.id.tvTitle)
    TextView header;
    private AllLinks allLinks;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Binding has to happen before createAdapter, which writes to header and mRecyclerView.
        ButterKnife.bind(this, view);
        context = getActivity();

        // Unchecked casts. The fragment reads the feed and links objects from the store and does
        // not copy them.
        news = (ArrayList<HomeScreenNews>) app.get("homeYoutubeFeed");
        allLinks = (AllLinks) app.get("allLinks");

        if (news == null) {
            Log.e("Nullable", "News fragment has empty news list");
        } else {
            createAdapter();
        }

        return view;
    }

    /**
     * Method to create adapter for news
     */
    private void createAdapter() {
        // A span count of 1 makes the grid a single column, so rows stack like a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        final LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // A missing "menuVideo" term leaves the header empty rather than showing a fallback word.
        if (terms.get("menuVideo") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(terms.get("menuVideo").getTerm());
        }

        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new VideoAdapter(context, gridLayoutManager, fragmentManager, getActivity(), mRecyclerView);
        // The adapter is published in the shared store under "newsAdapter", where other code can
        // reach it.
        MyApplication.getInstance().set("newsAdapter", mAdapter);


        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // Rows are added only after the adapter is attached, in the order of the feed list.
        addRecyclerItems();
    }

    /**
     * Method to add recycleritems
     */
    private void addRecyclerItems() {
        if (news != null) {
            for (HomeScreenNews item : news) {
                // Recycler types are compared as strings: "3" gives PictureBanner, "4"
                // VideoBanner, "8" AdMobVideoBanner, "7" AdMobLargeBanner and "5" StreamBanner.
                // Any other type becomes a ChildItem that wraps the feed item; only ChildItem gets
                // the item's data. A null type would throw here.
                if (item.getRecyclerType().equals(String.valueOf(3))) {
                    mAdapter.addItem(new PictureBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(4))) {
                    mAdapter.addItem(new VideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(8))) {
                    mAdapter.addItem(new AdMobVideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(7))) {
                    mAdapter.addItem(new AdMobLargeBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(5))) {
                    mAdapter.addItem(new StreamBanner());
                } else {
                    mAdapter.addItem(new ChildItem(item));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current "fragment" in the shared store on each resume.
        app.set("fragment", this);

        // Unboxing cast, so the store must hold a Boolean under clickedCommercial, because a null
        // would throw. The flag is copied to the adapter when one exists and then cleared, so one
        // store flag is consumed by one resume.
        if ((boolean) app.get(SingletoneMapKeys.clickedCommercial)) {
            if (mAdapter != null) {
                mAdapter.setAddClickdFlag(true);
            }
            app.set(SingletoneMapKeys.clickedCommercial, false);
        }
        if (mAdapter != null) {
            if (mAdapter.getAddClickedFlag()) {
                // Resets Util.stopPosition to 0 and rebinds every row whenever the adapter reports
                // its flag.
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        }

        // Same stats call as other screens, with the user identifier chosen by login state and
        // "20" as the last argument.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "20");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "20");
        }
    }
}
