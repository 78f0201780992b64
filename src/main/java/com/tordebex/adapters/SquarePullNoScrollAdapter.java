/*
 * Builds the drawer's square-tile menu as an expandable list, where each group is one menu row
 * drawn as a strip of square cells and its single child is a grid of the tapped cell's sub-cells.
 * getGroupView inflates a cell for each MenuCell and styles it from the parsed header settings. It
 * wires a tap on a cell either straight to delegate.openFragment or, for cells with sub-cells, to
 * an expand/collapse state machine kept in isOpened, x, y and the two group-position fields.
 * getRealChildView reads that same state to choose whose sub-cells to show and which underline to
 * reveal, then hands them to SquarePulllNoScrollChildAdapter. itemBottomLine links the two sides,
 * holding each cell's underline view so one method can hide or show what the other created.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SquarePullNoScrollAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * True while a row's sub-cell grid is expanded; the click handler uses it to choose between
     * expanding, switching and collapsing.
     */
    boolean isOpened = false;
    /**
     * getRealChildView reads y and groupPositionTwo, so the click handler sets them before it asks
     * the list to expand a group.
     */
    int x, y, groupPositionOne, groupPositionTwo;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol, bariolBold;
    private WraperParser wraperParser;
    private Util util;
    private Context context;
    private LayoutInflater inflater;
    private AnimatedExpandableListView listView;
    private View headerItem;
    private int drawerWidth, rowHeight, subrowOffset, subrowHeight, menuOffset;
    private RecyclerView recyclerView;
    private View savedBotomLine, separatorBottom;
    /**
     * One underline view per [row][cell], overwritten with the newest views each time a row is
     * drawn; it is sized rows × util.getMenuCellSize(), so a row is expected to hold at most that
     * many cells.
     */
    private View[][] itemBottomLine;
    private SquarePulllNoScrollChildAdapter squarePulllNoScrollChildAdapter;
    private FrameLayout background;
    private FragmentManager fragmentManager;
    /**
     * Term of the last tapped expandable cell; while a row is open, the cell with this tag keeps
     * full opacity and the rest are dimmed.
     */
    private String parentTagForColoring = "";
    public HandleFragments delegate = null;

    public SquarePullNoScrollAdapter(WraperParser wraperParser, Context context, Util util,
                                     AnimatedExpandableListView listView, LinkedHashMap<String, AppTerm> terms,
                                     FragmentManager fragmentManager, Typeface bariol, Typeface bariolBold, HandleFragments delegate) {
        this.wraperParser = wraperParser;
        this.context = context;
        this.util = util;
        this.listView = listView;
        this.terms = terms;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate =  delegate;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowHeight = util.getRowHeight();
        menuOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        // Allocated once, so the number of rows at construction fixes the first dimension.
        itemBottomLine = new View[wraperParser.getMenuRowmap().size()][util.getMenuCellSize()];

    }

    @Override
    public int getGroupCount() {
        // getGroupView looks rows up by String.valueOf(position), so the map is keyed by row index
        // in string form.
        return wraperParser.getMenuRowmap().size();
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // Inflated anew on every call, ignoring the recycled view, so each row's cells and
        // listeners are rebuilt and itemBottomLine is refilled with the new underline views.
        convertView = inflater.inflate(R.layout.square_headers, null);
        convertView.setOnClickListener(null);
        final LinearLayout container = (LinearLayout) convertView.findViewById(R.id.container);
        List<MenuCell> allCells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells();
        View parentSeperator = convertView.findViewById(R.id.parentSeperator);
        // A bare "#" means no colour is configured, and the layout's own separator colour stays.
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#")) {
            parentSeperator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the height is then replaced by
        // the configured menu offset.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.height = menuOffset;
        parentSeperator.setLayoutParams(params);
        for (int j = 0; j < wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().size(); j++) {
            headerItem = inflater.inflate(R.layout.square_dialog_item, null);
            RelativeLayout mainLayout = (RelativeLayout) headerItem.findViewById(R.id.mainLayout);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            View botomLine = headerItem.findViewById(R.id.botom_line);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -2);
            params2.height = util.getSeperatorHeight("5");
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            botomLine.setLayoutParams(params2);
            // Every underline starts hidden; getRealChildView later shows the one under the tapped
            // cell.
            botomLine.setVisibility(View.INVISIBLE);
            itemBottomLine[groupPosition][j] = botomLine;
            // Cells are square, with width and height both equal to rowHeight.
            params1.width = params1.height = rowHeight;
            mainLayout.setLayoutParams(params1);
            // The cell index as a string tag; the click handlers parse it back to get y or the
            // cell to open.
            mainLayout.setTag(String.valueOf(j));
            final RelativeLayout background = (RelativeLayout) headerItem.findViewById(R.id.background);
            final ImageView imageView = (ImageView) headerItem.findViewById(R.id.image);
            final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) headerItem.findViewById(R.id.animation);
            // Falls back to the raw term key when the cell's term is missing from terms, as the
            // text code below does.
            background.setTag(terms.get(allCells.get(j).getTerm()) != null ? terms.get(allCells.get(j).getTerm()).getTerm() : allCells.get(j).getTerm());
            // Both branches set the same colour; only the else branch's 0.2 alpha differs, so only
            // the tapped cell of an open row is drawn at full opacity.
            if (background.getTag().equals(parentTagForColoring) && isOpened) {
                background.setBackgroundColor(Color.parseColor("#323232"));
            } else {
                background.setBackgroundColor(Color.parseColor("#323232"));
                background.setAlpha((float) 0.2);
            }
            TextView textView = (TextView) headerItem.findViewById(R.id.text);
            // Any cell font other than "PontanoSans-Regular" gets the bold face.
            if (!wraperParser.getHeader().getCellFont().equals("PontanoSans-Regular")) {
                textView.setTypeface(bariolBold);
            } else {
                textView.setTypeface(bariol);
            }
            textView.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            // Labels are drawn 2 units smaller than configured, e.g. "16" gives 14, in sp, the
            // default unit of TextView.setTextSize.
            textView.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()) - 2);
            // Upper case when the flag is "1", otherwise lower case; either way the term from
            // terms is used if it has the key, and the raw key otherwise.
            if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
                if (terms.get(allCells.get(j).getTerm()) != null) {
                    textView.setText(terms.get(allCells.get(j).getTerm()).getTerm().toUpperCase());
                } else {
                    textView.setText(allCells.get(j).getTerm().toUpperCase());
                }
            } else {
                if (terms.get(allCells.get(j).getTerm()) != null) {
                    textView.setText(terms.get(allCells.get(j).getTerm()).getTerm().toLowerCase());
                } else {
                    textView.setText(allCells.get(j).getTerm().toLowerCase());
                }
            }
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(-2, -2);
            // The icon is a third of the row height, e.g. rowHeight 120 gives 40 pixels; with no
            // label it is centred, otherwise it sits a quarter of the row (30) from the top, above
            // the text.
            params3.width = (int) (util.getRowHeight() / 3f);
            params3.height = (int) (util.getRowHeight() / 3f);
            params3.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
            if (allCells.get(j).getTerm().equals("")) {
                params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                params3.topMargin = (int) (util.getRowHeight() / 4f);
                params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            imageView.setLayoutParams(params3);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loading indicator shares the icon's params, so it takes the icon's place.
            animation.setLayoutParams(params3);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(-1, -2);
            params4.addRule(RelativeLayout.BELOW, imageView.getId());
            textView.setLayoutParams(params4);
            // Exceptions thrown while building the request are printed, and the cell is still
            // added to the row.
            try {
                // The timestamp goes into both the ?pic= query and the StringSignature, so a
                // changed timestamp misses Glide's memory and disk caches while an unchanged one
                // reuses them; SOURCE caches the original download.
                Glide.with(context).load(allCells.get(j).getIconUrl() + "?pic=" + allCells.get(j).getIconTs())
                        .priority(Priority.IMMEDIATE).signature(new StringSignature(allCells.get(j).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the last row shows the bottom separator; it is configured once per cell, with
            // the same result each time.
            if (groupPosition == wraperParser.getMenuRowmap().size() - 1) {
                separatorBottom = convertView.findViewById(R.id.seperatorBot);
                separatorBottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, -1);
                params5.height = menuOffset;
                if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
                    separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                }
                separatorBottom.setLayoutParams(params5);
            }
            // Cells with sub-cells toggle the expandable grid; the others open their target
            // directly.
            if (allCells.get(j).getSubMenuCells().size() > 0) {
                final RelativeLayout relativeLayout = mainLayout;
                // x/y track the previously and currently tapped cell, groupPositionTwo/One the rows
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parentTagForColoring = (String) background.getTag();
                        y = Integer.parseInt((String) relativeLayout.getTag());
                        groupPositionOne = groupPosition;
                        // With nothing open, the tapped row becomes the open row, x is set to y
                        // and the row expands.
                        if (!isOpened) {
                            groupPositionTwo = groupPosition;
                            if (groupPositionTwo == groupPositionOne) {
                                x = Integer.parseInt((String) relativeLayout.getTag());
                                listView.expandGroupWithAnimation(groupPosition);
                                isOpened = true;
                            } else {
                                listView.collapseGroupWithAnimation(groupPositionOne);
                                listView.expandGroupWithAnimation(groupPositionTwo);
                                isOpened = true;
                            }
                        } else if (x == y && groupPositionTwo != groupPositionOne) {
                            isOpened = true;
                            listView.collapseGroupWithAnimation(groupPositionTwo);
                            listView.expandGroupWithAnimation(groupPositionOne);
                            groupPositionTwo = groupPositionOne;
                        } else if (groupPositionTwo == groupPositionOne && x != y) {
                            getRealChildView(groupPosition, y, true, container, parent);
                            notifyDataSetChanged();
                            x = y;
                            isOpened = true;
                        } else if (groupPositionTwo != groupPositionOne && x != y) {
                            // Hides the old row's underline at x, the cell previously tapped in
                            // row groupPositionTwo.
                            itemBottomLine[groupPositionTwo][x].setVisibility(View.INVISIBLE);
                            listView.collapseGroupWithAnimation(groupPositionTwo);
                            listView.expandGroupWithAnimation(groupPositionOne);
                            isOpened = true;
                            x = y;
                            groupPositionTwo = groupPositionOne;
                        } else if (x == y && groupPositionTwo == groupPositionOne) {
                            listView.collapseGroupWithAnimation(groupPosition);
                            isOpened = false;
                        }
                    }
                });
            } else {
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageView.setVisibility(View.INVISIBLE);
                        // Hides the icon, then passes the cell's index, read back from the tag, to
                        // the delegate along with the clicked view, animation view and icon.
                        delegate.openFragment(allCells.get(Integer.parseInt((String) mainLayout.getTag())).getIndex(), view, animation, imageView);
                    }
                });
            }
            // Cells are appended in MenuCell order, matching their j tags.
            container.addView(headerItem);
        }
        return convertView;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each row has exactly one child, the whole sub-cell grid.
        return 1;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated on each call, against parent but not attached; the recyclerView field always
        // points at the latest grid.
        convertView = inflater.inflate(R.layout.no_scroll_child, parent, false);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.no_scroll_child);
        // The column count comes from the header's sub-row icon number, e.g. "4" gives four
        // sub-cells per line; the child adapter divides the drawer width by the same number.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Hides every underline in this row, then shows only the one under cell y when this is the
        // open row; null entries are slots the row has no cell for.
        for (int i = 0; i < util.getMenuCellSize(); i++) {
            if (itemBottomLine[groupPosition][i] != null) {
                itemBottomLine[groupPosition][i].setVisibility(View.INVISIBLE);
            }
        }
        if (groupPosition == groupPositionTwo) {
            itemBottomLine[groupPosition][y].setVisibility(View.VISIBLE);
        }
        ArrayList<SubMenuCell> subMenuCells = new ArrayList<>();
        // Both branches pick the same cell, since x equals y in the else branch, so the grid shows
        // the sub-cells of cell y.
        if (x != y) {
            subMenuCells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(y).getSubMenuCells();
        } else {
            subMenuCells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(x).getSubMenuCells();
        }
        // A new child adapter is made on each call, bound to the selected cell's sub-cells.
        squarePulllNoScrollChildAdapter = new SquarePulllNoScrollChildAdapter(subMenuCells, context, wraperParser, util, terms, bariol, bariolBold, delegate);
        recyclerView.setAdapter(squarePulllNoScrollChildAdapter);
        // The grid is tinted only when both colour and alpha are configured.
        if (!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
            String colorFinal = addAlpha(wraperParser.getHeader().getSubRowBgColor(), Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()));
            recyclerView.setBackgroundColor(Color.parseColor(colorFinal));
        }
        return convertView;
    }

    // Inserts the alpha as two hex digits right after each '#'
    public static String addAlpha(String color, double alpha) {
        // Alpha is scaled to 0–255 and rounded: 0.5 gives 128, hex "80", so "#FF0000" becomes
        // "#80FF0000"; 0.02 gives 5, padded to "05" to keep the #AARRGGBB form.
        long alphaFixed = Math.round(alpha * 255);
        String alphaHex = Long.toHexString(alphaFixed);
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        return color.replace("#", "#" + alphaHex);
    }
}
