/*
 * Displays a review rating from 1 to 5 as a colored block with a number. For the given value,
 * setRating picks a background for the whole view, a background and a width for the text, and the
 * digit to show. It applies the backgrounds through a helper that chooses the background API by
 * SDK level.
 */
package com.sellenia.mobile.view.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;

/**
 * RatingBar для отзывов!
 */
public class ReviewRatingBar extends FrameLayout {
    private static final String TAG = ReviewRatingBar.class.getSimpleName();

    private SelleniaTextView selleniaTextView;
    private Context mContext;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ReviewRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor stores the context and inflates review_rating; after the
     * three-argument one, the text view and context stay null.
     */
    public ReviewRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.review_rating, this);
        selleniaTextView = (SelleniaTextView) findViewById(R.id.rating_text_ftv);
    }

    public void setRating(int rating) {
        // Out-of-range values are logged and ignored, so the view keeps its previous rating.
        // Because of this return one case below always matches, so the -1 ids are always replaced.
        if (rating < 1 || rating > 5) {
            Logger.e(TAG, rating + "is incorrect rating value! ");
            return;
        }
        int textBackgoundID = -1;
        int layoutBackgroundID = -1;
        int widthTextViewID = -1;
        String text = "";
        switch (rating) {
            case 1:
                textBackgoundID = R.drawable.rating_text_1_drawable;
                layoutBackgroundID = R.drawable.rating_1_background;
                widthTextViewID = R.dimen.rating_text_width_1;
                text = "1";
                break;
            case 2:
                textBackgoundID = R.drawable.rating_text_2_drawable;
                layoutBackgroundID = R.drawable.rating_2_background;
                widthTextViewID = R.dimen.rating_text_width_2;
                text = "2";
                break;
            case 3:
                textBackgoundID = R.drawable.rating_text_3_drawable;
                layoutBackgroundID = R.drawable.rating_3_background;
                widthTextViewID = R.dimen.rating_text_width_3;
                text = "3";
                break;
            case 4:
                textBackgoundID = R.drawable.rating_text_4_drawable;
                layoutBackgroundID = R.drawable.rating_4_background;
                widthTextViewID = R.dimen.rating_text_width_4;
                text = "4";
                break;
            case 5:
                textBackgoundID = R.drawable.rating_text_5_drawable;
                layoutBackgroundID = R.drawable.rating_5_background;
                widthTextViewID = R.dimen.rating_text_width_5;
                text = "5";
                break;
        }
        // This calls the private helper below with a resource id, not
        // View.setBackground(Drawable).
        setBackground(this, layoutBackgroundID);
        setBackground(selleniaTextView, textBackgoundID);
        LayoutParams params = (LayoutParams) selleniaTextView.getLayoutParams();
        // getDimensionPixelOffset truncates the dimension to a whole pixel count for the text
        // width.
        params.width = mContext.getResources().getDimensionPixelOffset(widthTextViewID);
        selleniaTextView.setLayoutParams(params);
        selleniaTextView.setText(text);
    }

    /**
     * View.setBackground was added in API 16, so older versions fall back to
     * setBackgroundDrawable; both branches take the drawable loaded from the given id.
     */
    private void setBackground(View view, int id) {
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            view.setBackground(getResources().getDrawable(id));
        }
    }
}
