package com.pririmex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.pririmex.models.pojo.NewsPicture;

import java.util.List;

/**
 * Picture-size choice and the pixel offsets of the list row animations.
 */
public class ImagesUtil {

    private static final float MOVE_DP = 50f;
    private static final float MOVE_ANIM_DP = 8f;

    /**
     * Index of the narrowest picture at least as wide as the screen, or of the widest one when
     * none is. The list must not be empty.
     */
    public static int bestImageIndex(List<? extends NewsPicture> pictures) {
        // The system resources give the full display width, independent of any window or context.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int best = -1;
        // With an empty list the loop never runs and 0 is returned, which is not a valid index.
        int widest = 0;
        for (int i = 0; i < pictures.size(); i++) {
            int width = pictures.get(i).getPicWidth();
            // Example: screen 1080 px, widths 720, 1280, 1920 gives index 1. All narrower than the
            // screen falls back to the widest.
            if (width >= screenWidth && (best == -1 || width < pictures.get(best).getPicWidth())) {
                best = i;
            }
            // Strictly greater, so among equal widths the first is kept.
            if (width > pictures.get(widest).getPicWidth()) {
                widest = i;
            }
        }
        return best != -1 ? best : widest;
    }

    /**
     * How far a tapped row slides aside while its data loads.
     */
    public static float movePx(Context context) {
        return dpToPx(context, MOVE_DP);
    }

    /**
     * Step of the shake a row makes when no data is available.
     */
    public static float movePxAnim(Context context) {
        return dpToPx(context, MOVE_ANIM_DP);
    }

    private static float dpToPx(Context context, float dp) {
        // Example: 50 dp at density 3.0 is 150 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
