package com.tordebex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open by growing their child views from no height and close by
 * shrinking them before the group collapses. It takes only an AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length in milliseconds of both the grow and the shrink.
     */
    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws ClassCastException for an adapter that is not an AnimatedExpandableListAdapter.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        // The adapter calls back into this list to grow the children it builds, so the link is
        // made before the list starts asking for views.
        this.adapter.listView = this;
        super.setAdapter(adapter);
    }

    /**
     * Expands the group; its child views grow in as they are built. Returns false when the group
     * was already expanded.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        if (isGroupExpanded(groupPosition)) {
            return false;
        }
        // Marked before expandGroup makes the list build the group's children. getChildView grows
        // them while the mark stands and drops it at the last child.
        adapter.growingGroups.put(groupPosition, true);
        return expandGroup(groupPosition);
    }

    /**
     * Shrinks the group's child views on screen, then collapses the group. Returns false when the
     * group was not expanded.
     */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        // A mark whose children were never built is dropped, so children built while the group
        // shrinks are not grown.
        adapter.growingGroups.delete(groupPosition);
        final List<View> childViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // getChildAt counts from the first visible flat position, so the offset turns the
            // index into a flat list position.
            long position = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(position) == groupPosition) {
                childViews.add(getChildAt(i));
            }
        }
        // Children scrolled out of sight need no animation.
        if (childViews.isEmpty()) {
            return collapseGroup(groupPosition);
        }
        // The counter sits in an array so the callbacks can change it. The group collapses only
        // when the last shrink has ended.
        final int[] running = {childViews.size()};
        for (final View child : childViews) {
            // The height the layout asked for, often the negative WRAP_CONTENT constant, is put
            // back after the shrink so the view does not stay 0 high if the list uses it again.
            final int height = child.getLayoutParams().height;
            animateHeight(child, child.getHeight(), 0, new Runnable() {
                @Override
                public void run() {
                    child.getLayoutParams().height = height;
                    running[0]--;
                    if (running[0] == 0) {
                        collapseGroup(groupPosition);
                    }
                }
            });
        }
        return true;
    }

    // Grows a child view that the list has not laid out yet to the height it measures at.
    private void growChild(final View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A view not yet added to the list may have no layout params; it then measures as full
        // width and wrap content.
        if (params == null) {
            params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        final int height = params.height;
        // The width is the list's inner width, measured exactly. A fixed height is measured
        // exactly, any other unbounded, so the view reports its content height.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        int target = child.getMeasuredHeight();
        // Set to 0 before the first frame so the view does not flash at full height before the
        // animation starts.
        params.height = 0;
        child.setLayoutParams(params);
        animateHeight(child, 0, target, new Runnable() {
            @Override
            public void run() {
                child.getLayoutParams().height = height;
                child.requestLayout();
            }
        });
    }

    // The list may swap a child's layout params when it adds the view, so they are read anew on
    // every step.
    private void animateHeight(final View view, int from, int to, final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }

    /**
     * Adapter for the animated list. Subclasses build their children in getRealChildView and count
     * them in getRealChildrenCount; the list animates the views built for a group it is opening.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private AnimatedExpandableListView listView;
        // Groups opened with animation whose child views have not been built yet.
        private SparseBooleanArray growingGroups = new SparseBooleanArray();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final so that every child goes through the grow check and subclasses only build views.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // listView is null until the adapter is set on a list.
            if (listView != null && growingGroups.get(groupPosition)) {
                // Dropping the mark at the last child lets children built later, such as by
                // scrolling, appear at full height at once.
                if (isLastChild) {
                    growingGroups.delete(groupPosition);
                }
                listView.growChild(view);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
