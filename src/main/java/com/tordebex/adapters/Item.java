package com.tordebex.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare view holder for the menu grids; the adapters find their views in itemView.
 */
public class Item extends RecyclerView.ViewHolder {

    /**
     * No views are cached here, so each bind searches itemView with findViewById.
     */
    public Item(View v) {
        super(v);
    }
}
