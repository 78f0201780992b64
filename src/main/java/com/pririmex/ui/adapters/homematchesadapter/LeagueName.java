package com.pririmex.ui.adapters.homematchesadapter;

/**
 * Header row naming the league of the matches below it; getHeader returns the name.
 */
public class LeagueName extends Item {

    private final String leagueName;
    private final String leagueId;

    public LeagueName(String leagueName, String leagueId) {
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public String getHeader() {
        return leagueName;
    }

    @Override
    public int getTypeItem() {
        // A type of its own, distinct from the TYPE_LIVE_UPCOMING header.
        return TYPE_LEAGUE_NAME;
    }
}
