package com.pririmex.ui.adapters.homematchesadapter;

import com.pririmex.models.pojo.Games;

/**
 * Row for a match that is being played.
 */
public class GameLiveItem extends Item {

    private final Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        // Keeps live rows apart from upcoming rows that hold the same kind of Games.
        return TYPE_GAME_LIVE;
    }
}
