/*
 * Connects LegionNecaxaFragment's header text and RecyclerView fields to the inflated layout, and
 * clears both on unbind.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class LegionNecaxaFragment_ViewBinding implements Unbinder {
    private LegionNecaxaFragment target;

    @UiThread
    public LegionNecaxaFragment_ViewBinding(LegionNecaxaFragment target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
        // Both lookups are required, so a layout without titulos_rv or tvTitle fails at bind time
        // rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.titulos_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LegionNecaxaFragment target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields drops the fragment's references to the views found in the
        // constructor.
        target.headerText = null;
        target.recyclerView = null;
    }
}
