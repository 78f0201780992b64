package com.pririmex.ui.adapters.standingsLeaguesAdapter;

/**
 * Row for a large AdMob banner; the unit id may be null, and the adapter then uses its own.
 */
public class AdMobLargeBanner extends Item {

    /**
     * Stored as given, null included; nothing here checks it.
     */
    private final String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
