/*
 * Row holder for LegionItem. Only people rows get their image loaded through Glide and their name
 * text set. Only a click on a people row posts a details event carrying the item on the default
 * EventBus.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pririmex.R;
import com.pririmex.models.LegionNecaxaDetailsEvent;
import com.pririmex.ui.adapters.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LegionNecaxaViewHolder extends BaseViewHolder<LegionItem> {

    /**
     * Marked nullable because the binding looks this view up optionally and leaves the field null
     * when the inflated layout lacks the id; onBind touches it only for people rows.
     */
    @Nullable
    @BindView(R.id.history_text) TextView peopleName;

    @Nullable
    @BindView(R.id.history_img) ImageView peopleImage;

    public LegionNecaxaViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    protected void onBind(LegionItem item, int position) {
        if (item.getType() == LegionItem.PEOPLE_ITEM) {
            Glide.with(itemView.getContext()).load(item.getDrawableResource()).into(peopleImage);
            peopleName.setText(item.getTitle());
        }
    }

    @Override
    protected void onClick(View v, LegionItem item) {
        if (item.getType() == LegionItem.PEOPLE_ITEM) {
            EventBus.getDefault().post(new LegionNecaxaDetailsEvent(item));
        }
    }
}
