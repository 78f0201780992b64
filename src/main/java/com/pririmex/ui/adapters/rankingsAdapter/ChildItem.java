/*
 * Wraps one team Standing as a table row; RankingsAdapter casts any non-header item to it to read
 * the standing.
 */
package com.pririmex.ui.adapters.rankingsAdapter;

import com.pririmex.models.pojo.Standing;

public class ChildItem extends Item {


    private final Standing standing;

    public ChildItem(Standing standing) {
        this.standing = standing;
    }

    public Standing getStanding() {
        return standing;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
