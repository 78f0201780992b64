/*
 * Bare view holder that keeps the inflated row; binders look up child views themselves.
 */
package com.pririmex.ui.adapters.prognosticosrankings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);

    }
}
