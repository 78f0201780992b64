/*
 * Draws a row of dot page indicators in a strip below the items of a horizontal RecyclerView.
 * getItemOffsets reserves that strip under each item view, then onDrawOver paints one dimmed dot
 * per adapter item, centered across the parent's width. It then paints one highlighted dot that
 * slides from the first visible item's dot toward the next as that item scrolls off the left edge.
 * Both passes share one Paint whose color each draw method sets first, and the highlight is drawn
 * second so it sits on top. The parent needs an adapter and a LinearLayoutManager.
 */
package com.pririmex.ui.adapters.home.topnews.itemdecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HomeHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final float indicatorStrokeWidth;
    private final float indicatorItemLength;
    private final float indicatorItemPadding;

    private final int indicatorHeight;

    /**
     * Screen density from the system resources, used to turn the dp sizes below into pixels; for
     * example, a density of 2 makes the 32dp strip 64px tall.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final Interpolator interpolator;

    private int colorActive = 0xFF931626;
    /**
     * Same RGB as colorActive with a lower alpha byte, so idle dots show as a faded version of the
     * highlight.
     */
    private int colorInactive = 0x80931626;

    public HomeHorizontalItemDecoration() {
        interpolator = new AccelerateDecelerateInterpolator();
        indicatorStrokeWidth = DP * 4;
        indicatorItemLength = DP * 4;
        indicatorItemPadding = DP * 8;
        indicatorHeight = (int) (DP * 32);
        paint = new Paint();
        // A 4dp stroke around a circle of radius 2dp covers everything from the center out to 4dp,
        // so each STROKE circle renders as a solid 8dp dot.
        paint.setStrokeWidth(indicatorStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = parent.getAdapter().getItemCount();
        final float totalLength = indicatorItemLength * itemCount;
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // At density 2 with 5 items, totalLength is 40px and the 4 gaps of 16px add 64px, giving
        // 104px, so in a 1080px wide parent the row starts at x = 488.
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;
        // Vertical center of the reserved bottom strip, half of indicatorHeight above the parent's
        // bottom edge.
        final float indicatorPosY = parent.getHeight() - indicatorHeight / 2F;

        //Draw the inactive items first
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // The cast requires a LinearLayoutManager; any other manager makes it throw
        // ClassCastException.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //Draw the active one
        final int activePosition = layoutManager.findFirstVisibleItemPosition();
        // With no visible item, for example an empty adapter, only the dimmed dots are drawn, and
        // with a count of zero there are none.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }
        //Find View for first visible position
        final View firstView = layoutManager.findViewByPosition(activePosition);
        int left = firstView.getLeft();
        int width = firstView.getWidth();
        firstView.getRight();
        // Share of the first visible view already scrolled past the left edge; a left of -540 with
        // a width of 1080 gives 0.5, and a fully aligned view gives 0.
        float percentageScrolled = (float) (left * -1) / width;

        // The accelerate-decelerate curve keeps 0, 0.5 and 1 unchanged but slows the movement near
        // both ends of a swipe.
        float interpolatedProgress = interpolator.getInterpolation(percentageScrolled);
        if (activePosition == layoutManager.getItemCount() - 1) {
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, interpolatedProgress);
        } else {
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, interpolatedProgress);
        }
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {

            // Each dot is centered on start, which advances by one dot length plus one gap per
            // item.
            c.drawCircle(start, indicatorPosY, indicatorItemLength / 2, paint);
            start += itemWidth;
        }
    }

    private void drawHighLights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        if (progress == 0F) {
            //No movement going on, draw normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY
                    , indicatorItemLength / 2, paint);
        } else {
            // The highlight moves progress times one full step toward the next dot; at density 2
            // and a progress of 0.5 that is (8 + 16) * 0.5 = 12px past the current dot.
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = indicatorItemLength * progress + indicatorItemPadding * progress;
            // draw partial highlight
            c.drawCircle(highlightStart + partialLength, indicatorPosY
                    , indicatorItemLength / 2, paint);
        }
    }

    private void drawHighLightsLastItem(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress){
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        if (progress == 0F) {
            //No movement going on, draw normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY
                    , indicatorItemLength / 2, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = indicatorItemLength * progress + indicatorItemPadding * progress;
            // draw partial highlight
            c.drawCircle(highlightStart + partialLength, indicatorPosY
                    , indicatorItemLength / 2, paint);
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Gives every item view indicatorHeight of empty space below it, which is the strip the
        // dots are drawn into.
        outRect.bottom = indicatorHeight;
    }
}
