/*
 * Butter Knife binding for ContactUsFragment: the constructor fills the fragment's ten @BindView
 * fields from the inflated view, and unbind sets the same fields back to null. It covers only
 * annotated fields, so mainScrollView and the other fields set in code are left alone.
 */
package com.pririmex.ui.fragments.contactUs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private ContactUsFragment target;

    @UiThread
    public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
        this.target = target;

        // Each lookup finds the id in source and casts it to the field type, throwing with the
        // quoted field name when the view is missing or of another type.
        target.et1 = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et1'", EditText.class);
        target.et2 = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et2'", EditText.class);
        target.et3 = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et3'", EditText.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.animation, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_contact_send, "field 'btn_send'", Button.class);
        target.tvContactDirection = Utils.findRequiredViewAsType(source, R.id.contactDirection, "field 'tvContactDirection'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'tvContactPhone'", TextView.class);
        target.tvContactSocial = Utils.findRequiredViewAsType(source, R.id.contactSocial, "field 'tvContactSocial'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsFragment target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.et1 = null;
        target.et2 = null;
        target.et3 = null;
        target.rlSplashScreenMessageNotification = null;
        target.tvTitle = null;
        target.progressBar = null;
        target.btn_send = null;
        target.tvContactDirection = null;
        target.tvContactPhone = null;
        target.tvContactSocial = null;
    }
}
