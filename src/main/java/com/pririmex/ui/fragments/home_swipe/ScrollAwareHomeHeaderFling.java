/*
 * Hides and restores a RelativeLayout header inside a CoordinatorLayout when a nested scrolling
 * child is flung vertically. A fling with positive velocityY shrinks the header to zero vertical
 * scale and zero alpha, then marks it INVISIBLE. At the same time the nested scroll view slides to
 * translation 0 and the scroll-to-top button fades out. A negative fling reverses all three and
 * moves the scroll view down by the header's last recorded height. Views are looked up by id from
 * the coordinator and cached in fields, and a shared flag stops a new header animation from
 * starting while one is marked running.
 */
package com.pririmex.ui.fragments.home_swipe;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class ScrollAwareHomeHeaderFling extends CoordinatorLayout.Behavior<RelativeLayout> {
    /**
     * Last positive header height seen at a fling. It is the scroll view's downward offset when
     * the header is shown again, so the content starts just below the header.
     */
    private int initialHeight = 0;
    /**
     * Set when a header animation starts and cleared when it ends. While it is true, a fling
     * returns early without starting another header animation.
     */
    private boolean animationInProgress = false;
    /**
     * Assigned only in onNestedScroll, so the fling handler expects at least one nested scroll to
     * have arrived first.
     */
    private NestedScrollView nestedScrollView;
    private ImageView scrollToBeginning;

    private View viewPager;
    private LinearLayout linearViewPager;

    private TextView stickyHeader;

    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    boolean topNewsHeader = (boolean) MyApplication.getInstance().get("topNewsHeader");
    public ScrollAwareHomeHeaderFling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs for each nested scroll step. A step with dyConsumed of 0 means the target did not move
     * vertically, for example at either end of its content. In that case the scroll-to-top button
     * is faded out and set GONE.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (nestedScrollView == null) {
            nestedScrollView = coordinatorLayout.findViewById(R.id.nestedScrollView);
        }
        if (scrollToBeginning == null) {
            scrollToBeginning = coordinatorLayout.findViewById(R.id.scrollToBeginning);
        }

        if (dyConsumed == 0) {
            viewAlphaAnimation(scrollToBeginning, 0f, 100, 150, View.GONE);
        }

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * The branch is chosen by the sign of velocityY and the header's current visibility. A
     * velocityY of 2000 on a VISIBLE header collapses it, and -1500 on an INVISIBLE header expands
     * it. A fling whose direction matches the current state changes nothing. Every branch returns
     * the superclass result.
     */
    @Override
    public boolean onNestedFling
            (@NonNull CoordinatorLayout coordinatorLayout,
             final @NonNull RelativeLayout child,
             @NonNull View target,
             float velocityX,
             float velocityY,
             boolean consumed) {

        // The first fling records the header height. Later flings refresh it only when the new
        // height is positive and different, so a height of 0 never replaces a stored value, while
        // a stored 0 is retried on the next fling.
        if (initialHeight == 0) {
            initialHeight = child.getHeight();
        } else if (initialHeight > 0 && initialHeight != child.getHeight() && child.getHeight() > 0) {
            initialHeight = child.getHeight();
        }

        if (scrollToBeginning == null)
            scrollToBeginning = coordinatorLayout.findViewById(R.id.scrollToBeginning);

        // INVISIBLE rather than GONE keeps the header laid out, so child.getHeight() still returns
        // its height. A GONE header also enters this branch.
        if (velocityY > 0 && child.getVisibility() != View.INVISIBLE) {

            // Cancel any previous animations if any
            child.animate().cancel();

             // Cancelling comes first. The flag check then leaves this fling to the superclass if
             // a header animation is still marked as in progress.
             if (animationInProgress) return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);



                    // The header animates to zero scale and alpha over 150 ms. Only when the
                    // animation ends is it made INVISIBLE and the flag cleared.
                    child.animate().scaleY(0).alpha(0.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animationInProgress = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                            animationInProgress = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    // The scroll view moves to translation 0 after a 75 ms delay. The button is
                    // set GONE at once, and its fade starts after 50 ms.
                    viewTranslationY(nestedScrollView, 0, 150, 75);
                    viewAlphaAnimation(scrollToBeginning, 0f, 100, 50, View.GONE);


        } else if (velocityY < 0 && child.getVisibility() != View.VISIBLE) {

            // Cancel any previous animations if any
            child.animate().cancel();
            if(animationInProgress) return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

                    // Restores full scale and alpha over 150 ms and sets VISIBLE at the end.
                    // Because the test is != VISIBLE, a GONE header is restored too.
                    child.animate().scaleY(1.0f).alpha(1.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animationInProgress = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.VISIBLE);
                            animationInProgress = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    // Pushes the scroll view down by initialHeight, for example 240 px for a 240
                    // px header, after 75 ms. The button is set VISIBLE at once and fades to alpha
                    // 1 after 150 ms.
                    viewTranslationY(nestedScrollView, initialHeight, 150, 75);
                    viewAlphaAnimation(scrollToBeginning, 1f, 100, 150, View.VISIBLE);


        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }


    /**
     * Starts a translationY animation on the view's own animator and logs both the target and the
     * measured height under one tag.
     */
    private void viewTranslationY(View view, int translationY, int duration, int startDelay) {
        view.animate().translationY(translationY).setDuration(duration).setStartDelay(startDelay);
        Log.d("scrollTreeCoordinator", String.valueOf(translationY));
        Log.d("scrollTreeCoordinator", String.valueOf(view.getMeasuredHeight()));
    }

    /**
     * Visibility is applied immediately, before the alpha animation begins after startDelay.
     */
    private void viewAlphaAnimation(View view, float alpha, int duration, int startDelay, int visibility) {
        view.animate().alpha(alpha).setDuration(duration).setStartDelay(startDelay);
        view.setVisibility(visibility);
    }

    /**
     * getHitRect fills the rect with the view's bounds in parent coordinates. getLocalVisibleRect
     * then overwrites it with the parent's own visible region and returns whether any of that
     * region is on screen.
     */
    private boolean isChildVisibleInParent(View view, View parent) {
        Rect parentRect = new Rect();
        view.getHitRect(parentRect);
        return parent.getLocalVisibleRect(parentRect);
    }

    /**
     * Accepts only when axes equals SCROLL_AXIS_VERTICAL exactly, so a scroll that reports both
     * axes is refused. A refused scroll sends none of the other nested callbacks to this behavior.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
