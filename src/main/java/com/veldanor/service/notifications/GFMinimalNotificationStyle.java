package com.veldanor.service.notifications;

import com.veldanor.service.R;

/**
 * Look of an in-app notification banner (Utils.makeNotification): its background colour.
 */
public enum GFMinimalNotificationStyle {
    DEFAULT(R.color.gf_notification_blue),
    ERROR(R.color.gf_notification_red),
    SUCCESS(R.color.gf_notification_green);

    /**
     * A colour resource id, not a colour value; resolve it through the Resources before drawing.
     */
    private final int colorRes;

    GFMinimalNotificationStyle(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
