/*
 * Wraps one Player for the grid; getTypeItem returns TYPE_ITEM, which separates player cells from
 * position headers.
 */
package com.pririmex.ui.adapters.football_players;

import com.pririmex.models.pojo.Player;

/**
 * Grid cell for one player.
 */
public class ChildItem extends Item {
    private Player player;

    public ChildItem(Player player) {
        this.player = player;
    }

    public Player getPlayerObject() {
        return player;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
