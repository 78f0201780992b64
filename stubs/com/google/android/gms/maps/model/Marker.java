// Stand-in for Google Maps (com.google.android.gms.maps.model): a marker kept by the GoogleMap stand-in.
package com.google.android.gms.maps.model;

public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /**
     * Only sets a flag here; Google Maps draws the info window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
