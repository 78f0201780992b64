package com.tordebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The grid menu: every menu cell as a square, row after row of the feed. A cell without sub cells
 * opens its screen; a cell with sub cells opens them in a popup grid over the dimmed menu
 * (R.id.blur_screen), and the popup is handed to the delegate so it can close it with the drawer.
 */
public class SquareDialogAdapter extends RecyclerView.Adapter<Item> {

    private Context context;
    private Util util;
    private WraperParser wraperParser;
    private Activity activity;
    private RecyclerView recyclerView;
    private Typeface bariol, bariolBold;
    private HandleFragments delegate;
    private LinkedHashMap<String, AppTerm> terms;
    private LayoutInflater layoutInflater;
    private List<MenuCell> menuCells;

    public SquareDialogAdapter(Context context, Util util, WraperParser wraperParser, Activity activity, RecyclerView recyclerView,
                               Typeface bariol, Typeface bariolBold, HandleFragments delegate, LinkedHashMap<String, AppTerm> terms) {
        this.context = context;
        this.util = util;
        this.wraperParser = wraperParser;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        this.terms = terms;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cells are fetched once here; getItemCount and every bind use this list.
        menuCells = util.getMenuCellsList();
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.square_dialog_item, parent, false);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        // Cells are square, one row height on each side.
        params.width = params.height = util.getRowHeight();
        mainLayout.setLayoutParams(params);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        final MenuCell cell = menuCells.get(position);
        Header header = wraperParser.getHeader();
        View view = holder.itemView;
        RelativeLayout background = (RelativeLayout) view.findViewById(R.id.background);
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        TextView text = (TextView) view.findViewById(R.id.text);

        // "#" alone means no colour. The background is cleared so a reused view does not keep
        // another cell's colour.
        if (!cell.getCellBgColor().equals("#")) {
            background.setBackgroundColor(Color.parseColor(cell.getCellBgColor()));
        } else {
            background.setBackgroundColor(Color.TRANSPARENT);
        }
        // An empty alpha resets the view to fully opaque for the same reason.
        if (!cell.getCellBgAlpha().equals("")) {
            background.setAlpha(Float.parseFloat(cell.getCellBgAlpha()));
        } else {
            background.setAlpha(1f);
        }

        // A term without text shows its key.
        String label = terms.get(cell.getTerm()) != null ? terms.get(cell.getTerm()).getTerm() : cell.getTerm();
        // "1" turns on upper case; toUpperCase follows the device locale.
        text.setText(header.getMenuFontUpperCase().equals("1") ? label.toUpperCase() : label);
        if (!header.getCellFontColor().equals("#")) {
            text.setTextColor(Color.parseColor(header.getCellFontColor()));
        }
        if (!header.getCellFontSize().equals("")) {
            text.setTextSize(Float.parseFloat(header.getCellFontSize()));
        }
        // Only the name PontanoSans-Regular picks the regular typeface; any other name, empty
        // included, gives the bold one.
        text.setTypeface(header.getCellFont().equals("PontanoSans-Regular") ? bariol : bariolBold);

        // The icon is a third of the cell, pushed down a quarter of it when there is a label and
        // centred when there is none, as in the other square menus.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(util.getRowHeight() / 3, util.getRowHeight() / 3);
        imageParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
        if (cell.getTerm().equals("")) {
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            // With a row height of 300 px the icon is 100 px square and starts 75 px from the top.
            imageParams.topMargin = util.getRowHeight() / 4;
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Made visible again because a click hides it and the view may be bound again.
        image.setVisibility(View.VISIBLE);
        // The loading animation takes the icon's exact spot and size, so it shows where the icon
        // was hidden.
        animation.setLayoutParams(imageParams);
        try {
            // The timestamp in the URL and the signature makes Glide fetch a changed icon again.
            Glide.with(context).load(cell.getIconUrl() + "?pic=" + cell.getIconTs()).priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(cell.getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            // A failed load leaves the cell without an icon; binding goes on.
            e.printStackTrace();
        }

        // A new listener on every bind, so a reused view opens the cell it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cell.getSubMenuCells().isEmpty()) {
                    // The icon is hidden so the loading animation shows in its place while the
                    // screen opens.
                    image.setVisibility(View.INVISIBLE);
                    delegate.openFragment(cell.getIndex(), v, animation, image);
                } else {
                    showSubMenu(cell);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuCells.size();
    }

    // Shows the cell's sub cells as a grid of subrow_icon_nr columns in a popup as wide as the
    // menu, with the menu dimmed behind it until the popup is dismissed.
    private void showSubMenu(MenuCell cell) {
        Header header = wraperParser.getHeader();
        RecyclerView subMenu = (RecyclerView) layoutInflater.inflate(R.layout.no_scroll_child, recyclerView, false);
        // subrow_icon_nr is the column count; Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        subMenu.setLayoutManager(new GridLayoutManager(context, Integer.parseInt(header.getSubrowIconNr())));
        subMenu.setAdapter(new SquarePulllNoScrollChildAdapter(cell.getSubMenuCells(), context, wraperParser, util, terms, bariol, bariolBold, delegate));
        // Tinted only when both colour and alpha are set; addAlpha joins them into one colour text
        // for Color.parseColor.
        if (!header.getSubRowBgColor().equals("#") && !header.getSubrowBgAlpha().equals("")) {
            subMenu.setBackgroundColor(Color.parseColor(SquarePullNoScrollAdapter.addAlpha(header.getSubRowBgColor(), Double.parseDouble(header.getSubrowBgAlpha()))));
        }

        final RelativeLayout blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
        // The popup is as wide as the menu list and focusable, so it takes the input while shown.
        final PopupWindow popupWindow = new PopupWindow(subMenu, recyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Whatever dismisses the popup, Back, the host or code, also hides the dim layer.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blur.setVisibility(View.GONE);
            }
        });
        // The dim layer is shown before the popup, so it is already behind it when the popup
        // appears.
        blur.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(recyclerView, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0);
        delegate.dismisPopUp(popupWindow);
    }
}
