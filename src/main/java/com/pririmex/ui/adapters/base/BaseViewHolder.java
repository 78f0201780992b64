/*
 * Generic holder base that inflates its layout without attaching it to the parent. It binds
 * annotated views through ButterKnife and listens for clicks on the whole row. performBind stores
 * the item before calling onBind, so onClick(view, item) receives the item last bound to this
 * holder, or null before any bind.
 */
package com.pririmex.ui.adapters.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private T item;


    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false));

        // This must run after super, because itemView only exists once the ViewHolder constructor
        // has stored it.
        ButterKnife.bind(this, this.itemView);

        itemView.setOnClickListener(this);

    }

    protected final void performBind(T item, int position) {
        this.item = item;
        onBind(item, position);
    }

    protected T getItem() {
        return this.item;
    }

    @Override
    public void onClick(View view) {
        onClick(view, item);
    }

    protected abstract void onBind(T item, int position);

    protected abstract void onClick(View view, T item);
}
