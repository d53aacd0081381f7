/*
 * Produces a rounded copy of each source bitmap for Glide. transform paints the source through a
 * shader into a transparent bitmap of the same size, limited to an inset round rectangle. getId
 * turns the radius and margin into the id that keeps differently shaped results apart. Both
 * settings are fixed at construction.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of an image with the given radius, leaving a
 * transparent margin of the given width around it (both in pixels).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(context);
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The result takes the source's own width and height. A pooled bitmap is reused when one
        // of this size and config is available, otherwise a new one is allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // A pooled bitmap may still hold pixels from an earlier use, so it is cleared first; this
        // also keeps the margin and the cut corners transparent.
        result.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With CLAMP tiling the shader paints each source pixel at its own position, so the image
        // is cropped, not scaled. Example: a 100x80 source with margin 5 gives a rectangle from
        // 5,5 to 95,75.
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Both settings appear in the id, so transformations with a different radius or margin get
        // different ids.
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
