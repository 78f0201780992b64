/*
 * Shows the news feed stored in MyApplication under "newsFeed" in a single-column RecyclerView.
 * onCreateView binds views with ButterKnife through NewsFragment_ViewBinding, and only when the
 * feed exists does createAdapter build a NewsAdapter. createAdapter publishes the adapter under
 * "newsAdapter", sets the title from the "menuNews" term and adds one item per feed entry, with
 * the item class chosen by the entry's recycler type. onResume re-registers the fragment, passes
 * any pending commercial click to the adapter, refreshes the list in that case and sends a usage
 * stat.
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
import com.pririmex.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.pririmex.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.pririmex.ui.adapters.newsAdapter.ChildItem;
import com.pririmex.ui.adapters.newsAdapter.NewsAdapter;
import com.pririmex.ui.adapters.newsAdapter.PictureBanner;
import com.pririmex.ui.adapters.newsAdapter.StreamBanner;
import com.pririmex.ui.adapters.newsAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * NewsFragment displays the news articles
 */

public class NewsFragment extends Fragment {

    /**
     * Taken in the constructor, so the store is available before onCreateView runs.
     */
    private MyApplication app;
    private Context context;
    private NewsAdapter mAdapter;
    private ArrayList<HomeScreenNews> news;
    /**
     * Left package-visible because NewsFragment_ViewBinding assigns these fields directly.
     */
    @BindView(R.id.newsPageRecyclerView)
    RecyclerView mRecyclerView;
    private AllLinks allLinks;
    @BindView(R.id.tvTitle)
    TextView header;

    public NewsFragment() {
        app = MyApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must happen before createAdapter uses mRecyclerView and header.
        ButterKnife.bind(this, view);
        context = getActivity();
        news = (ArrayList<HomeScreenNews>) app.get("newsFeed");
        // When the feed is missing, no adapter is built, so mAdapter stays null and the title is
        // not set; the null checks in onResume cover this case.
        if (news == null)
            Log.e("Nullable", "News fragment has empty news list");
        else
            createAdapter();

        return view;
    }

    private void createAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new NewsAdapter(context, mLayoutManager, fragmentManager, getActivity(), mRecyclerView);
        MyApplication.getInstance().set("newsAdapter", mAdapter);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (appTerms.get("menuNews") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else
            header.setText(appTerms.get("menuNews").getTerm());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {
        if (news != null && !news.isEmpty()) {
            for (HomeScreenNews hsn : news) {
                // Chooses the item class from the recycler type string: "3" gives PictureBanner,
                // "4" VideoBanner, "7" AdMobLargeBanner, "8" AdMobVideoBanner, "5" StreamBanner,
                // and anything else ChildItem. The comparison is on strings, so "03" falls through
                // to ChildItem.
                if (hsn.getRecyclerType().equals(String.valueOf(3))) {
                    mAdapter.addItem(new PictureBanner(hsn));
                } else if (hsn.getRecyclerType().equals(String.valueOf(4))) {
                    mAdapter.addItem(new VideoBanner(hsn));
                } else if (hsn.getRecyclerType().equals(String.valueOf(7))) {
                    mAdapter.addItem(new AdMobLargeBanner(hsn));
                } else if (hsn.getRecyclerType().equals(String.valueOf(8))) {
                    mAdapter.addItem(new AdMobVideoBanner(hsn));
                } else if (hsn.getRecyclerType().equals(String.valueOf(5))) {
                    mAdapter.addItem(new StreamBanner(hsn));
                } else {
                    mAdapter.addItem(new ChildItem(hsn));
                }
            } // end iterate
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set back current fragment reference
        MyApplication.getInstance().set("fragment", this);
        // The stored Boolean is unboxed here and reset to false after it is handed to the adapter,
        // so each click is handled once.
        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            if (mAdapter != null)
                mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        if (mAdapter != null)
            if (mAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        // Collect user action
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "10");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "10");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
        }
    }
}
