/*
 * Connects GuestActivity's twelve view fields to views in a layout, which is what ButterKnife.bind
 * does for this class. Each lookup checks that the id exists and that the view has the expected
 * class. unbind sets those fields and the stored target to null, and it may run only once.
 */
package com.pririmex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class GuestActivity_ViewBinding implements Unbinder {

    private GuestActivity target;

    @UiThread
    public GuestActivity_ViewBinding(GuestActivity target) {
        // With no source view given, lookups search the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuestActivity_ViewBinding(GuestActivity target, View source) {
        this.target = target;

        // The quoted field names appear in the error message when an id is missing or has the
        // wrong type.
        target.tv_clubName = Utils.findRequiredViewAsType(source, R.id.football_club, "field 'tv_clubName'", TextView.class);
        target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
        target.tv_facebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tv_facebook'", TextView.class);
        // The guest label and row come from the tv_profile and rl_profile ids.
        target.tv_guest = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_guest'", TextView.class);
        target.tv_registered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tv_registered'", TextView.class);
        target.tvQuete = Utils.findRequiredViewAsType(source, R.id.tvQuete, "field 'tvQuete'", TextView.class);
        target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
        target.registrationPart = Utils.findRequiredViewAsType(source, R.id.scrollViewRegistration, "field 'registrationPart'", ScrollView.class);
        target.rl_mail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'rl_mail'", LinearLayout.class);
        target.rl_facebook = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'rl_facebook'", LinearLayout.class);
        target.rl_guest = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_guest'", LinearLayout.class);
        target.logoSplash = Utils.findRequiredViewAsType(source, R.id.logo_splash, "field 'logoSplash'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views after unbinding.
        target.tv_clubName = null;
        target.tv_mail = null;
        target.tv_facebook = null;
        target.tv_guest = null;
        target.tv_registered = null;
        target.tvQuete = null;
        target.rlNotification = null;
        target.registrationPart = null;
        target.rl_mail = null;
        target.rl_facebook = null;
        target.rl_guest = null;
        target.logoSplash = null;
    }
}
