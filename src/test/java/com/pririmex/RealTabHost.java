package com.pririmex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs aside and finds the TabWidget only through a
 * TabActivity; the app's fragments use a plain TabHost, so the real one runs (robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * TabSpec gets an empty shadow too, so its real methods run along with the real TabHost.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
