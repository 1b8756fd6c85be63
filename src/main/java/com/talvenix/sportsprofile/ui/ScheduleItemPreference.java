package com.talvenix.sportsprofile.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import androidx.preference.CheckBoxPreference;

import com.talvenix.legsplits.Alarm;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.common.LocaleUtil;
import core.AppEnv;

/**
 * One weekday of the reminder schedule, 0 being Monday: on or off, and its time.
 */
public class ScheduleItemPreference extends CheckBoxPreference {
    /**
     * 0 is Monday through 6 Sunday.
     */
    private final int day;

    public ScheduleItemPreference(Context context, int day) {
        super(context);
        this.day = day;
        // This is the same key that AppEnv.isDayScheduled reads, so the checkbox is the day's
        // on/off state.
        setKey("schedule_day_" + day);
        // The weekdays array is indexed by Calendar constants, with 1 for Sunday. So 0 (Monday)
        // maps to 2, 5 (Saturday) to 7, and 6 (Sunday) to 1.
        setTitle(DateFormatSymbols.getInstance(LocaleUtil.getCurrentLocale()).getWeekdays()[(day + 1) % 7 + 1]);
        showTime();
    }

    private void showTime() {
        int minutes = AppEnv.getScheduleMinutes(day);
        Calendar time = Calendar.getInstance();
        // Only hour and minute are set; the date stays today's and is not shown.
        time.set(Calendar.HOUR_OF_DAY, minutes / 60);
        time.set(Calendar.MINUTE, minutes % 60);
        setSummary(DateFormat.getTimeFormat(getContext()).format(time.getTime()));
    }

    /**
     * Turning a day on asks for its time.
     */
    @Override
    protected void onClick() {
        // super.onClick toggles and stores the checked state first, so isChecked already holds the
        // new state.
        super.onClick();
        if (isChecked()) {
            int minutes = AppEnv.getScheduleMinutes(day);
            new TimePickerDialog(getContext(), (view, hour, minute) -> {
                AppEnv.setScheduleMinutes(day, hour * 60 + minute);
                showTime();
                Alarm.schedule(getContext());
            }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(getContext())).show();
        }
        // Reschedules at once with the stored time. A chosen time reschedules again, and a
        // cancelled dialog keeps the old time.
        Alarm.schedule(getContext());
    }
}
