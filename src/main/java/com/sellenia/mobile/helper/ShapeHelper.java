/*
 * Builds a square ShapeTextDrawable that shows a text value on a background colored by rating
 * band. The text is white, and the last two color arguments are cool_grey.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.sellenia.mobile.R;
import com.github.midatro.shapetextdrawable.ShapeForm;
import com.github.midatro.shapetextdrawable.ShapeTextDrawable;

public abstract class ShapeHelper {
    public static final String TAG = ShapeHelper.class.getSimpleName();

    public static ShapeTextDrawable createShapeFilial(Context context, String value, double rating) {
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.shape_text_size);

        int color = R.color.steel;
        // The bands are: below 2, 2 to under 3, 3 to under 4, 4 to under 4.5, and 4.5 or more. For
        // example, 3.7 gets color_rating_3. Only NaN matches no band and keeps steel.
        if (rating < 2) {
            color = R.color.color_rating_1;
        } else if (rating < 3) {
            color = R.color.color_rating_2;
        } else if (rating < 4) {
            color = R.color.color_rating_3;
        } else if (rating < 4.5) {
            color = R.color.color_rating_4;
        } else if (rating >= 4.5) {
            color = R.color.color_rating_5;
        }

        // The color resource ids are resolved to actual color values through getColor before they
        // are passed to the drawable.
        return new ShapeTextDrawable(
                ShapeForm.SQUARE,
                context.getResources().getColor(color),
                43,
                value,
                context.getResources().getColor(R.color.white),
                false,
                Typeface.DEFAULT,
                textSize,
                context.getResources().getColor(R.color.cool_grey),
                context.getResources().getColor(R.color.cool_grey));
    }
}
