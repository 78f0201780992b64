package com.tordebex.pojo;

import android.app.Activity;

import java.util.List;

/**
 * Sizes for the pull menu whose sub cells scroll sideways in one strip.
 */
public class UtilSqarePull extends Util {

    public UtilSqarePull(WraperParser wraperParser, Activity activity) {
        super(wraperParser, activity);
    }

    /**
     * Height of the sub cell strip.
     */
    public int getSubRowHeight() {
        return getSubRowHeight(activity);
    }

    /**
     * The space subrow_icon_offset takes off each sub cell's side, in pixels; 0 when unset.
     */
    public int getIconOffset() {
        // Only "" counts as unset; any other text goes through parseFloat and must be a number.
        if (getHeaders().getSubRowIconOffset().equals("")) {
            return 0;
        }
        return getSeperatorHeight(getHeaders().getSubRowIconOffset());
    }

    /**
     * How many sub cells the strip of a cell shows: those with an index. 0 when the row has no
     * cell at that position.
     */
    public int getHScrollLenght(int groupPosition, int cellPosition) {
        // The row must exist under String.valueOf(groupPosition); a missing key gives null and the
        // getMenuCells call throws.
        List<MenuCell> cells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells();
        if (cellPosition >= cells.size()) {
            return 0;
        }
        int length = 0;
        for (SubMenuCell subMenuCell : cells.get(cellPosition).getSubMenuCells()) {
            // Sub cells with an empty index are skipped, so the count can be lower than the list
            // size.
            if (!subMenuCell.getSubMenuIndex().equals("")) {
                length++;
            }
        }
        return length;
    }
}
