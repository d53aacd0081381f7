/*
 * A five-step rating picker built from a radio group and two line views that show the chosen
 * value. Checking any button runs one listener. That listener stores the rating from 1 to 5, swaps
 * both lines' backgrounds for that step, stretches the foreground line from the first position
 * toward the chosen one, and reports the value to the bound listener. setRating checks the
 * matching button and so goes through the same listener. getRating returns 0 until a button has
 * been checked.
 */
package com.sellenia.mobile.view.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.presenter.OverviewPresenter;

public class OverviewRating extends FrameLayout {
    private final static String TAG = OverviewRating.class.getSimpleName();

    private Context mContext;

    private RadioButton oneRB;
    private RadioButton twoRB;
    private RadioButton threeRB;
    private RadioButton fourRB;
    private RadioButton fiveRB;
    private View backgroundLine;
    private View foregroundLine;

    private OverviewPresenter.IChangeRating mlistener;

    private int oneX;
    private int twoX;
    private int threeX;
    private int fourX;
    private int fiveX;

    private int rating = 0;

    public OverviewRating(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the views; the other two leave the
     * buttons and lines null.
     */
    public OverviewRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OverviewRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        inflate(getContext(), R.layout.overview_rating, this);

        RadioGroup group = (RadioGroup) findViewById(R.id.rating_rg);
        oneRB = (RadioButton) findViewById(R.id.one_rb);
        twoRB = (RadioButton) findViewById(R.id.two_rb);
        threeRB = (RadioButton) findViewById(R.id.three_rb);
        fourRB = (RadioButton) findViewById(R.id.four_rb);
        fiveRB = (RadioButton) findViewById(R.id.five_rb);
        backgroundLine = findViewById(R.id.background_line_v);
        foregroundLine = findViewById(R.id.foreground_line_v);

        Resources r = getResources();
        // Pixel positions of the five buttons, 72 dp apart starting at 16 dp; oneX also serves as
        // the side inset of both lines.
        oneX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());
        twoX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88, r.getDisplayMetrics());
        threeX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, r.getDisplayMetrics());
        fourX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 232, r.getDisplayMetrics());
        fiveX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 304, r.getDisplayMetrics());

        // The background line is inset by oneX on both sides, the same span the foreground line
        // gets at rating 5.
        LayoutParams backgoundParams = (LayoutParams) backgroundLine.getLayoutParams();
        backgoundParams.leftMargin = oneX;
        backgoundParams.rightMargin = oneX;
        backgroundLine.setLayoutParams(backgoundParams);

        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            FrameLayout.LayoutParams params = (LayoutParams) foregroundLine.getLayoutParams();
            // If either line is not yet visible, the first check reveals it.
            if (backgroundLine.getVisibility() != VISIBLE) {
                backgroundLine.setVisibility(VISIBLE);
            }
            if (foregroundLine.getVisibility() != VISIBLE) {
                foregroundLine.setVisibility(VISIBLE);
            }
            // oneRB's selected flag acts as a marker: on the first check all five buttons become
            // selected together, and later checks skip this block. Selected is a separate state
            // from the checked state the group manages.
            if (!oneRB.isSelected()) {
                oneRB.setSelected(true);
                twoRB.setSelected(true);
                threeRB.setSelected(true);
                fourRB.setSelected(true);
                fiveRB.setSelected(true);
            }
            // The foreground keeps a left margin of oneX while its right margin shrinks as the
            // rating rises, so its width is the parent width minus both margins. For example,
            // rating 3 sets the right margin to threeX (160 dp), and rating 5 uses oneX on both
            // sides, matching the background.
            switch (checkedId) {
                case R.id.one_rb:
                    rating = 1;
                    backgroundLine.setBackgroundResource(R.drawable.overview_rating_line_1);
                    foregroundLine.setBackgroundResource(R.drawable.overview_rating_f_line_1);
                    params.leftMargin = oneX;
                    params.rightMargin = fiveX;
                    foregroundLine.setLayoutParams(params);
                    break;
                case R.id.two_rb:
                    rating = 2;
                    backgroundLine.setBackgroundResource(R.drawable.overview_rating_line_2);
                    foregroundLine.setBackgroundResource(R.drawable.overview_rating_f_line_2);
                    params.leftMargin = oneX;
                    params.rightMargin = fourX;
                    foregroundLine.setLayoutParams(params);
                    break;
                case R.id.three_rb:
                    rating = 3;
                    backgroundLine.setBackgroundResource(R.drawable.overview_rating_line_3);
                    foregroundLine.setBackgroundResource(R.drawable.overview_rating_f_line_3);
                    params.leftMargin = oneX;
                    params.rightMargin = threeX;
                    foregroundLine.setLayoutParams(params);
                    break;
                case R.id.four_rb:
                    rating = 4;
                    backgroundLine.setBackgroundResource(R.drawable.overview_rating_line_4);
                    foregroundLine.setBackgroundResource(R.drawable.overview_rating_f_line_4);
                    params.leftMargin = oneX;
                    params.rightMargin = twoX;
                    foregroundLine.setLayoutParams(params);
                    break;
                case R.id.five_rb:
                    rating = 5;
                    backgroundLine.setBackgroundResource(R.drawable.overview_rating_line_5);
                    foregroundLine.setBackgroundResource(R.drawable.overview_rating_f_line_5);
                    params.leftMargin = oneX;
                    params.rightMargin = oneX;
                    foregroundLine.setLayoutParams(params);
                    break;
            }
            // An id that matches no case, such as -1 when the group is cleared, keeps the previous
            // rating, and that value is still reported here.
            if (mlistener != null) {
                mlistener.onChangeRating(rating);
            }
        });
    }

    public int getRating() {
        return rating;
    }

    /**
     * The listener is held until replaced; passing null stops notifications.
     */
    public void bindChangeListener(OverviewPresenter.IChangeRating listener) {
        mlistener = listener;
    }

    /**
     * Values outside 1 to 5 change nothing. Checking a button fires the group listener set in
     * init, which sets rating, updates the lines and calls the bound listener. Checking the button
     * that is already checked fires nothing.
     */
    public void setRating(int mStarRating) {
        switch (mStarRating) {
            case 1:
                oneRB.setChecked(true);
                break;
            case 2:
                twoRB.setChecked(true);
                break;
            case 3:
                threeRB.setChecked(true);
                break;
            case 4:
                fourRB.setChecked(true);
                break;
            case 5:
                fiveRB.setChecked(true);
                break;
        }
    }
}
