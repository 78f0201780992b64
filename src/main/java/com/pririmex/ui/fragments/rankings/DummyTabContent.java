package com.pririmex.ui.fragments.rankings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Supplies an empty view as the content of a tab.
 */
public class DummyTabContent implements TabHost.TabContentFactory {

    private final Context mContext;

    public DummyTabContent(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createTabContent(String tag) {
        // A fresh empty View is made for every tab, so the tab host shows nothing of its own here
        // and the tag is ignored.
        return new View(mContext);
    }

}
