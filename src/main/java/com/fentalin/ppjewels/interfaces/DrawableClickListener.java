/*
 * Callback reporting which of four drawable positions was clicked.
 */
package com.fentalin.ppjewels.interfaces;

public interface DrawableClickListener {


    void onClick(DrawablePosition target);

    public static enum DrawablePosition {
        TOP, BOTTOM, LEFT, RIGHT
    }

}
