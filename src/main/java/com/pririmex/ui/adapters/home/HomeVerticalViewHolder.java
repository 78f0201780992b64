package com.pririmex.ui.adapters.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pririmex.R;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.ui.adapters.base.BaseViewHolder;

/**
 * View type 0 is the horizontal news row; for it the constructor attaches a PagerSnapHelper to the
 * nested list.
 */
public class HomeVerticalViewHolder extends BaseViewHolder<HomeScreenNews> {

    /**
     * All bindings are optional because each view type inflates a different layout, so fields
     * absent from that layout stay null.
     */
    @BindView(R.id.rvHomeHorizontal)
    @Nullable
    RecyclerView rvHomeHorizontal;

    @BindView(R.id.tv_app_header)
    @Nullable
    TextView tvNewsHeader;

    @BindView(R.id.image)
    @Nullable
    ImageView ivNewsPicture;

    @BindView(R.id.tvTitleHomeScreen)
    @Nullable
    TextView tvTitleHomeScreen;

    /**
     * Creates a instance of {@link BaseViewHolder} attaching the child
     * to {@code parent} with {@code layout}
     *
     * @param parent      The parent {@link ViewGroup}
     * @param layoutResId The layout resource id of this holder's child
     * @param viewType    The adapter view type; 0 gets page snapping on the horizontal list
     */
    public HomeVerticalViewHolder(ViewGroup parent, int layoutResId, int viewType) {
        super(parent, layoutResId);

        // Runs after super, which is expected to fill the bound fields, so rvHomeHorizontal is set
        // here for the horizontal layout.
        if (viewType == 0) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvHomeHorizontal);
        }
    }


    @Override
    protected void onBind(HomeScreenNews item, int position) {

    }

    @Override
    protected void onClick(View itemView, HomeScreenNews item) {

    }
}
