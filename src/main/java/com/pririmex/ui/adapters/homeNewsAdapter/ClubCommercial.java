package com.pririmex.ui.adapters.homeNewsAdapter;

//This is a space holder class for Club Commercials
public class ClubCommercial extends Item {
    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
