/*
 * Chooses one of three row layouts for each LegionItem based on its type field, with the item list
 * held by BaseAdapter.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pririmex.R;
import com.pririmex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class LegionNecaxaAdapter extends BaseAdapter<LegionItem, LegionNecaxaViewHolder> {
    public static final int FIRST_ITEM = 1;
    public static final int HEADER = 2;
    public static final int PEOPLE_ITEM = 3;

    public LegionNecaxaAdapter(List<LegionItem> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public LegionNecaxaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types, including the 0 produced below for an unrecognised item type, fall
        // back to the first-item layout.
        switch (viewType) {
            case FIRST_ITEM:
                return new LegionNecaxaViewHolder(parent, R.layout.legion_necaxa_first_item);
            case HEADER:
                return new LegionNecaxaViewHolder(parent, R.layout.legion_necaxa_header);
            case PEOPLE_ITEM:
                return new LegionNecaxaViewHolder(parent, R.layout.legion_necaxa_people_item);
            default:
                return new LegionNecaxaViewHolder(parent, R.layout.legion_necaxa_first_item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the three known types through unchanged and maps anything else to 0. For example,
        // an item of type 7 becomes view type 0 and gets the first-item layout.
        switch (getItems().get(position).getType()) {
            case FIRST_ITEM:
                return FIRST_ITEM;
            case HEADER:
                return HEADER;
            case PEOPLE_ITEM:
                return PEOPLE_ITEM;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list held by BaseAdapter, as set in the constructor.
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull LegionNecaxaViewHolder holder, int position) {
    }
}
