package com.pririmex.util;

import androidx.fragment.app.FragmentManager;

/**
 * Back-stack helpers for the drawer navigation of MainActivity.
 */
public class FragmentUtils {

    /**
     * Name of the back-stack entry the home screen is added with.
     */
    private static final String HOME_SCREEN = "HomeScreen";

    /**
     * Pops every entry above the bottom one (home's), so the next screen goes right above home.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // Index 1 is the lowest entry above home. Popping it inclusively removes it and all
            // above. With 0 or 1 entries there is nothing to pop. The pop is asynchronous.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(1).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Pops the home screen's entry and everything above it; does nothing when it is not there.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        // Also asynchronous: the stack changes after the current transaction work runs.
        fragmentManager.popBackStack(HOME_SCREEN, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
