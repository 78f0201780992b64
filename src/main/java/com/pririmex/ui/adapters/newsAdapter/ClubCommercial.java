/*
 * Marks a club commercial row, type 2, which carries no data of its own.
 */
package com.pririmex.ui.adapters.newsAdapter;

public class ClubCommercial extends Item{

    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
