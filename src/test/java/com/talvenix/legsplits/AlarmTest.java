/*
 * Tests the workout reminder: which enabled weekday and time Alarm.nextAlarm picks, and which
 * ringtone the reminder's notification channel uses. schedule writes the same preferences that the
 * settings screen writes, and at builds fixed times inside a single week.
 */
package com.talvenix.legsplits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.talvenix.sportsprofile.ui.RingtonePreference;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.AppEnv;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static Calendar at(int dayOfWeek, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        // (dayOfWeek + 5) % 7 turns Calendar's Sunday = 1 … Saturday = 7 into an offset from
        // Monday. MONDAY (2) gives 0, WEDNESDAY (4) gives 2, SATURDAY (7) gives 5 and SUNDAY (1)
        // gives 6.
        time.set(2026, Calendar.DECEMBER, 7 + (dayOfWeek + 5) % 7, hour, minute, 0); // 7 December 2026 is a Monday
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    private static void schedule(int day, int hour, int minute) {
        // Day indexes start at Monday: 0 is Monday and 2 is Wednesday, as the expected times below
        // show.
        PreferenceManager.getDefaultSharedPreferences(Program.getContext()).edit().putBoolean("schedule_day_" + day, true).commit();
        // The time is stored as minutes after midnight, for example 19:30 → 19 × 60 + 30 = 1170.
        AppEnv.setScheduleMinutes(day, hour * 60 + minute);
    }

    @Test
    public void theNextReminderIsTheNextEnabledDayAndTime() {
        // With no enabled day there is no next reminder, and nextAlarm returns null.
        assertNull(Alarm.nextAlarm(at(Calendar.MONDAY, 8, 0)));
        schedule(0, 19, 30);
        schedule(2, 7, 0);
        assertEquals(at(Calendar.MONDAY, 19, 30), Alarm.nextAlarm(at(Calendar.MONDAY, 8, 0)));
        // From exactly Monday 19:30 the next reminder is Wednesday 7:00, so a reminder due at the
        // given moment is not returned again.
        assertEquals(at(Calendar.WEDNESDAY, 7, 0), Alarm.nextAlarm(at(Calendar.MONDAY, 19, 30)));
        Calendar nextMonday = at(Calendar.MONDAY, 19, 30);
        nextMonday.add(Calendar.DAY_OF_YEAR, 7);
        // From Saturday, the only days left are in the following week, so the answer is next
        // Monday at 19:30, 7 days after this week's Monday.
        assertEquals(nextMonday, Alarm.nextAlarm(at(Calendar.SATURDAY, 12, 0)));
    }

    @Test
    public void theReminderSoundsWithThePickedRingtone() {
        Context context = Program.getContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Turning off the default-ringtone preference makes the reminder use the ringtone picked
        // below.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_ringtone_default", false).commit();
        for (String picked : new String[] {"content://media/internal/audio/media/7", "content://media/internal/audio/media/8"}) {
            RingtonePreference.onActivityResult(RingtonePreference.REQUEST_CODE, Activity.RESULT_OK,
                    new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(picked)));
            new Alarm().onReceive(context, new Intent(context, Alarm.class));
            // The reminder is posted with notification id 1, and its sound is read from the
            // channel it names.
            Notification reminder = shadowOf(manager).getNotification(1);
            assertEquals(Uri.parse(picked), manager.getNotificationChannel(reminder.getChannelId()).getSound());
        }
        // Picking a second ringtone updates the sound without adding a second channel.
        assertEquals(1, manager.getNotificationChannels().size());
    }
}
