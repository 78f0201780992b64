package com.tordebex.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Callbacks from the menu to the activity that hosts it.
 */
public interface HandleFragments {

    /**
     * Opens the screen of a menu index. The icon has been hidden so the loading animation can
     * show in its place until the screen is up.
     */
    void openFragment(String menuIndex, View view, AVLoadingIndicatorView animation, ImageView imageView);

    /**
     * Opens the screen of a menu index without an icon and loading animation to swap.
     */
    void openFragment(String menuIndex, View view);

    /**
     * Hands over the popup a menu shows, so the host can dismiss it when the drawer closes.
     */
    void dismisPopUp(PopupWindow popupWindow);

    /**
     * Hands over a view whose touches must not drag the drawer.
     */
    void lockNavigationMenu(LinearLayout navigation);

    /**
     * Asks for the menu to be built again.
     */
    void refreashAdapter();
}
