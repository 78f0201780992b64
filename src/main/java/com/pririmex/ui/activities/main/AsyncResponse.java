/*
 * Callback contract through which an implementer learns whether a site has loaded.
 */
package com.pririmex.ui.activities.main;

public interface AsyncResponse {
    void loadedSite(boolean isLoaded);
}
