package com.brirotix.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

/**
 * Puts a drawable (bitmap or vector) beside a TextView's text, keeping the other sides'
 * drawables.
 */
public class DrawableUtils {
    private static DrawableUtils drawableUtils = null;

    public DrawableUtils() {

    }

    public static DrawableUtils getInstance() {
        if (drawableUtils == null) {
            drawableUtils = new DrawableUtils();
        }
        return drawableUtils;
    }

    /**
     * Sets the drawable on the left of the text.
     */
    public void setDrawableLeft(TextView textView, @DrawableRes int drawableRes) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(textView, drawableRes), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Sets the drawable on the right of the text.
     */
    public void setDrawableRight(TextView textView, @DrawableRes int drawableRes) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], getDrawable(textView, drawableRes), drawables[3]);
    }

    /**
     * AppCompatResources also inflates vector drawables on platforms before Lollipop.
     */
    private Drawable getDrawable(TextView textView, @DrawableRes int drawableRes) {
        return AppCompatResources.getDrawable(textView.getContext(), drawableRes);
    }
}
