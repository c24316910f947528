package com.fentalin.ppjewels.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utility {

    /**
     * One column per 180dp of screen width, at least two.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return Math.max(2, (int) (dpWidth / 180));
    }
}
