/*
 * Draws the history list from a list of header and child items. getItemViewType maps TYPE_HEADER
 * to the header layout and everything else to the child layout, and HistoryHolder looks up views
 * only for headers. Binding a header sets its title and arrow and adds a click listener. For every
 * header except the first, a click plays the shared fade animation and opens a
 * HistoryChildFragment with the header's title and position.
 */
package com.pririmex.ui.adapters.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.pririmex.ui.fragments.aboutUs.HistoryChildFragment;

import java.util.List;

//class has a recyclerView Adapter base and OnBindViewHolder will paint the views
public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show only once the adapter is
     * notified.
     */
    private List<Item> items;
    private FragmentManager fragmentManager;
    /**
     * One shared animation instance, started on whichever header view is clicked.
     */
    private AlphaAnimation animation;
    private Context context;


    public HistoryAdapter(List<Item> data, FragmentManager fragmentManager, Context context, AlphaAnimation animation) {
        this.items = data;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;

    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType)
        {
            case Item.TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_header, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_child, parent, false);
        }

        return new HistoryHolder(view , viewType);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        Item item = items.get(position);

        // Items whose type is neither header nor first child are left unbound.
        switch (item.getTypeItem())
        {
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case Item.TYPE_FIRST_CHILD:
                bindChild(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int  typeItem = items.get(position).getTypeItem();

        switch (typeItem)
        {
            // 1 is the value of TYPE_HEADER; unknown types fall through to TYPE_FIRST_CHILD and
            // get the child layout.
            case 1:
                return Item.TYPE_HEADER;
            default:
                return Item.TYPE_FIRST_CHILD;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * position is captured when the header is bound. It both decides whether a click does anything
     * and is the value passed to the detail screen.
     */
    public void bindHeader(HistoryHolder holder, final int position){
        final HeaderItem item = (HeaderItem) items.get(position);
        holder.bindHeaderData(item, position);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the first header is not clickable; the others open their detail screen
                if (position > 0 )
                {
                    view.startAnimation(animation);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    bundle.putInt("position", position);

                    HistoryChildFragment fragment = HistoryChildFragment.newInstance(bundle);
                    // The detail fragment replaces R.id.fragment_main and is added to the back
                    // stack, so Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            }
        });
    }

    /**
     * Child rows carry no data, so binding only casts the item and calls the empty bindChildData.
     */
    public void bindChild(HistoryHolder holder, final int position){
        final ChildItem item = (ChildItem) items.get(position);
        holder.bindChildData(item, position);
    }




}
