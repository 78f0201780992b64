/*
 * Drives the home screen's vertical news list, where each HomeScreenNews item's recyclerType
 * string selects one of four row kinds: one row holding a horizontally scrolling top-news list,
 * ordinary news rows with title and picture, and two kinds of section header. getItemViewType maps
 * the type code to a view type, onCreateViewHolder picks that type's layout, and the payload
 * overload of onBindViewHolder fills the row. One nested adapter for the horizontal row is built
 * lazily and shared by every view that shows that row. The StickyHeaderInterface methods let
 * StickyHeaderItemDecoration find the header above any position and draw a copy of it pinned at
 * the top.
 */
package com.pririmex.ui.adapters.home;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.ui.adapters.base.BaseListAdapter;
import com.pririmex.ui.adapters.base.LinearLayoutManagerSmothScroll;
import com.pririmex.ui.adapters.home.topnews.HomeHorizontalRecyclerViewAdapter;
import com.pririmex.ui.adapters.home.topnews.itemdecoration.HomeHorizontalItemDecoration;
import com.pririmex.ui.fragments.home_new.StickyHeaderItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeVerticalRecyclerViewAdapter extends BaseListAdapter<HomeScreenNews, HomeVerticalViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * View type numbers returned by getItemViewType; HOME_HORIZONTAL_NEWS must stay 0 because
     * HomeVerticalViewHolder attaches a PagerSnapHelper only when viewType is 0.
     */
    private static final int HOME_HORIZONTAL_NEWS = 0;
    private static final int HOME_ITEM = 1;
    private static final int HOME_1ST_HEADER = 2;
    private static final int HOME_2ND_HEADER = 3;

    /**
     * recyclerType codes carried by each item; getItemViewType compares against these with equals,
     * so a code outside the four gives view type -1.
     */
    private static final String homeItemRvType = "1";
    private static final String homeItemHorizontalRv = "100";
    private static final String homeItem1stHeader = "101";
    private static final String homeItem2ndHeader = "102";

    /**
     * Items for the nested top-news adapter; read only when that adapter is first created, so
     * later changes to this field are not seen.
     */
    private List<HomeScreenNews> homeHorizontalList;
    /**
     * Created on the first bind of the horizontal row and then reused for every view that row is
     * bound to, so scroll position and items live in one adapter.
     */
    private HomeHorizontalRecyclerViewAdapter homeHorizontalRecyclerViewAdapter;
    private DiffUtil.ItemCallback<HomeScreenNews> homeHorizontalDiffCallback;
    private LinearLayoutManager homeHorizontalLLm;
    private Disposable disposableHomeScroll;

    public HomeVerticalRecyclerViewAdapter(@NonNull DiffUtil.ItemCallback<HomeScreenNews> diffCallback, List<HomeScreenNews> homeHorizontalList, List<HomeScreenNews> items) {
        super(diffCallback);
        setItems(items);

        this.homeHorizontalList = homeHorizontalList;


        // Both checks always return false, so any diff run with this callback treats every item as
        // removed and re-added, never as unchanged.
        homeHorizontalDiffCallback = new DiffUtil.ItemCallback<HomeScreenNews>() {
            @Override
            public boolean areItemsTheSame(HomeScreenNews oldItem, HomeScreenNews newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(HomeScreenNews oldItem, HomeScreenNews newItem) {
                return false;
            }
        };

    }

    @NonNull
    @Override
    public HomeVerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resourceId = 0;

        switch (viewType) {
            case HOME_HORIZONTAL_NEWS:
                resourceId = R.layout.home_horizontal_rv;
                break;

            case HOME_ITEM:
                resourceId = R.layout.listrow_news_screen;
                break;
            // Falls through so both header kinds use the same home_header layout; the text differs
            // only at bind time.
            case HOME_1ST_HEADER:

            case HOME_2ND_HEADER:
                resourceId = R.layout.home_header;
                break;
        }


        return new HomeVerticalViewHolder(parent, resourceId, viewType);
    }


    /**
     * Left empty; all binding is done in the payload overload below, which RecyclerView calls for
     * every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeVerticalViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull HomeVerticalViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Fetched before the switch for every row kind, though only HOME_ITEM reads its fields.
        HomeScreenNews homeScreenItem = getItems().get(position);

        switch (getItemViewType(position)) {

            case HOME_HORIZONTAL_NEWS:
                // HORIZONTALLY SCROLLABLE TOP NEWS
                if (homeHorizontalRecyclerViewAdapter == null) {
                    // First bind of the horizontal row: builds the shared adapter, a horizontal
                    // layout manager and the item decoration, and wires all three into this
                    // holder's inner list.
                    homeHorizontalRecyclerViewAdapter = new HomeHorizontalRecyclerViewAdapter(homeHorizontalDiffCallback, homeHorizontalList);
                    homeHorizontalLLm = new LinearLayoutManagerSmothScroll(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    // When the inner list scrolls into view, LinearLayoutManager prefetches its
                    // first three items so they are ready before display.
                    homeHorizontalLLm.setInitialPrefetchItemCount(3);
                    holder.rvHomeHorizontal.setAdapter(homeHorizontalRecyclerViewAdapter);
                    holder.rvHomeHorizontal.setLayoutManager(homeHorizontalLLm);
                    holder.rvHomeHorizontal.addItemDecoration(new HomeHorizontalItemDecoration());

                } else {
                    // A row view created later receives the existing adapter; it gets its own
                    // layout manager and decoration the first time it is bound.
                    if (holder.rvHomeHorizontal.getLayoutManager() == null) {
                        homeHorizontalLLm = new LinearLayoutManagerSmothScroll(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                        homeHorizontalLLm.setInitialPrefetchItemCount(3);
                        holder.rvHomeHorizontal.setLayoutManager(homeHorizontalLLm);
                        holder.rvHomeHorizontal.addItemDecoration(new HomeHorizontalItemDecoration());
                    }
                    // With false, the inner list does not force-recycle views it already shows
                    // while taking the shared adapter.
                    holder.rvHomeHorizontal.swapAdapter(homeHorizontalRecyclerViewAdapter, false);
                }
                break;

            case HOME_ITEM:

                // MAIN NEWS
                holder.tvTitleHomeScreen.setText(homeScreenItem.getNewsTitle());

                // The change time is appended as a query, e.g. picURL "img.jpg" with change time
                // "42" gives "img.jpg?pic=42", so a new time gives a new request URL.
                String pictureURL = homeScreenItem.getIdealNewsPicture().getPicURL() + "?pic=" + homeScreenItem.getIdealNewsPicture().getPicChangeTime();

                Log.d("HOMESCREEN", "vertical bind" + String.valueOf(position));


                // The StringSignature built from the change time enters Glide's cache key, so a
                // cached picture is reused only while the change time stays the same; SOURCE keeps
                // the original download on disk.
                Glide.with(holder.itemView.getContext())
                        .load(pictureURL)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.home_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .signature(new StringSignature(homeScreenItem.getIdealNewsPicture().getPicChangeTime()))
                        .into(holder.ivNewsPicture);

                break;


            case HOME_1ST_HEADER:

                holder.tvNewsHeader.setText("TOP NEWS");

                break;

            case HOME_2ND_HEADER:

                holder.tvNewsHeader.setText("LATEST NEWS");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        HomeScreenNews homeScreenItem = getItems().get(position);

        // Checks the codes in order "1", "100", "101", "102"; a null recyclerType throws here
        // rather than falling through to -1.
        return (homeScreenItem.getRecyclerType().equals(homeItemRvType)) ? HOME_ITEM

                : (homeScreenItem.getRecyclerType().equals(homeItemHorizontalRv)) ? HOME_HORIZONTAL_NEWS

                : (homeScreenItem.getRecyclerType().equals(homeItem1stHeader)) ? HOME_1ST_HEADER

                : (homeScreenItem.getRecyclerType().equals(homeItem2ndHeader)) ? HOME_2ND_HEADER

                : -1;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }


    /**
     * Walks backwards from itemPosition until a header is met; with headers at 0 and 5, item 7
     * checks 7, 6, then 5 and returns 5. If no header is found down to 0, the result stays 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }

            itemPosition -= 1;
        } while (itemPosition >= 0);

        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {

        Log.d("HEADER_POSITION", String.valueOf(headerPosition));

        // A first-kind header reads TOP NEWS; any other header reads LATEST NEWS, except position
        // 10, which gets LATEST NEWS 2.
        if (getItemViewType(headerPosition) == HOME_1ST_HEADER)
            ((TextView) header.findViewById(R.id.tv_app_header)).setText("TOP NEWS");

        else if ((headerPosition == 10))
            ((TextView) header.findViewById(R.id.tv_app_header)).setText("LATEST NEWS 2");
        else
            ((TextView) header.findViewById(R.id.tv_app_header)).setText("LATEST NEWS");

    }

    @Override
    public boolean isHeader(int itemPosition) {
        // True for both header view types, so either kind can become the pinned sticky header.
        return (getItemViewType(itemPosition) == HOME_1ST_HEADER) ? true : getItemViewType(itemPosition) == HOME_2ND_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every sticky header uses the same layout as the in-list header rows, whatever its
        // position.
        return R.layout.home_header;
    }
}
