/*
 * Shows the home news feed as one vertical RecyclerView: after inflation, onViewCreated copies the
 * news list held in MyApplication, inserts marker rows for a header and ad slots, and hands it,
 * with the stored top-news list, to HomeVerticalRecyclerViewAdapter, plus a sticky-header
 * decoration built on that adapter.
 */
package com.pririmex.ui.fragments.home_new;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.home.HomeVerticalRecyclerViewAdapter;

import java.util.ArrayList;

public class HomeFragment_new extends Fragment {

    private AllLinks allLinks;
    private RecyclerView recylerViewNewsItems;
    private DiffUtil.ItemCallback<HomeScreenNews> homeScreenNewsItemCallback;
    private Context context;
    private ArrayList<HomeScreenNews> newsArrayList;
    private View view;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container only supplies layout parameters here.
        view = inflater.inflate(R.layout.fragment_news_home_new, container, false);
        context = view.getContext();
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recylerViewNewsItems = view.findViewById(R.id.recylerViewNewsItems);

        // Copying keeps the row inserts below from changing the list shared through MyApplication;
        // if that key holds null, the ArrayList copy constructor throws NullPointerException.
        newsArrayList = new ArrayList<>((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));

        // Header row
        HomeScreenNews obj = new HomeScreenNews();
        obj.setRecyclerType("101");
        // Inserts run in ascending index order so each marker stays at its target index; with 7
        // stored items the final list has 11 rows, with markers at 0, 1, 2 and 10.
        newsArrayList.add(0,obj);

        // Small banner ad row
        HomeScreenNews smallAdRecylerTypeObj = new HomeScreenNews();
        smallAdRecylerTypeObj.setRecyclerType("100");
        newsArrayList.add(1,smallAdRecylerTypeObj);

        // Ads row, shown at positions 2 and 10
        HomeScreenNews recyclerTypeObj = new HomeScreenNews();
        recyclerTypeObj.setRecyclerType("102");
        newsArrayList.add(2,recyclerTypeObj);
        // Index 10 is counted after the three rows above. The stored list needs at least 7 items
        // (7 + 3 = 10), or the second ads row is skipped. The same object fills both
        // slots.
        if (newsArrayList.size() >= 10) {
            newsArrayList.add(10,recyclerTypeObj);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(linearLayoutManager);

        // This list goes to the adapter uncopied through a raw, unchecked cast, so the adapter
        // holds the same object stored in MyApplication.
        ArrayList topNewsArrayList = (ArrayList) MyApplication.getInstance().get("topNewsList");
        HomeVerticalRecyclerViewAdapter homeVerticalRecyclerViewAdapter = new HomeVerticalRecyclerViewAdapter(homeScreenNewsItemCallback, topNewsArrayList, newsArrayList);
        recylerViewNewsItems.setAdapter(homeVerticalRecyclerViewAdapter);
        // Built from the adapter instance set just above, so the decoration and the list read the
        // same rows.
        StickyHeaderItemDecoration headerItemDecoration = new StickyHeaderItemDecoration(homeVerticalRecyclerViewAdapter);
        recylerViewNewsItems.addItemDecoration(headerItemDecoration);
    }


}
