/*
 * Wraps one Games object and an int position as a detail-list entry whose type code is always
 * TYPE_HISTORY_GAME (0), which sets it apart from the live, upcoming and banner codes.
 */
package com.pririmex.ui.adapters.liveScoreDetails;

import com.pririmex.models.pojo.Games;

public class ChildItem extends Item {
    private int position;

    private Games games;

    public ChildItem(Games games, int position) {
        this.games = games;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Games getGamesObject() {
        return games;
    }

    public void setGamesObject(Games games) {
        this.games = games;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HISTORY_GAME;
    }
}
