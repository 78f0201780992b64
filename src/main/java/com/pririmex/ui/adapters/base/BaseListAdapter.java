package com.pririmex.ui.adapters.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own item list next to ListAdapter's, and binding and counting read only this local
 * list.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder<T>> extends ListAdapter<T, VH> {

    private List<T> items = new ArrayList<>();


    protected BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so partial updates always rebind the whole item.
        holder.performBind(items.get(position), position);
    }

    /**
     * Appends instead of replacing, and notifies no observer, so the caller must refresh the view.
     */
    public void setItems(List<T> items) {
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        this.items.add(item);
    }

    @Override
    public void submitList(List<T> list) {
        // Once the new list is committed the adapter holds the caller's list itself, so later
        // changes to that list show up in binding and counting.
        super.submitList(list, () -> this.items = list);
    }
}
