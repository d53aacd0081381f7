/*
 * Shows an award as text beside a 32 dp circle that is partly filled in blue to show progress.
 * Each setAward call draws a fresh bitmap and sets it on the circle image, and init() calls
 * setAward("", 0) so a new bar starts as a plain gray disc with no text.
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

public class AwardBar extends RelativeLayout {

    private ImageView circle;

    private TextView selleniaTextView;

    public AwardBar(Context context) {
        super(context);
        init(null);
    }

    public AwardBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AwardBar(Context context, AttributeSet attrs, int defStyle) {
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

        // The blue part is centred on 180°, the circle's left edge: start is 180 − 1.8·progress
        // and sweep is 360 − 2·start. Progress 50 gives start 90, sweep 180, the left half; 100
        // gives start 0, sweep 360, the whole disc; 33 gives 1.8·33 = 59.4, cast to 59, start 121,
        // sweep 118.
        int paintStart = 180 - (int) (1.8 * progress);
        int paintStop = 360 - paintStart - paintStart;

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getContext().getResources().getDisplayMetrics());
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
        // With useCenter false and a fill style, the arc is filled up to its chord, so the blue
        // edge is a straight vertical line; it is drawn after the gray disc so it lies on top.
        canvas.drawArc(oval, paintStart, paintStop, false, paintBlue);  // Голубой

        circle.setImageBitmap(bitmap);
        selleniaTextView.setText(award);
    }
}
