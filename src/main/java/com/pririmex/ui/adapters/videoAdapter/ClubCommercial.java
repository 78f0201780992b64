/*
 * Carries no data and only reports the club commercial view type, 2.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class ClubCommercial extends Item {

    @Override
    public int getTypeItem() {
        return Item.CLUB_COMMERCIAL;
    }
}
