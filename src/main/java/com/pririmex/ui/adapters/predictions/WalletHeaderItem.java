/*
 * Wallet summary row whose type code 10 selects PicksAdapter's wallet header.
 */
package com.pririmex.ui.adapters.predictions;

public class WalletHeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return 10;
    }
}
