/*
 * Wraps one UserBet as a history row; setUserBet can replace the bet while the row type stays
 * TYPE_HISTORY.
 */
package com.pririmex.ui.adapters.predictions;

import com.pririmex.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HISTORY;
    }
}
