/*
 * Draws the same award display as AwardBar but with a 40 dp circle: text beside a gray disc whose
 * blue segment grows with progress. setAward draws a new bitmap on each call, and init() starts
 * the bar with empty text and progress 0.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenia.mobile.R;

public class AwardBarBig extends RelativeLayout {

    private ImageView circle;

    private TextView selleniaTextView;

    public AwardBarBig(Context context) {
        super(context);
        init(null);
    }

    public AwardBarBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AwardBarBig(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.award_shape, this);
        selleniaTextView = (TextView) findViewById(R.id.award_rating);
        circle = (ImageView) findViewById(R.id.circle);
        setAward("", 0);
    }

    public void setAward(String award, int progress) {

        // The blue segment is symmetric about 180°, the left edge. Progress 75: 1.8·75 = 135,
        // start 45, sweep 360 − 90 = 270, ending at 315. Progress 10: start 162, sweep 36, a thin
        // sliver. Progress 0 gives sweep 0, so no blue at all.
        int paintStart = 180 - (int) (1.8 * progress);
        int paintStop = 360 - paintStart - paintStart;

        // The 40 dp size, converted to pixels for the display density, sets both bitmap sides and
        // the oval; it is the only value that differs from AwardBar.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paintGray = new Paint();
        paintGray.setColor(getResources().getColor(R.color.circle_gray));
        paintGray.setAntiAlias(true);
        paintGray.setStyle(Paint.Style.FILL);

        Paint paintBlue = new Paint();
        paintBlue.setColor(getResources().getColor(R.color.color_blue));
        paintBlue.setAntiAlias(true);
        paintBlue.setStyle(Paint.Style.FILL);

        RectF oval = new RectF();
        oval.set(0, 0, size, size);

        canvas.drawArc(oval, 0, 360, false, paintGray);  // Пустота
        canvas.drawArc(oval, paintStart, paintStop, false, paintBlue);  // Голубой

        circle.setImageBitmap(bitmap);
        selleniaTextView.setText(award);
    }
}
