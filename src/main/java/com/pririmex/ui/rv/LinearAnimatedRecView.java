/*
 * RecyclerView that takes over how layout-animation parameters are attached to its children. When
 * an adapter is set, the override reads the child's existing parameters and does not call the
 * default attachment. Only when no adapter is set does RecyclerView's own handling run.
 */
package com.pririmex.ui.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LinearAnimatedRecView extends RecyclerView {

    public LinearAnimatedRecView(Context context) {
        super(context);
    }

    public LinearAnimatedRecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearAnimatedRecView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null) {

            // These parameters are read only; nothing is assigned to them or to params.
            LayoutAnimationController.AnimationParameters animParams = params.layoutAnimationParameters;

        } else {
            // The default path is reached only while no adapter is attached.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

}
