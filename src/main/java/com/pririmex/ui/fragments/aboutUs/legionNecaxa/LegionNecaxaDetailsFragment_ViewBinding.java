/*
 * Connects LegionNecaxaDetailsFragment's five view fields to their views in the inflated layout
 * and nulls them again on unbind.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class LegionNecaxaDetailsFragment_ViewBinding implements Unbinder {
    private LegionNecaxaDetailsFragment target;

    @UiThread
    public LegionNecaxaDetailsFragment_ViewBinding(LegionNecaxaDetailsFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails the bind at
        // once, with the quoted field name in the message.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
        target.legionImage = Utils.findRequiredViewAsType(source, R.id.legionImage, "field 'legionImage'", ImageView.class);
        target.legionName = Utils.findRequiredViewAsType(source, R.id.legion_details_name, "field 'legionName'", TextView.class);
        target.legionDesc1 = Utils.findRequiredViewAsType(source, R.id.tvLegionDescr1, "field 'legionDesc1'", TextView.class);
        target.legionDesc2 = Utils.findRequiredViewAsType(source, R.id.tvLegionDescr2, "field 'legionDesc2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LegionNecaxaDetailsFragment target = this.target;
        // Throws on a second call, because the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views found in the
        // constructor.
        target.headerText = null;
        target.legionImage = null;
        target.legionName = null;
        target.legionDesc1 = null;
        target.legionDesc2 = null;
    }
}
