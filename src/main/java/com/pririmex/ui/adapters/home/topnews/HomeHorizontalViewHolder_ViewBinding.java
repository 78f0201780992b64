/*
 * Fills a HomeHorizontalViewHolder's two view fields from the inflated row and clears them on
 * unbind. Unlike the vertical holder's binding, both lookups are required.
 */
package com.pririmex.ui.adapters.home.topnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class HomeHorizontalViewHolder_ViewBinding implements Unbinder {
  private HomeHorizontalViewHolder target;

  @UiThread
  public HomeHorizontalViewHolder_ViewBinding(HomeHorizontalViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, so a wrong layout
    // fails at holder creation.
    target.ivNewsPicture = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivNewsPicture'", ImageView.class);
    target.tvTitleHomeScreen = Utils.findRequiredViewAsType(source, R.id.tvTitleHomeScreen, "field 'tvTitleHomeScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHorizontalViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsPicture = null;
    target.tvTitleHomeScreen = null;
  }
}
