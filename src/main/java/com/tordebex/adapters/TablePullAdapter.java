package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The table menu: one text row per menu cell, row after row of the feed, and under a cell that
 * has sub cells one indented row per sub cell. A cell with sub cells opens and closes them when
 * tapped; any other row opens its screen through the delegate, which also closes the drawer.
 */
public class TablePullAdapter extends BaseExpandableListAdapter {

    /**
     * Feed value of menuFontUpperCase and subrowFontUpperCase that switches a label to upper case.
     */
    private static final String TAG_UPPERCASE = "1";

    private Context context;
    private Util util;
    private Fonts fonts;
    private LinkedHashMap<String, AppTerm> terms;
    private HandleFragments delegate;
    private LayoutInflater layoutInflater;
    private List<MenuCell> menuCells;
    private int separatorHeight;

    public TablePullAdapter(Context context, Util util, DrawerLayout drawer, Fonts fonts, WraperParser wraperParser,
                            LinkedHashMap<String, AppTerm> terms, HandleFragments delegate) {
        this.context = context;
        this.util = util;
        this.fonts = fonts;
        this.terms = terms;
        this.delegate = delegate;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cells are fetched once here; every count and view in this adapter reads this list.
        menuCells = util.getMenuCellsList();
        // An empty menu offset means no separator between the rows.
        if (!wraperParser.getHeader().getMenuOffset().equals("")) {
            // Left at 0 otherwise, and bindRow writes that as the separator height.
            separatorHeight = util.getSeperatorHeight(wraperParser.getHeader().getMenuOffset());
        }
    }

    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A cell without sub cells has 0 children, so expanding it shows nothing under it.
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuCells.get(groupPosition).getSubMenuCells().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returning false tells the list not to rely
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Sub rows are not selectable through the list; their own click listener opens the screen.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final MenuCell cell = menuCells.get(groupPosition);
        Header header = util.getHeaders();
        // A fresh row is inflated on every call and convertView is never used, so no listener,
        // colour or alpha carries over from another row.
        View view = layoutInflater.inflate(R.layout.table_pull_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text);

        setBackground(view, cell.getCellBgColor(), cell.getCellBgAlpha());
        setText(text, cell.getTerm(), header.getMenuFontUpperCase(), header.getCellFontColor(), header.getCellFontSize(),
                header.getCellFont().equals("PontanoSans-Regular") ? fonts.getBariol() : fonts.getBariolBold());
        bindRow(view, cell.getIconUrl(), cell.getIconTs());

        // A cell with sub cells is left to the list, which opens and closes it.
        if (cell.getSubMenuCells().isEmpty()) {
            setOpenOnClick(view, cell.getIndex());
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubMenuCell subMenuCell = menuCells.get(groupPosition).getSubMenuCells().get(childPosition);
        Header header = util.getHeaders();
        View view = layoutInflater.inflate(R.layout.table_pull_item, parent, false);
        // Sub rows are indented by the width of the icon.
        view.setPadding((int) (24 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        // The indent above is 24 dp, 48 px at density 2.0. setPadding also sets top, right and
        // bottom to 0, replacing the layout's padding.
        TextView text = (TextView) view.findViewById(R.id.text);

        // Sub rows take colour, alpha and font from the subrow settings of the header, not from
        // the sub cell.
        setBackground(view, header.getSubRowBgColor(), header.getSubrowBgAlpha());
        setText(text, subMenuCell.getSubMenuTerm(), header.getSubrowFontUpperCase(), header.getSubrowFontColor(), header.getSubrowFontSize(),
                header.getSubrowFont().equals("PontanoSans-Regular") ? fonts.getBariol() : fonts.getBariolBold());
        bindRow(view, subMenuCell.getSubMenuIconUrl(), subMenuCell.getSubMenuIconTs());
        // Every sub row opens a screen; only top rows can open or close.
        setOpenOnClick(view, subMenuCell.getSubMenuIndex());
        return view;
    }

    // "#" and "" leave the row without a colour or at full opacity.
    private void setBackground(View view, String color, String alpha) {
        View background = view.findViewById(R.id.background);
        if (!color.equals("#")) {
            background.setBackgroundColor(Color.parseColor(color));
        }
        if (!alpha.equals("")) {
            // A decimal from 0 to 1, such as "0.5" for half; text that is not a number makes
            // Float.parseFloat throw.
            background.setAlpha(Float.parseFloat(alpha));
        }
    }

    // Shows the term's text, or the term key itself when it has no text, with the font settings
    // of the row kind; "#" and "" leave the colour and the size as the layout has them.
    private void setText(TextView text, String term, String upperCase, String fontColor, String fontSize, Typeface typeface) {
        // A key missing from terms shows as the key itself.
        String label = terms.get(term) != null ? terms.get(term).getTerm() : term;
        text.setText(upperCase.equals(TAG_UPPERCASE) ? label.toUpperCase() : label);
        if (!fontColor.equals("#")) {
            text.setTextColor(Color.parseColor(fontColor));
        }
        if (!fontSize.equals("")) {
            // setTextSize(float) reads the number as sp.
            text.setTextSize(Float.parseFloat(fontSize));
        }
        text.setTypeface(typeface);
    }

    // Loads the icon and draws the separator under the row.
    private void bindRow(View view, String iconUrl, String iconTs) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        try {
            // The timestamp in the URL and the signature makes Glide fetch a changed icon again.
            Glide.with(context).load(iconUrl + "?pic=" + iconTs).priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(iconTs)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View botomLine = view.findViewById(R.id.botom_line);
        // 0 when the header has no menu offset, which hides the line.
        botomLine.getLayoutParams().height = separatorHeight;
        if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
            botomLine.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
        }
    }

    private void setOpenOnClick(View view, final String index) {
        // Looked up once per row and held by the listener.
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden so the loading animation shows in its place while the screen
                // opens.
                image.setVisibility(View.INVISIBLE);
                delegate.openFragment(index, v, animation, image);
            }
        });
    }
}
