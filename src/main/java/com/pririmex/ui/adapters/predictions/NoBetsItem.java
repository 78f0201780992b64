/*
 * Data-free row whose only role is to report TYPE_NO_BETS.
 */
package com.pririmex.ui.adapters.predictions;

public class NoBetsItem extends Item {
    @Override
    public int getTypeItem() {
        return Item.TYPE_NO_BETS;
    }
}
