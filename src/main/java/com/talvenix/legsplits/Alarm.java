/*
 * Keeps one reminder broadcast pending for the next enabled weekday and time; on receiving it,
 * posts a notification if notifications are on, then schedules the following one. nextAlarm
 * computes the time from the schedule preferences, schedule registers or cancels the single
 * pending broadcast, and onReceive keeps the chain going.
 */
package com.talvenix.legsplits;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talvenix.legsplits.activities.MainActivity;

import java.util.Calendar;

import core.AppEnv;

/**
 * The workout reminder: set for the next weekday and time of the schedule, it shows a
 * notification with the chosen sound and sets the one after.
 */
public class Alarm extends BroadcastReceiver {
    private static final String CHANNEL = "reminders";

    /**
     * The next scheduled reminder after the given time, or null when no day is on.
     */
    static Calendar nextAlarm(Calendar now) {
        // Offsets 0 to 7 are tried so that today's weekday a week on is still found when today's
        // time has passed; null comes back only if no tried day is scheduled.
        for (int i = 0; i <= 7; i++) {
            Calendar alarm = (Calendar) now.clone();
            alarm.add(Calendar.DAY_OF_YEAR, i);
            // Maps Calendar's Sunday-first numbering to a Monday-first index: Monday (2) gives 0,
            // Sunday (1) gives 6.
            int day = (alarm.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            if (!AppEnv.isDayScheduled(day))
                continue;
            int minutes = AppEnv.getScheduleMinutes(day);
            // Minutes are counted from midnight, so 450 gives 7:30.
            alarm.set(Calendar.HOUR_OF_DAY, minutes / 60);
            alarm.set(Calendar.MINUTE, minutes % 60);
            alarm.set(Calendar.SECOND, 0);
            alarm.set(Calendar.MILLISECOND, 0);
            // On day 0 a time already passed, or equal to now, is skipped.
            if (alarm.after(now))
                return alarm;
        }
        return null;
    }

    public static void schedule(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and intent are used each time, so a new call replaces or cancels
        // the one pending broadcast.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, Alarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar next = nextAlarm(Calendar.getInstance());
        if (next == null)
            manager.cancel(intent);
        else
            manager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppEnv.isNotificationsEnabled()) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Uri sound = AppEnv.getRingtoneUri();
            // a channel's sound is fixed once it exists: one channel for each chosen sound
            String channel = CHANNEL + sound;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Every other channel is deleted so only the one for the current sound remains.
                for (NotificationChannel old : manager.getNotificationChannels())
                    if (!old.getId().equals(channel))
                        manager.deleteNotificationChannel(old.getId());
                NotificationChannel reminders = new NotificationChannel(channel, context.getString(R.string.notify), NotificationManager.IMPORTANCE_DEFAULT);
                reminders.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                manager.createNotificationChannel(reminders);
            }
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // The fixed id of 1 replaces any earlier reminder still shown; setSound covers
            // versions without channels.
            manager.notify(1, new NotificationCompat.Builder(context, channel)
                    .setSmallIcon(R.drawable.ic_dumbbell)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.reminder))
                    .setSound(sound)
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
        // Runs even when notifications are off, so the chain of reminders continues.
        schedule(context);
    }
}
