/*
 * Supplies the carousel pages, one page per string, with the strings kept in BaseAdapter through
 * setItems.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pririmex.R;
import com.pririmex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class TitulosInnerRvAdapter extends BaseAdapter<String, TitulosInnerViewHolder> {

    List<String> titulosList;

    public TitulosInnerRvAdapter(List<String> titulosList) {
        setItems(titulosList);
    }

    @NonNull
    @Override
    public TitulosInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page uses the same layout, whatever the viewType.
        return new TitulosInnerViewHolder(parent, R.layout.titulos_epoca_professional_item_new);
    }

    @Override
    public void onBindViewHolder(@NonNull TitulosInnerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count comes from the items stored in the base class.
        return getItems().size();
    }
}
