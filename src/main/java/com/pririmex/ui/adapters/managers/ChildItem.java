/*
 * Wraps one Managers object as a Serializable grid entry that always reports TYPE_ITEM (1). The
 * position can be set later, and the constructor leaves it at 0.
 */
package com.pririmex.ui.adapters.managers;

import com.pririmex.models.pojo.Managers;

import java.io.Serializable;

public class ChildItem extends Item implements Serializable {
    private int position;
    private Managers managers;
    private String playerImage;

    public ChildItem(Managers managers) {
        this.managers = managers;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Despite its name, this returns the Managers object; ManagersAdapter reads every field of a
     * manager card through it.
     */
    public Managers getPlayerObject() {
        return managers;
    }

    public void setPlayerObject(Managers managers) {
        this.managers = managers;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
