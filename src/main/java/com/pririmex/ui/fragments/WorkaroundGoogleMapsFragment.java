/*
 * Extends the Google Maps support fragment so that touches on the map can be observed. A
 * transparent overlay is placed over the map. It calls the listener on each finger down and up,
 * then passes the event on so the map still handles it. setListener must be called before the
 * first touch, because the overlay calls mListener with no null check.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundGoogleMapsFragment extends SupportMapFragment {
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // The overlay is added last to the map's root layout, which must be a ViewGroup. That puts
        // it on top, so it receives each touch first.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        ((ViewGroup)layout).addView(frameLayout);

        return layout;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();

                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();

                    break;
            }
            // Returning super's result keeps normal dispatch, so the map still pans and zooms as
            // usual.
            return super.dispatchTouchEvent(event);
        }
    }

    public interface OnTouchListener {
        public abstract void onTouch();
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }
}
