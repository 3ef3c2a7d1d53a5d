package com.brirotix.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that reports taps on its compound drawables (e.g. the search icon on the right)
 * to a DrawableClickListener.
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener mDrawableClickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener drawableClickListener) {
        this.mDrawableClickListener = drawableClickListener;
    }

    /**
     * A touch that ends on a drawable calls the listener with that side; the touch is then
     * cancelled so it does not also act on the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawableClickListener.DrawablePosition position = getTouchedDrawable(event.getX(), event.getY());
            if (position != null) {
                mDrawableClickListener.onClick(position);
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Which side's drawable area holds the point, or null. The area of a side reaches from the
     * view's edge to the drawable's inner edge.
     */
    private DrawableClickListener.DrawablePosition getTouchedDrawable(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null && x >= getWidth() - getTotalPaddingRight())
            return DrawableClickListener.DrawablePosition.RIGHT;
        if (drawables[0] != null && x <= getTotalPaddingLeft())
            return DrawableClickListener.DrawablePosition.LEFT;
        if (drawables[1] != null && y <= getTotalPaddingTop())
            return DrawableClickListener.DrawablePosition.TOP;
        if (drawables[3] != null && y >= getHeight() - getTotalPaddingBottom())
            return DrawableClickListener.DrawablePosition.BOTTOM;
        return null;
    }
}
