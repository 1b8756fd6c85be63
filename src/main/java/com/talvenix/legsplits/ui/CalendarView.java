package com.talvenix.legsplits.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.legsplits.Program;

import java.util.Calendar;

import app.common.LocaleUtil;

/**
 * A month of days, with the days that have events marked. A tap on a day reports that day.
 */
public class CalendarView extends LinearLayout {
    public interface OnEventClickListener {
        void onDayClick(Calendar date);
    }

    /** The month every calendar shows. */
    private static Calendar currentDate = Calendar.getInstance();

    private final GridLayout days;
    private OnEventClickListener listener;

    /**
     * Only calendars built afterwards show the new month; existing ones keep the cells they were
     * built with.
     */
    public static void resetCurrentDate() {
        currentDate = Calendar.getInstance();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView month = new TextView(context);
        month.setGravity(Gravity.CENTER);
        month.setText(DateFormat.format("LLLL yyyy", currentDate));
        addView(month);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar first = startOfDay(1);
        // Empty cells before the 1st so it lands under its weekday. A Wednesday (4) with Monday
        // (2) first gives (4-2+7)%7 = 2. Adding 7 keeps Sunday (1) non-negative: (1-2+7)%7 = 6.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blanks; i++)
            days.addView(new TextView(context), cellParams());
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, Program.dpToPx(8), 0, Program.dpToPx(8));
            cell.setText(LocaleUtil.formatNumber(day));
            // The tag is the day number as an Integer; addEvent finds the cell by this tag.
            cell.setTag(day);
            int tapped = day;
            // The listener is read at tap time, so one set after construction still receives taps.
            cell.setOnClickListener(v -> {
                if (listener != null)
                    listener.onDayClick(startOfDay(tapped));
            });
            days.addView(cell, cellParams());
        }
    }

    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 with column weight 1 gives all seven columns the same width, whatever their
        // text.
        params.width = 0;
        return params;
    }

    private static Calendar startOfDay(int day) {
        // A clone, so the shared currentDate is never changed by building a date.
        Calendar calendar = (Calendar) currentDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Marks the day of the given time, when it falls in the shown month.
     */
    public void addEvent(long time) {
        Calendar event = Calendar.getInstance();
        event.setTimeInMillis(time);
        // Both year and month must match, so the same month of another year marks nothing.
        if (event.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR) || event.get(Calendar.MONTH) != currentDate.get(Calendar.MONTH))
            return;
        TextView cell = days.findViewWithTag(event.get(Calendar.DAY_OF_MONTH));
        cell.setActivated(true);
        cell.setBackgroundColor(0xFFFF4081);
        cell.setTextColor(Color.BLACK);
    }

    public void setOnEventClickedListener(OnEventClickListener listener) {
        this.listener = listener;
    }
}
