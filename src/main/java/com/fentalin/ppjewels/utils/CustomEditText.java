/*
 * When a touch lifts, checks whether the point lies in the strip taken by a compound drawable,
 * testing the sides in a fixed order, and reports the first match to the listener. Without a
 * listener, every event takes the plain EditText path unchanged.
 */
package com.fentalin.ppjewels.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.fentalin.ppjewels.interfaces.DrawableClickListener;
import com.fentalin.ppjewels.interfaces.DrawableClickListener.DrawablePosition;

/**
 * EditText that reports a tap on one of its compound drawables to a DrawableClickListener.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Null until setDrawableClickListener is called; while null, drawable hit testing is skipped
     * entirely.
     */
    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is tested, so a tap counts where it ends; down and move events pass
        // through unchanged.
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition position = touchedDrawable((int) event.getX(), (int) event.getY());
            if (position != null) {
                clickListener.onClick(position);
                // The tap belongs to the drawable, so the text field itself sees it cancelled.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        // super always runs, with the action rewritten to cancel when a drawable was hit, so the
        // field's own touch handling still ends the gesture.
        return super.onTouchEvent(event);
    }

    /**
     * Drawables are in the order left, top, right, bottom; each sits just inside the padding.
     */
    private DrawablePosition touchedDrawable(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        // Right is tested first, then left, top and bottom. For example, with width 400,
        // paddingRight 16 and a 48px icon, any x from 336 counts as the right drawable.
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawablePosition.RIGHT;
        }
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawablePosition.LEFT;
        }
        // Top and bottom use y the same way; a corner tap that fits two drawables goes to
        // whichever comes first in this order.
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
