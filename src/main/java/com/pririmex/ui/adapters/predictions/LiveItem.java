/*
 * Wraps one replaceable UserBet as a live row, with TYPE_LIVE as its type.
 */
package com.pririmex.ui.adapters.predictions;

import com.pririmex.fantasygame.UserBet;

import java.io.Serializable;

/**
 * Serializing an instance also writes its UserBet, so that type must be serializable too.
 */
public class LiveItem extends Item implements Serializable {
    private UserBet userBet;

   public LiveItem(UserBet userBet) {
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
        return Item.TYPE_LIVE;
    }
}
