/*
 * Shows one day's row of a schedule. The day name and number come from XML attributes, and the row
 * is highlighted when that number matches today's weekday. Callers then fill in working and dinner
 * hours with setSchedule, or mark the day closed with setDisableState. The current-day flag
 * computed during construction is shared with setSchedule, which needs it to decide whether the
 * dinner label shows. So the row must be built through the attribute constructor before either
 * setter is called.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.ScheduleHelper;
import com.sellenia.mobile.util.Logger;

import java.util.Calendar;

public class ScheduleView extends LinearLayout {

    private final static String TAG = ScheduleView.class.getSimpleName();

    private String nameDayOfWeek;
    private int numDayOfWeek;
    private boolean isCurrentDay;
    private Context mContext;

    public ScheduleView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and runs init, and init is skipped in the layout
     * editor preview.
     */
    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public ScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScheduleFilial);
            // Indexes 0 and 1 follow the order of the ScheduleFilial styleable; when the day
            // number attribute is absent it defaults to 2.
            nameDayOfWeek = a.getString(0);
            numDayOfWeek = a.getInt(1, 2);
            a.recycle();
        }

        // The layout is inflated before any findViewById call, so the children exist for both the
        // name text and handleCurrentDay.
        inflate(mContext, R.layout.schedule_view, this);

        SelleniaTextView name_of_week = (SelleniaTextView) findViewById(R.id.name_of_week_ftv);
        name_of_week.setText(nameDayOfWeek);

        handleCurrentDay();
    }

    public void setSchedule(String from, String to, String dinner_from, String dinner_to) {
        findViewById(R.id.disable_ftv).setVisibility(View.GONE);

        // Dinner hours count only when both ends are non-empty, so dinner_from "13:00" with
        // dinner_to "" leaves dinner false and hides both dinner fields, even though the first one
        // gets its text.
        boolean dinner = (dinner_from != null && dinner_to != null && dinner_from.length() > 0 && dinner_to.length() > 0) ? true : false;

        // A null or empty value leaves the field's previous text in place rather than clearing it.
        if (from != null && from.length() > 0){
            SelleniaTextView from_ftv = (SelleniaTextView) findViewById(R.id.from_ftv);
            from_ftv.setText(from);
        }

        if (to != null && to.length() > 0) {
            SelleniaTextView to_ftv = (SelleniaTextView) findViewById(R.id.to_ftv);
            to_ftv.setText(to);
        }

        if (dinner_from != null && dinner_from.length() > 0){
            SelleniaTextView dinner_from_ftv = (SelleniaTextView) findViewById(R.id.dinner_from_ftv);
            dinner_from_ftv.setText(dinner_from);
        }

        if (dinner_to != null && dinner_to.length() > 0) {
            SelleniaTextView dinner_to_ftv = (SelleniaTextView) findViewById(R.id.dinner_to_ftv);
            dinner_to_ftv.setText(dinner_to);
        }

        // Without dinner, or on any other day, the label becomes INVISIBLE and keeps its space,
        // while the two time fields become GONE.
        findViewById(R.id.dinner_descr_ftv).setVisibility(dinner && isCurrentDay ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.dinner_from_ftv).setVisibility(dinner ? View.VISIBLE : View.GONE);
        findViewById(R.id.dinner_to_ftv).setVisibility(dinner ? View.VISIBLE : View.GONE);
    }



    private void handleCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        int android_day_of_week = ScheduleHelper.getEuroFormat(day_of_week);

        Logger.d(TAG, "day_of_week " + numDayOfWeek + " day " + android_day_of_week);

        LinearLayout main_ll = (LinearLayout) findViewById(R.id.main_ll);
        // Compares the attribute day with today's weekday after ScheduleHelper.getEuroFormat
        // converts Calendar's numbering; the result also picks the background and name colors
        // below.
        isCurrentDay = numDayOfWeek == android_day_of_week ? true : false;
        main_ll.setBackgroundColor(mContext.getResources().getColor(isCurrentDay ? R.color.schedule_selected : R.color.white));

        SelleniaTextView name_of_week = (SelleniaTextView) findViewById(R.id.name_of_week_ftv);
        name_of_week.setTextColor(mContext.getResources().getColor(isCurrentDay ? R.color.charcoal_grey : R.color.steel));
    }

    public void setDisableState() {
        Logger.d(TAG, "setDisable state ");

        findViewById(R.id.line_v).setBackgroundColor(mContext.getResources().getColor(R.color.steel));
        findViewById(R.id.disable_ftv).setVisibility(View.VISIBLE);
        findViewById(R.id.dinner_descr_ftv).setVisibility(View.GONE);
    }
}
