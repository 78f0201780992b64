/*
 * Holds the views for one history row. Header holders look up the title and arrow views, which
 * bindHeaderData fills, while child holders leave both fields null and bind nothing.
 */
package com.pririmex.ui.adapters.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;

public class HistoryHolder extends RecyclerView.ViewHolder {

    protected ImageView ivArrow;
    protected TextView headerTitle;
    private Context context;

    /**
     * Only TYPE_HEADER looks up views, so bindHeaderData must be called only on holders created
     * for headers.
     */
    public HistoryHolder(View itemView , int viewType) {
        super(itemView);

        context = itemView.getContext();
        switch (viewType)
        {
            case Item.TYPE_HEADER:
                headerTitle = itemView.findViewById(R.id.headerTitle);
                ivArrow = itemView.findViewById(R.id.ivArrow);
                break;
        }
    }

    /**
     * Positions 0 and 1 hide the arrow with GONE, which removes its space. From position 2 on, the
     * arrow bitmap is decoded from resources again on every bind.
     */
    public void bindHeaderData(HeaderItem data , int position)
    {
        headerTitle.setText(data.getHeaderTitle());
        //updating image to show
        if (position > 1)
        {
            ivArrow.setVisibility(View.VISIBLE);
            Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(),  R.drawable.arrow_history);
            ivArrow.setImageBitmap(imageBitmap);
        }else{
            ivArrow.setVisibility(View.GONE);
        }
    }

    public void bindChildData(ChildItem data , Integer position)
    {
        // child items have nothing to bind
    }

}
