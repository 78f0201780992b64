/*
 * Fragment base class with a public flag that is true from onAttach until onDestroyView; the flag
 * is cleared before the superclass tears the view down.
 */
package com.pririmex.ui.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragmentRecViewAnimation extends Fragment{

    // Set when attached, cleared once the view is destroyed.
    public boolean animateRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        animateRecyclerView = true;
    }

    @Override
    public void onDestroyView() {
        animateRecyclerView = false;
        super.onDestroyView();
    }
}
