/*
 * Unit tests for three UI pieces: CalendarView's marked and tapped days, TimerView's warning and
 * completion callbacks around a pause, and StoreLinks knowing every promoted app. The views are
 * built directly on the application context with no activity. Time moves only through the local
 * idle helper, which works the same way as Screens.idle.
 */
package com.talvenix.legsplits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.StoreLinks;
import promo.AppsAdapter;

/** TimerView reads the clock, which Robolectric's sandbox moves only for instrumented packages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvenix.legsplits.ui")
public class ViewsTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCalendarMarksExactlyTheEventDaysAndReportsATappedDay() {
        // Resetting the calendar's current date makes it show the month of the event added next.
        CalendarView.resetCurrentDate();
        CalendarView calendar = new CalendarView(RuntimeEnvironment.getApplication(), null);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 2);
        // One event falls on day 2 of the shown month and one on day 2 of the month before. Only
        // the first may be marked.
        calendar.addEvent(day.getTimeInMillis());
        day.add(Calendar.MONTH, -1);
        calendar.addEvent(day.getTimeInMillis());
        int marked = 0;
        // Days 1 to 28 exist in every month, so each of these tags is present whatever month the
        // test runs in.
        for (int d = 1; d <= 28; d++)
            if (calendar.findViewWithTag(d).isActivated()) marked++;
        assertEquals(1, marked);
        assertTrue(calendar.findViewWithTag(2).isActivated());

        List<Calendar> tapped = new ArrayList<>();
        calendar.setOnEventClickedListener(tapped::add);
        calendar.findViewWithTag(5).performClick();
        // A tapped day is reported as that date at midnight, with hour and minute 0.
        assertEquals(5, tapped.get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(0, tapped.get(0).get(Calendar.HOUR_OF_DAY));
        assertEquals(0, tapped.get(0).get(Calendar.MINUTE));
    }

    @Test
    public void theTimerWarnsOnceCompletesOnceAndLeavesPausesOut() {
        TimerView timer = new TimerView(RuntimeEnvironment.getApplication(), null);
        List<String> events = new ArrayList<>();
        timer.setTimer(new TimerView.TimerListener() {
            @Override
            public void onAlmostComplete(TimerView view) {
                events.add("almost");
            }

            @Override
            public void onComplete(TimerView view) {
                events.add("complete after " + view.getValue());
            }
        }, 3);
        // Timeline: 4 s run, 5 s paused, value still 4. After 4 s more the value is 8 and "almost"
        // has fired (the warning length passed to setTimer is 3). After 3 s more "complete" fires
        // at 10. Later time changes nothing.
        timer.start(10);
        idle(4_000);
        timer.pause();
        idle(5_000);
        assertEquals(4, timer.getValue());
        timer.resume();
        assertTrue(events.isEmpty());
        idle(4_000);
        assertEquals(List.of("almost"), events);
        idle(3_000);
        assertEquals(List.of("almost", "complete after 10"), events);
        idle(5_000);
        // Further time after completion brings no second callback, and the value stays at the full
        // 10.
        assertEquals(List.of("almost", "complete after 10"), events);
        assertEquals(10, timer.getValue());
    }

    @Test
    public void everyPromotedAppIsKnown() {
        for (String pkg : AppsAdapter.packages) assertNotNull(pkg, StoreLinks.getAppInfo(pkg));
        // The app's own package must also be known to StoreLinks, and a package outside the list
        // must give null.
        assertNotNull(StoreLinks.getAppInfo(RuntimeEnvironment.getApplication().getPackageName()));
        assertFalse(StoreLinks.getAppInfo("com.example.other") != null);
    }
}
