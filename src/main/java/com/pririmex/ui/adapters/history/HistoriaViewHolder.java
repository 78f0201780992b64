/*
 * Binds one HistoryItem to a row with its title and picture. On tap it posts a HistoryScreenEvent
 * to the default EventBus, carrying the item and its adapter position, so navigation is left to
 * the event's subscribers.
 */
package com.pririmex.ui.adapters.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pririmex.R;
import com.pririmex.models.HistoryScreenEvent;
import com.pririmex.models.pojo.HistoryItem;
import com.pririmex.ui.adapters.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class HistoriaViewHolder extends BaseViewHolder<HistoryItem> {

    @BindView(R.id.history_text) TextView historyText;

    @BindView(R.id.history_img) ImageView historyImg;

    HistoriaViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    protected void onBind(HistoryItem object, int position) {

        historyText.setText(object.getTitle());
        // Only the first entry of the drawable array is shown, so the array must not be empty.
        Glide.with(itemView.getContext()).load(object.getDrawableResource()[0]).into(historyImg);
    }

    @Override
    protected void onClick(View v, HistoryItem object) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter has pending
        // changes for this row.
        EventBus.getDefault().post(new HistoryScreenEvent(object, getAdapterPosition()));
    }


}
