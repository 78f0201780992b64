/*
 * Binds a list of sub-menu cells into the grid shown under an expanded menu row, reusing the
 * square_dialog_item layout of the row's own cells. Each holder is sized when created so that the
 * configured number of columns spans the navigation drawer. Each bind styles the label from the
 * header settings, sizes and loads the icon, and sends a tap to delegate.openFragment with that
 * sub-cell's index.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SquarePulllNoScrollChildAdapter extends RecyclerView.Adapter<Item> {
    private ArrayList<SubMenuCell> items;
    private Context context;
    private WraperParser wraperParser;
    private Util util;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol, bariolBold;
    /**
     * Recomputed in each onCreateViewHolder from the drawer-width dimension.
     */
    private int dialogWidth;
    private LayoutInflater layoutInflater;
    private HandleFragments delegate;

    public SquarePulllNoScrollChildAdapter(ArrayList<SubMenuCell> items, Context context,
                                           WraperParser wraperParser, Util util,
                                           LinkedHashMap<String, AppTerm> terms, Typeface bariol,
                                           Typeface bariolBold, HandleFragments delegate) {
        this.items = items;
        this.context = context;
        this.wraperParser = wraperParser;
        this.util = util;
        this.terms = terms;
        this.delegate = delegate;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.square_dialog_item, parent, false);
        RelativeLayout mainLayout = view.findViewById(R.id.mainLayout);//fixing the sizes of main layout;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        dialogWidth = (int) view.getResources().getDimension(R.dimen.navigation_drawer_width);
        // Cell width is the drawer width split evenly over the columns, e.g. 300 px over "4" gives
        // 75 px; this matches the GridLayoutManager span count the parent adapter sets from the
        // same value.
        params.width = dialogWidth/Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        // Height comes from util's sub-row height, apart from the width, so sub-cells are not
        // forced square as the parent row's cells are.
        params.height = util.getSubRowHeight(context);
        mainLayout.setLayoutParams(params);
        Item item = new Item(view);
        return item;
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        // All styling and the click listener are redone on every bind, because holders are
        // recycled across positions.
        addItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    private void addItem(final Item holder, final int position){
        final View view = holder.itemView;
        final RelativeLayout background = (RelativeLayout) view.findViewById(R.id.background);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);
        //set font color & size
        text.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
        text.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
        //set font
        if (wraperParser.getHeader().getSubrowFont().equals("PontanoSans-Regular")){
            text.setTypeface(bariol);
        }else {
            text.setTypeface(bariolBold);
        }
        //set uppercase
        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                text.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm().toUpperCase());
            } else {
                text.setText(items.get(position).getSubMenuTerm().toUpperCase());
            }
        } else {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                text.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm());
            } else {
                text.setText(items.get(position).getSubMenuTerm());
            }
        }
        //fix for the icon size
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a third of the sub-row height; an empty label centres it, otherwise it is
        // placed a quarter of the height down with the text below it.
        params2.width = (int) (util.getSubRowHeight(context)/3f);
        params2.height = (int) (util.getSubRowHeight(context)/3f);
        params2.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
        if(items.get(position).getSubMenuTerm().equals("")){
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else {
            params2.topMargin = (int) (util.getSubRowHeight(context)/4f);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        image.setLayoutParams(params2);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animation.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.BELOW, image.getId());
        text.setLayoutParams(params3);
        //load images
        try {
            // Same cache keying as the parent cells: the timestamp in both the URL and the
            // signature makes Glide fetch again only when it changes.
            Glide.with(context)
                    .load(items.get(position).getSubMenuIconUrl()+"?pic="+items.get(position).getSubMenuIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(items.get(position).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);

        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener captures the position at bind time; a rebind replaces it with one for the
        // new position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden before delegating, and the icon and animation views are
                // passed along with the sub-cell's index.
                image.setVisibility(View.INVISIBLE);
                delegate.openFragment(items.get(position).getSubMenuIndex(), v, animation, image);
            }
        });
    }
}
