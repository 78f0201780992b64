package com.tordebex.pojo;

import android.app.Activity;
import android.content.Context;

import com.tordebex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel sizes of the menu, worked out from the header settings and the drawer width
 * (R.dimen.navigation_drawer_width).
 */
public class Util {

    protected WraperParser wraperParser;
    protected Activity activity;

    public Util(WraperParser wraperParser, Activity activity) {
        this.wraperParser = wraperParser;
        this.activity = activity;
    }

    public Header getHeaders() {
        return wraperParser.getHeader();
    }

    /**
     * Every cell of every row, row after row.
     */
    public List<MenuCell> getMenuCellsList() {
        List<MenuCell> cells = new ArrayList<>();
        // Rows follow the map's iteration order, which for the LinkedHashMap is the order they
        // were put in.
        for (MenuRow row : wraperParser.getMenuRowmap().values()) {
            cells.addAll(row.getMenuCells());
        }
        return cells;
    }

    /**
     * The number of cells in the widest row.
     */
    public int getMenuCellSize() {
        // Starts at 0, so a menu with no rows reports 0.
        int size = 0;
        for (MenuRow row : wraperParser.getMenuRowmap().values()) {
            size = Math.max(size, row.getMenuCells().size());
        }
        return size;
    }

    /**
     * Columns of the grid menu: one per cell of the widest row, so 0 when there are no cells.
     */
    public int getNumberOfCells() {
        return getMenuCellSize();
    }

    /**
     * Side of a square cell: the drawer width shared by the cells of the widest row, scaled by
     * cell_ratio. For example a 280 px drawer, 4 cells and a ratio of "1" give 70 px.
     */
    public int getRowHeight() {
        float drawerWidth = activity.getResources().getDimension(R.dimen.navigation_drawer_width);
        // Dividing as float keeps the fraction until the final cast, which truncates: 280 px over
        // 3 cells at ratio "1.5" gives 140, where whole-number division first would give 139.
        return (int) (drawerWidth / getMenuCellSize() * ratio(getHeaders().getCellRatio()));
    }

    /**
     * Converts a dp number from the feed, such as the menu offset, to pixels.
     */
    public int getSeperatorHeight(String dp) {
        // Rounds to the nearest pixel: "10" at density 1.5 gives 15, "3" gives 5 (4.5 rounds up).
        // Text that is not a number throws NumberFormatException.
        return Math.round(Float.parseFloat(dp) * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Height of a sub cell: the drawer width shared by subrow_icon_nr sub cells, scaled by
     * subrow_ratio.
     */
    public int getSubRowHeight(Context context) {
        float drawerWidth = context.getResources().getDimension(R.dimen.navigation_drawer_width);
        // subrow_icon_nr must be a whole number; anything else throws NumberFormatException.
        return (int) (drawerWidth / Integer.parseInt(getHeaders().getSubrowIconNr()) * ratio(getHeaders().getSubrowRatio()));
    }

    // An unset ratio keeps the size as it is.
    private float ratio(String ratio) {
        // Only the empty string counts as unset; null throws here, and any other non-number throws
        // in parseFloat.
        if (ratio.equals("")) {
            return 1f;
        }
        return Float.parseFloat(ratio);
    }
}
