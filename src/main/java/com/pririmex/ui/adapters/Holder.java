/*
 * Bare RecyclerView holder that wraps an item view and caches no child views.
 */
package com.pririmex.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {


    public Holder(View v) {
        super(v);
    }
}
