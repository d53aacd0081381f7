/*
 * Renders a filial's weekly opening hours: seven day rows, a status line for today and an optional
 * comment. fill() indexes the schedule entries by a day index (0 to 6, matching the
 * Monday-to-Sunday view array) from ScheduleHelper.getEuroFormat. It then fills the row for each
 * listed day, writes today's status, greys out days with no entry and sets the comment. today is
 * computed once, in the constructor.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.Schedule;
import com.sellenia.mobile.helper.ScheduleHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.ScheduleView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ScheduleFilialVH extends RecyclerView.ViewHolder {

    private final static String TAG = ScheduleFilialVH.class.getSimpleName();
    @BindView(R.id.monday_sv)
    ScheduleView mondaySV;
    @BindView(R.id.tuesday_sv)
    ScheduleView tuesdaySV;
    @BindView(R.id.wednesday_sv)
    ScheduleView wednesdaySV;
    @BindView(R.id.thursday_sv)
    ScheduleView thursdaySV;
    @BindView(R.id.friday_sv)
    ScheduleView fridaySV;
    @BindView(R.id.saturday_sv)
    ScheduleView saturdaySV;
    @BindView(R.id.sunday_sv)
    ScheduleView sundaySV;
    @BindView(R.id.comment_ftv)
    SelleniaTextView commentFTV;
    @BindView(R.id.today_to_ftv)
    SelleniaTextView todayToFTV;
    /**
     * Starts as 0..6; a slot is set to -1 once its day has an entry, and untouched slots still
     * hold their own day index.
     */
    private int[] emptyDays;
    private ScheduleView[] scheduleViews;
    private int today;

    public ScheduleFilialVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
        today = ScheduleHelper.getEuroFormat(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    public void fill(Filial filial) {
        // Both arrays are rebuilt on every fill, so a reused holder starts with all seven days
        // marked empty.
        scheduleViews = new ScheduleView[]{mondaySV, tuesdaySV, wednesdaySV, thursdaySV, fridaySV, saturdaySV, sundaySV};
        emptyDays = new int[]{0, 1, 2, 3, 4, 5, 6};
        HashMap<Integer, Schedule> scheduleByDay = new HashMap<>();
        // Cleared so the previous filial's text does not remain; the empty-text check after the
        // loop also depends on this.
        todayToFTV.setText("");

        String from;
        String to;
        String dinnerFrom;
        String dinnerTo;

        // Keyed by day index, so if two entries fall on the same day the later one wins.
        for (int i = 0; i < filial.getWorkHours().getSchedule().size(); i++) {
            scheduleByDay.put(ScheduleHelper.getEuroFormat(filial.getWorkHours().getSchedule().get(i).getDay()), filial.getWorkHours().getSchedule().get(i));
        }

        for (Map.Entry<Integer, Schedule> entry : scheduleByDay.entrySet()) {
            Schedule time = entry.getValue();
            from = null;
            to = null;
            // A null time means the day has no working hours; from and to then stay null and are
            // passed to the row as null.
            boolean isWork = time.getTime() != null;
            if (isWork) {
                from = time.getTime().getFrom();
                to = time.getTime().getTo();
            }

            Logger.d(TAG, "getDay " + time.getDay() + " isWorkTime " + isWork + " today " + today);

            dinnerFrom = null;
            dinnerTo = null;

            boolean isDinner = time.getDinnerTime() != null;
            if (isDinner) {
                dinnerFrom = time.getDinnerTime().getFrom();
                dinnerTo = time.getDinnerTime().getTo();
            }
            int day = entry.getKey();

            // The day index is used directly as an array index, so getEuroFormat must return a
            // value from 0 to 6.
            scheduleViews[day].setSchedule(from, to, dinnerFrom, dinnerTo);
            emptyDays[day] = -1;

            // Example: today at index 2 with hours 09:00-18:00 and a break 13:00-14:00 gives the
            // text "Работает до 18:00, обед 13:00-14:00".
            if (today == day && emptyDays[day] == -1) {
                String toFormat = "";
                if (isDinner)
                    toFormat = ", обед " + dinnerFrom + "-" + dinnerTo;

                // A day without working time is shown as a day off. 00:00 to 24:00 is shown as
                // round-the-clock. Otherwise the closing time is shown,
                // with the dinner break appended when present.
                if (!isWork)
                    todayToFTV.setText("Выходной");
                else if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && from.equals("00:00") && to.equals("24:00"))
                    todayToFTV.setText("Круглосуточно " + toFormat);
                else todayToFTV.setText("Работает до " + to + toFormat);
            }
        }

        // This runs only when the schedule list is non-empty. Example: with entries only for
        // indexes 0-4 and today at 5, rows 5 and 6 are disabled and today's text becomes the
        // day-off text, because it is still empty.
        for (int i = 0; i < emptyDays.length; i++) {
            if (emptyDays[i] != -1 && filial.getWorkHours() != null && filial.getWorkHours().getSchedule().size() > 0) {
                scheduleViews[emptyDays[i]].setDisableState();
                if (todayToFTV.getText().length() == 0)
                    todayToFTV.setText("Выходной");
            }
        }

        // The comment is shown only when it is non-null, non-empty and not the literal string
        // "null"; otherwise its view is removed from the layout.
        if (filial.getWorkHours().getComment() != null && filial.getWorkHours().getComment().length() > 0
                && !filial.getWorkHours().getComment().equals("null")) {
            commentFTV.setVisibility(View.VISIBLE);
            commentFTV.setText(filial.getWorkHours().getComment());
        } else {
            commentFTV.setVisibility(View.GONE);
        }
    }
}
