/*
 * Builds the home screen list from the "homeScreenArrayList" entry of the app singleton. It turns
 * each news item into an adapter item by its recycler type and puts them into a one-column grid.
 * The adapter is also stored in the singleton under "homeScreenNewsAdapter". onResume registers
 * the fragment as the current one, refreshes the list after a commercial click and logs a stats
 * event.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.adapters.homeNewsAdapter.ChildItem;
import com.pririmex.ui.adapters.homeNewsAdapter.HeaderItem;
import com.pririmex.ui.adapters.homeNewsAdapter.HomeNewsAdapter;
import com.pririmex.ui.adapters.homeNewsAdapter.PictureBanner;
import com.pririmex.ui.adapters.homeNewsAdapter.VideoBanner;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment{

    private RecyclerView mRecyclerView;
    private HomeNewsAdapter mAdapter;
    private ArrayList<HomeScreenNews> news;
    private AllLinks allLinks;
    private Context context;
    private int counter;
    private MyApplication app = MyApplication.getInstance(); // applications singleton

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home_screen, container, false);

        mRecyclerView = view.findViewById(R.id.hPageRecyclerView);

        context = getContext();
        // A missing entry becomes an empty list, so the adapter is still created, only with no
        // items.
        news = (ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        if(news == null){
            news = new ArrayList<>();
        }
        allLinks = (AllLinks) app.get("allLinks");
        counter = 0;
        createAdapter();

        return view;
    }

    private void createAdapter() {

        final GridLayoutManager    glm = new GridLayoutManager(context, 1);
        FragmentManager fm = getFragmentManager();
        mAdapter = new HomeNewsAdapter(context, glm, fm, mRecyclerView);

        // Code outside this class can reach the adapter through the singleton. onDestroyView
        // clears only the field, not this entry.
        MyApplication.getInstance().set("homeScreenNewsAdapter", mAdapter);

        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {
        if(news != null) {
            for(HomeScreenNews n : news){

                // Recycler types are compared as strings. "0" adds a header with the fixed text
                // "test1", "3" adds a picture banner and "4" a video banner, none of which get the
                // news object. Every other type adds a child item that wraps the news.
                if(n.getRecyclerType().equals(String.valueOf(0))){
                    HeaderItem header1 = new HeaderItem("test1");
                    mAdapter.addItem(header1);
                }else if(n.getRecyclerType().equals(String.valueOf(3))){
                    {
                        PictureBanner pic = new PictureBanner();
                        mAdapter.addItem(pic);
                    }
                }else if(n.getRecyclerType().equals(String.valueOf(4))){
                    {
                        VideoBanner pic = new VideoBanner();
                        mAdapter.addItem(pic);
                    }
                }else{
                    ChildItem c = new ChildItem(n);
                    mAdapter.addItem(c);
                }
                // Counts every element added, headers and banners included, so five news items
                // give 5.
                counter++;
            }
        }
    }

    @Override public void onResume(){
        super.onResume();
        MyApplication.getInstance().set("fragment", this);

        // The stored value is unboxed, so the clickedCommercial key must hold a Boolean, or this
        // line throws. The flag is moved to the adapter and reset in the singleton, so a single
        // click is handled once.
        if((boolean)MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)){
            mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        if(mAdapter != null) {
            if(mAdapter.getAddClickedFlag()) {
                // Resets Util.stopPosition to 0 before the full refresh.
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        }

        // Logged-in users are reported by getUserR and others by getUserD, both with the codes
        // "35" and "1".
        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "35", Settings.getUserR(context), "1");

        } else {

            Util.collectUserStats(context, "35", Settings.getUserD(context), "1");
        }

    }

    @Override
    public void onDestroyView() {
        mAdapter = null;
        super.onDestroyView();
    }

}
