/*
 * Linear layout manager whose smooth scrolls stop with the target item aligned to the list's
 * start, not LinearSmoothScroller's default nearest-edge snap. Each smoothScrollToPosition call
 * creates a fresh TopSnappedSmoothScroller. That scroller takes its direction from this manager
 * and snaps vertically to start.
 */
package com.pririmex.ui.adapters.base;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating to the outer manager yields the direction toward the target, with
            // orientation and reverseLayout taken into account.
            return LinearLayoutManagerSmothScroll.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only the vertical preference is overridden, so a horizontal list keeps the default
            // snap behaviour.
            return SNAP_TO_START;
        }
    }
}
