package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One menu row: the cells shown side by side.
 */
public class MenuRow implements Serializable {

    private List<MenuCell> menuCells = new ArrayList<>();

    /**
     * Live list, never null; adding to it changes the row.
     */
    public List<MenuCell> getMenuCells() {
        return menuCells;
    }
}
