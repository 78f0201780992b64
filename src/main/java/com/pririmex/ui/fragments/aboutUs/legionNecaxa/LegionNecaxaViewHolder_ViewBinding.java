/*
 * Looks up the holder's name and image views optionally, so binding succeeds even for row layouts
 * that lack them, and clears both fields on unbind.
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

public class LegionNecaxaViewHolder_ViewBinding implements Unbinder {
    private LegionNecaxaViewHolder target;

    @UiThread
    public LegionNecaxaViewHolder_ViewBinding(LegionNecaxaViewHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType leaves the field null when the id is absent, but still fails when
        // a view with that id has the wrong type.
        target.peopleName = Utils.findOptionalViewAsType(source, R.id.history_text, "field 'peopleName'", TextView.class);
        target.peopleImage = Utils.findOptionalViewAsType(source, R.id.history_img, "field 'peopleImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LegionNecaxaViewHolder target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.peopleName = null;
        target.peopleImage = null;
    }
}
