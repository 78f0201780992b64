/*
 * Holds the views of a plain news row: for view type 1 it looks up the picture, title, media icon
 * and date views once, and for any other type all these fields stay null.
 */
package com.pririmex.ui.fragments.home_swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;

public class NewsViewHolder extends RecyclerView.ViewHolder{
    ImageView ivBackgroundPicture,mediaImg,titleBackground;
    TextView tvTitleHomeScreen,date;
    public NewsViewHolder(View itemView, int viewType) {
        super(itemView);
        if (viewType == 1){
            ivBackgroundPicture = (ImageView)itemView.findViewById(R.id.image);
            tvTitleHomeScreen = (TextView)itemView.findViewById(R.id.tvTitleHomeScreen);
            mediaImg = (ImageView)itemView.findViewById(R.id.media_image);
            date = (TextView)itemView.findViewById(R.id.date);
        }

    }
}
