/*
 * Minimal ViewHolder that only passes the row view to RecyclerView.ViewHolder.
 */
package com.pririmex.ui.adapters.predictions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View view) {
        super(view);
    }
}
