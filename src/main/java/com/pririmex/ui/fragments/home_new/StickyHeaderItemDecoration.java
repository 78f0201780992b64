package com.pririmex.ui.fragments.home_new;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of the list over the list, so it stays in place while
 * its rows scroll; the next section's header pushes it up when it arrives.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface listener;
    // The header view is inflated once per layout and rebound when the section changes.
    private View currentHeader;
    private int currentHeaderLayout;
    private int currentHeaderPosition = RecyclerView.NO_POSITION;

    public StickyHeaderItemDecoration(StickyHeaderInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The first attached child is the topmost visible row. An empty list has none, so nothing
        // is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        // A row that is being removed, or whose adapter change is still pending, has no adapter
        // position, so this frame draws no header.
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        // Before the first header there is nothing to pin.
        if (!listener.isHeader(headerPosition)) {
            return;
        }
        View header = getHeaderView(parent, headerPosition);

        // The header is laid out at (0, 0), so its bottom equals its height. The row crossing that
        // edge tells whether the next section's header has reached the pinned one.
        View childInContact = getChildInContact(parent, header.getBottom());
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, header, childInContact);
            return;
        }
        // Drawn at the canvas origin, which is the top of the list.
        header.draw(c);
    }

    private View getHeaderView(RecyclerView parent, int headerPosition) {
        int layoutResId = listener.getHeaderLayout(headerPosition);
        // A different header layout needs a new view. A new view is still unbound, so the stored
        // position is reset to force a bind below.
        if (currentHeader == null || layoutResId != currentHeaderLayout) {
            currentHeader = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            currentHeaderLayout = layoutResId;
            currentHeaderPosition = RecyclerView.NO_POSITION;
        }
        // Binding and measuring run only when the pinned section changes, not on every frame.
        if (headerPosition != currentHeaderPosition) {
            listener.bindHeaderData(currentHeader, headerPosition);
            fixLayoutSize(parent, currentHeader);
            currentHeaderPosition = headerPosition;
        }
        return currentHeader;
    }

    /**
     * The pinned header is shifted up by the part of it that the next header already covers.
     */
    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: a header 100 px high with the next header's top at 60 gives a shift of -40, so
        // the pinned header's bottom meets the next header's top.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * Returns the row that spans the given y (the bottom edge of the pinned header), if any.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The top is inclusive and the bottom exclusive, so only one row matches where two
            // rows meet.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * The header is not part of the view tree, so it is measured and laid out here, as wide as the
     * list.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header take its natural height, however tall the list is.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Subtracts the list's padding and applies the header's own layout params (match_parent,
        // wrap_content or fixed). Inflating with a parent and attachToRoot false gives the view
        // those params.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        // Laid out at (0, 0) so that getBottom() is the height and drawing starts at the top of
        // the list.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Implemented by the adapter: which rows are headers, which header a row belongs to, and how
     * a header looks.
     */
    public interface StickyHeaderInterface {

        /**
         * Position of the header of the section the given row belongs to.
         */
        int getHeaderPositionForItem(int itemPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);

        int getHeaderLayout(int headerPosition);
    }
}
