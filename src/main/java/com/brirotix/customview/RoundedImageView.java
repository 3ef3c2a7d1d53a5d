package com.brirotix.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its picture inside a circle (profile pictures). The picture is drawn
 * as a plain ImageView would (scale type, Glide transitions) and then cut to the largest circle
 * that fits the view.
 */
public class RoundedImageView extends AppCompatImageView {

    private Bitmap mContentBitmap;
    private Canvas mContentCanvas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width == 0 || height == 0)
            return;
        if (mContentBitmap == null || mContentBitmap.getWidth() != width || mContentBitmap.getHeight() != height) {
            mContentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mContentCanvas = new Canvas(mContentBitmap);
            mPaint.setShader(new BitmapShader(mContentBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        mContentBitmap.eraseColor(Color.TRANSPARENT);
        super.onDraw(mContentCanvas);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mPaint);
    }
}
