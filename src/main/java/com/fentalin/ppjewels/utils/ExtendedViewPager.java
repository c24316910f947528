/*
 * A ViewPager that, before paging on a drag, lets a TouchImageView child report through its own
 * canScrollHorizontallyFroyo whether it can still scroll.
 */
package com.fentalin.ppjewels.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        Log.d("pos111","position: " );
        // dx is negated as ViewPager's own canScroll does. Because super recurses into child
        // groups through this overridden method, a TouchImageView nested inside a page is reached
        // too.
        if (v instanceof TouchImageView) {
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            Log.d("pos11122","position: " );
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

}
