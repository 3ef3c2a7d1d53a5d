/*
 * Callback that receives one of four sides: top, bottom, left or right.
 */
package com.brirotix.customview;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
