package com.pririmex.ui.adapters.standingsLeaguesAdapter;

import com.pririmex.models.pojo.Tournament;

/**
 * Row of the standings list for one tournament; position is stored as given.
 */
public class ChildItemR extends Item {

    private final Tournament tournament;
    private final int position;

    public ChildItemR(Tournament tournament, int position) {
        this.tournament = tournament;
        this.position = position;
    }

    /**
     * Returns the same Tournament that was passed in; no copy is made.
     */
    public Tournament getTourObject() {
        return tournament;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
