/*
 * Fills a HomeVerticalViewHolder's view fields by looking each id up in the inflated row, and
 * clears them again on unbind. Every lookup is optional, so one holder class works with the
 * horizontal-list, news-row and header layouts.
 */
package com.pririmex.ui.adapters.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class HomeVerticalViewHolder_ViewBinding implements Unbinder {
  private HomeVerticalViewHolder target;

  @UiThread
  public HomeVerticalViewHolder_ViewBinding(HomeVerticalViewHolder target, View source) {
    this.target = target;

    // An id missing from the inflated layout leaves the field null instead of failing, so each row
    // kind only gets the views its layout has.
    target.rvHomeHorizontal = Utils.findOptionalViewAsType(source, R.id.rvHomeHorizontal, "field 'rvHomeHorizontal'", RecyclerView.class);
    target.tvNewsHeader = Utils.findOptionalViewAsType(source, R.id.tv_app_header, "field 'tvNewsHeader'", TextView.class);
    target.ivNewsPicture = Utils.findOptionalViewAsType(source, R.id.image, "field 'ivNewsPicture'", ImageView.class);
    target.tvTitleHomeScreen = Utils.findOptionalViewAsType(source, R.id.tvTitleHomeScreen, "field 'tvTitleHomeScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVerticalViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeHorizontal = null;
    target.tvNewsHeader = null;
    target.ivNewsPicture = null;
    target.tvTitleHomeScreen = null;
  }
}
