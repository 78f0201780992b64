/*
 * Lists HistoryItem entries through the project's BaseAdapter. Each HistoriaViewHolder is created
 * from the history_item layout, and the count is the size of the base class's item list.
 */
package com.pririmex.ui.adapters.history;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pririmex.R;
import com.pririmex.models.pojo.HistoryItem;
import com.pririmex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class HistoriaAdapter extends BaseAdapter<HistoryItem, HistoriaViewHolder> {

    public HistoriaAdapter(List<HistoryItem> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public HistoriaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       return new HistoriaViewHolder(viewGroup, R.layout.history_item);
    }

    /**
     * The two-argument bind does nothing; binding is left to the payload overload below, which
     * hands off to the base class.
     */
    @Override
    public void onBindViewHolder(@NonNull HistoriaViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull HistoriaViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }
}
