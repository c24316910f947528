/*
 * Wraps two framework calls: reading a color through the given TambolaActivityNew's
 * Context.getColor, and building a NotificationChannel from an id, name and importance.
 */
package com.fentalin.ppjewels.receiver;

import android.app.NotificationChannel;

import com.fentalin.ppjewels.view.activity.TambolaActivityNew;

public final class ApiCompatHelper {

    public static int getTambolaColor(TambolaActivityNew tambolaActivityNew, int tambola_no_time_color) {
        return tambolaActivityNew.getColor(tambola_no_time_color);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId,
                name,
                importance);
    }
}
