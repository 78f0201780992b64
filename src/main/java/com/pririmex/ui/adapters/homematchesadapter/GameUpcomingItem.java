package com.pririmex.ui.adapters.homematchesadapter;

import com.pririmex.models.pojo.Games;

/**
 * Row for a match about to start, with its odds.
 */
public class GameUpcomingItem extends Item {

    private final Games game;

    public GameUpcomingItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        // Keeps upcoming rows, shown with odds, apart from live rows.
        return TYPE_GAME_UPCOMING;
    }
}
