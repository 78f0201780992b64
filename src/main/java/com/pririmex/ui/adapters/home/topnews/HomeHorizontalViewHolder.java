/*
 * Holds one card of the horizontal top-news list: a title and a picture. onBind sets the title and
 * loads the picture through Glide, keyed on the picture's change time so a changed picture is
 * fetched again while an unchanged one comes from cache.
 */
package com.pririmex.ui.adapters.home.topnews;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.ui.adapters.base.BaseViewHolder;

public class HomeHorizontalViewHolder extends BaseViewHolder<HomeScreenNews> {

    /**
     * Bound as required, so the layout given to this holder must contain both ids or binding
     * fails.
     */
    @BindView(R.id.image)
    ImageView ivNewsPicture;

    @BindView(R.id.tvTitleHomeScreen)
    TextView tvTitleHomeScreen;

    /**
     * Creates a instance of {@link BaseViewHolder} attaching the child
     * to {@code parent} with {@code layout}
     *
     * @param parent      The parent {@link ViewGroup}
     * @param layoutResId The layout resource id of this holder's child
     */
    public HomeHorizontalViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }


    @Override
    protected void onBind(HomeScreenNews item, int position) {
        // Assumes the item and its getIdealNewsPicture() result are non-null; either being null
        // throws here or on the next line.
        tvTitleHomeScreen.setText(item.getNewsTitle());


        // e.g. picURL "img.jpg" with change time "42" gives "img.jpg?pic=42"; the same time also
        // feeds the signature below.
        String pictureURL = item.getIdealNewsPicture().getPicURL() + "?pic=" + item.getIdealNewsPicture().getPicChangeTime();

                Log.d("HOMESCREEN", "horizontal bind" + String.valueOf(getAdapterPosition()));

        // IMMEDIATE priority asks Glide to load these cards ahead of lower-priority requests; the
        // placeholder shows until the picture arrives.
        Glide.with(itemView.getContext())
                .load(pictureURL)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.home_placeholder)
                .signature(new StringSignature(item.getIdealNewsPicture().getPicChangeTime()))
                .into(ivNewsPicture);
    }

    @Override
    protected void onClick(View itemView, HomeScreenNews item) {

    }
}
