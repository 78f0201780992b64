/*
 * A GridLayoutManager whose smooth scrolls bring the target row to the top edge of the
 * RecyclerView. Each smoothScrollToPosition call builds a new TopSnappedSmoothScroller, gives it
 * the target position and starts it. The inner scroller asks the outer manager which way to move
 * and always snaps vertically to the start. Without this, LinearSmoothScroller picks the edge from
 * the scroll direction.
 */
package com.pririmex.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutSmoothScroll extends GridLayoutManager {

    public GridLayoutSmoothScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutSmoothScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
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
            // Delegates to the enclosing manager, which returns a unit vector (-1 or 1 along the
            // layout axis) pointing toward the target; the scroller cannot choose a direction
            // without it.
            return GridLayoutSmoothScroll.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines up the target view's top with the list's top, whether the scroll
            // runs up or down.
            return SNAP_TO_START;
        }
    }
}
