package com.pririmex.ui.adapters.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain RecyclerView adapter over its own item list; rows are bound through the holder's
 * performBind. BaseListAdapter is the same with DiffUtil.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Owned by the adapter; setItems adds to it and never replaces it.
     */
    private List<T> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so partial updates always rebind the whole item.
        holder.performBind(items.get(position), position);
    }

    /**
     * Appends instead of replacing, and notifies no observer, so the caller must refresh the view.
     */
    public void setItems(List<T> items) {
        // Only the references are copied, so later changes to the argument list are not seen.
        this.items.addAll(items);
    }

    public List<T> getItems() {
        // Returns the adapter's own list, so changes to it alter what is bound.
        return items;
    }
}
