/*
 * Tests, with Robolectric, the history list at index 3 on home. Two sessions are stored on days 1
 * and 2 of the current month. The list must show a summary row with counts, total time and a month
 * calendar, then one row per session, newest first. Tapping a session opens its details. The
 * second test checks that history stays under a blur view, whose click starts activation, until
 * the app.activated broadcast follows activation.
 */
package app.screens;

import static app.screens.HomeTest.list;
import static app.screens.PlanTest.text;
import static app.screens.Screens.home;
import static app.screens.Screens.idle;
import static app.screens.Screens.next;
import static app.screens.Screens.row;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.MainActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activation.ActivationManager;
import app.resources.Exercise;
import app.resources.PlanStorage;
import app.resources.TrainingSession;
import helpers.ExercisesHelper;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Noon keeps the timestamp well inside the given day. The year and month come from the current
     * date.
     */
    private static long dayOfThisMonth(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    @Test
    public void historyShowsTotalsTheCalendarAndTheSessionsNewestFirst() {
        for (int day = 1; day <= 2; day++) {
            TrainingSession session = new TrainingSession();
            session.date = dayOfThisMonth(day);
            session.planId = "morning_stretch";
            // Durations are 60 and 120 seconds, which total 180 and are shown as 03:00. Each
            // session holds 2 exercises, 4 in all.
            session.duration = 60 * day;
            session.addExercise(ExercisesHelper.getExercise("squats"), 40);
            session.addExercise(new Exercise("Plank"), 20);
            PlanStorage.addSession(session);
        }
        MainActivity home = home();
        RecyclerView history = list(home, 3);
        // One summary row plus two session rows gives 3.
        assertEquals(3, history.getAdapter().getItemCount());
        View summary = row(history, 0);
        assertEquals("2 workouts", ((TextView) summary.findViewById(R.id.workouts)).getText().toString());
        assertEquals("4 exercises", ((TextView) summary.findViewById(R.id.notes)).getText().toString());
        assertEquals("03:00", ((TextView) summary.findViewById(R.id.duration)).getText().toString());
        View calendar = summary.findViewById(R.id.calendar);
        // Calendar cells are found by a tag equal to the day number. Only the days that have a
        // session are activated.
        assertTrue(calendar.findViewWithTag(1).isActivated());
        assertTrue(calendar.findViewWithTag(2).isActivated());
        assertFalse(calendar.findViewWithTag(3).isActivated());
        // Row 1 is the newest session, day 2 at 120 seconds, shown as 02:00.
        assertEquals("02:00", ((TextView) row(history, 1).findViewById(R.id.duration)).getText().toString());

        // Row 2 is the older session from day 1, so its details show 01:00.
        tap(history, 2);
        MainActivity details = (MainActivity) next(home);
        assertEquals("Morning stretch", details.getSupportActionBar().getTitle());
        assertEquals("2 exercises", text(details, R.id.exercises_count));
        assertEquals("01:00", text(details, R.id.time));
        RecyclerView exercises = details.findViewById(R.id.exercises_list);
        assertEquals("Plank", ((TextView) row(exercises, 1).findViewById(R.id.name)).getText().toString());
        // Plank was added with 20 seconds, shown as 00:20.
        assertEquals("00:20", ((TextView) row(exercises, 1).findViewById(2131296732)).getText().toString());
    }

    @Test
    public void theHistoryStaysBlurredUntilActivated() {
        MainActivity home = home();
        // The history list is shown first, so the blur over it is in place.
        list(home, 3);
        View blur = home.findViewById(R.id.blurView);
        assertEquals(View.VISIBLE, blur.getVisibility());
        blur.performClick();
        assertEquals("com.talvenix.legsplits.activities.ActivationActivity", org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ActivationManager.setActivated(true);
        // The screen is expected to react to this broadcast, delivered by idle(0), by hiding the
        // blur.
        Program.sendBroadcast(new Intent("app.activated"));
        idle(0);
        assertEquals(View.INVISIBLE, blur.getVisibility());
    }
}
