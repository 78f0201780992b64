/*
 * Adapter for the nested top-news list shown inside the vertical list's horizontal row. It takes
 * its items once at construction and creates every row with the same news-row layout; the row is
 * filled by HomeHorizontalViewHolder.
 */
package com.pririmex.ui.adapters.home.topnews;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.pririmex.R;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.ui.adapters.base.BaseListAdapter;

import java.util.List;

public class HomeHorizontalRecyclerViewAdapter extends BaseListAdapter<HomeScreenNews, HomeHorizontalViewHolder> {


    public static final int NORMAL_NEWS = 1;


    public HomeHorizontalRecyclerViewAdapter(@NonNull DiffUtil.ItemCallback<HomeScreenNews> diffCallback, List<HomeScreenNews> homeHorizontalItems) {
        super(diffCallback);
        setItems(homeHorizontalItems);
    }


    @NonNull
    @Override
    public HomeHorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All horizontal items use the same layout as the vertical list's news rows, so viewType
        // is ignored.
        int resourceId = R.layout.listrow_news_screen;

        return new HomeHorizontalViewHolder(parent, resourceId);
    }

    /**
     * Left empty; the code that fills a top-news row is HomeHorizontalViewHolder.onBind.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeHorizontalViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }
}
