/*
 * Binds RayosDeLuzFragment's header field to the tvTitle view and clears it again on unbind.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class RayosDeLuzFragment_ViewBinding implements Unbinder {
    private RayosDeLuzFragment target;

    @UiThread
    public RayosDeLuzFragment_ViewBinding(RayosDeLuzFragment target, View source) {
        this.target = target;

        // This is a required lookup, so binding fails at once if the layout has no tvTitle
        // TextView instead of leaving a null field.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RayosDeLuzFragment target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
    }
}
