/*
 * Carries one LegionItem that is set only in the constructor and read back through a getter; there
 * is no setter.
 */
package com.pririmex.models;

import com.pririmex.ui.fragments.aboutUs.legionNecaxa.LegionItem;

public class LegionNecaxaDetailsEvent {

    private LegionItem legionItem;

    public LegionNecaxaDetailsEvent(LegionItem legionItem) {
        this.legionItem = legionItem;
    }

    public LegionItem getLegionItem() {
        return legionItem;
    }
}
