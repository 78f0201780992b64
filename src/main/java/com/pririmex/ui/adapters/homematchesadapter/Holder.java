/*
 * Plain ViewHolder that only hands the given item view to RecyclerView.ViewHolder and adds no
 * fields of its own.
 */
package com.pririmex.ui.adapters.homematchesadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
    }
}
