package com.tordebex.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated list of the pull menu whose sub cells scroll sideways. It keeps
 * SquarePullAdapter.isExpanded, which that adapter's click logic reads, in step with the groups it
 * opens and closes.
 */
public class AnimatedExListViewSquareP extends AnimatedExpandableListView {

    public AnimatedExListViewSquareP(Context context) {
        super(context);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean expandGroupWithAnimation(int groupPosition) {
        // Only a call that really changed the group touches the flag; a repeated expand or
        // collapse returns false and leaves it as it is.
        boolean expanded = super.expandGroupWithAnimation(groupPosition);
        if (expanded) {
            SquarePullAdapter.isExpanded = true;
        }
        return expanded;
    }

    @Override
    public boolean collapseGroupWithAnimation(int groupPosition) {
        // The flag turns false as soon as the shrink starts, before the group itself has
        // collapsed.
        boolean collapsed = super.collapseGroupWithAnimation(groupPosition);
        if (collapsed) {
            SquarePullAdapter.isExpanded = false;
        }
        return collapsed;
    }
}
