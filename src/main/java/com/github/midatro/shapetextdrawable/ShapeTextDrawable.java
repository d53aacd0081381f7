package com.github.midatro.shapetextdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A shape filled with one colour and outlined by a one-pixel border, with a text centred on it,
 * e.g. the first letter of a name. It has no intrinsic size: it fills the bounds it is given.
 */
public class ShapeTextDrawable extends Drawable {

    private final ShapeForm mForm;
    private final int mRadius;
    private final String mText;
    private final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * @param form        the outline
     * @param color       the fill colour
     * @param radius      the corner radius, px
     * @param text        the text drawn in the centre
     * @param textColor   the text colour
     * @param isBold      draws the text in the bold style of the typeface
     * @param typeface    the text typeface
     * @param textSize    the text size, px
     * @param borderColor the colour of the border
     * @param shadowColor the colour of the text shadow
     */
    public ShapeTextDrawable(ShapeForm form, int color, int radius, String text, int textColor,
                             boolean isBold, Typeface typeface, int textSize, int borderColor,
                             int shadowColor) {
        mForm = form;
        mRadius = radius;
        mText = text;

        mShapePaint.setStyle(Paint.Style.FILL);
        mShapePaint.setColor(color);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1);
        mBorderPaint.setColor(borderColor);

        mTextPaint.setColor(textColor);
        mTextPaint.setTypeface(Typeface.create(typeface, isBold ? Typeface.BOLD : Typeface.NORMAL));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setShadowLayer(1, 0, 1, shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mRect.set(bounds);
        // The border is drawn inside the bounds.
        mRect.inset(0.5f, 0.5f);
        if (mForm == ShapeForm.SQUARE) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mShapePaint);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
        if (mText != null) {
            // The baseline is moved down by half the text height, so the text is centred.
            float y = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mText, bounds.exactCenterX(), y, mTextPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mShapePaint.setAlpha(alpha);
        mBorderPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShapePaint.setColorFilter(colorFilter);
        mBorderPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
