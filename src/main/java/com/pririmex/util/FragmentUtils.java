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
     * Pops every entry, so the next screen becomes the only one on the stack.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Pops the home screen's entry and everything above it; does nothing when it is not there.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(HOME_SCREEN, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
