/*
 * Tests a running workout with its timers driven by the Robolectric clock. It covers the move from
 * warm-up to each exercise, the result screen, surviving a recreate, marking a challenge day,
 * leaving in the middle and the activation reminder. startWorkout opens row 0 of a home tab and
 * presses the plan's action button. Time is then pushed forward with idle in steps that match the
 * exercise durations, and the result screen is reached with Screens.next. Results are checked
 * through what PlanStorage holds afterwards.
 */
package app.screens;

import static app.screens.PlanTest.openPlan;
import static app.screens.PlanTest.text;
import static app.screens.Screens.dialogTitle;
import static app.screens.Screens.idle;
import static app.screens.Screens.next;
import static app.screens.Screens.press;
import static app.screens.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.StoreLinks;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;
import helpers.WorkoutsHelper;
import promo.AppsAdapter;

/** The timers read the clock, which Robolectric's sandbox moves only for instrumented packages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.talvenix.legsplits.ui", "app.screens"})
public class WorkoutTest {
    private static MainActivity startWorkout(int tab) {
        MainActivity plan = openPlan(tab, 0);
        plan.findViewById(R.id.action_button).performClick();
        // Starting the workout opens it in a MainActivity through Screens.next.
        return (MainActivity) next(plan);
    }

    @Test
    public void aWorkoutRunsItsExercisesAndShowsTheResult() {
        MainActivity workout = startWorkout(1);
        assertEquals("Warm-up. ", text(workout, R.id.title));
        assertEquals("Jumping jacks", text(workout, R.id.next));
        // 10.5 s takes the run past the warm-up, and "Jumping jacks" becomes the current exercise.
        idle(10_500);
        assertEquals("Jumping jacks", text(workout, R.id.title));
        assertEquals("Arm circles", text(workout, R.id.next));
        // This runs all four exercise timers of this workout, 30, 30, 30 and 45 s, plus 2 s of
        // slack, so the result screen has been requested.
        idle(30_000 + 30_000 + 30_000 + 45_000 + 2_000);

        MainActivity result = (MainActivity) next(workout);
        // Finishing saves exactly one session, tagged with the plan id and holding all four
        // exercises.
        assertEquals(1, PlanStorage.getSessions().size());
        TrainingSession session = PlanStorage.getSessions().get(0);
        assertEquals("morning_stretch", session.planId);
        assertEquals(4, session.exercises.length());
        assertEquals("Morning stretch", text(result, 2131296769));
        assertEquals("4 exercises", text(result, 2131296412));
        assertTrue(text(result, 2131296434).startsWith("02:"));
        View banner = result.findViewById(2131296325);
        List<String> apps = new ArrayList<>();
        // The banner may show any promoted app. So the check accepts the title of any package in
        // AppsAdapter.packages, looked up through StoreLinks.
        for (String pkg : AppsAdapter.packages) apps.add(result.getString(StoreLinks.getAppInfo(pkg).titleRes));
        assertTrue(apps.contains(((TextView) banner.findViewById(R.id.title)).getText().toString()));
        assertNotNull(((ImageView) banner.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void aRecreatedWorkoutGoesOnWithItsExercise() {
        startWorkout(1);
        // 10.5 s of warm-up plus 30.5 s takes the run past the 30 s first exercise, so "Arm
        // circles" is running when the activity is rebuilt.
        idle(10_500 + 30_500);
        MainActivity workout = Screens.recreate();
        assertEquals("Arm circles", text(workout, R.id.title));
        // After the rebuild, the remaining 30, 30 and 45 s timers plus 2 s slack finish the run.
        // The saved session still counts all four exercises, including the one done before the
        // recreate.
        idle(30_000 + 30_000 + 45_000 + 2_000);
        next(workout);
        assertEquals(4, PlanStorage.getSessions().get(0).exercises.length());
    }

    @Test
    public void finishingADayMarksItAndMovesToTheNext() {
        MainActivity workout = startWorkout(0);
        TrainingPlan beginner = WorkoutsHelper.findWorkout("splits_beginner");
        int seconds = 0;
        // The run time for day 0 is the sum of its entries' seconds. With 10.5 s of warm-up and 3
        // s of slack added, the result screen has opened.
        for (TrainingPlan.PlanEntry entry : beginner.days.get(0).exercises) seconds += entry.seconds;
        idle(10_500 + seconds * 1000L + 3_000);
        MainActivity result = (MainActivity) next(workout);
        assertEquals(beginner.title + "\nDay 1", text(result, 2131296769));
        // Day index 0 is marked done and the current day moves to 1, while the saved session
        // records day 1.
        assertTrue(PlanStorage.isDayMarked("splits_beginner", 0));
        assertEquals(1, PlanStorage.getCurrentDay("splits_beginner"));
        assertEquals(1, PlanStorage.getSessions().get(0).day);
        result.onBackPressed(); // the finished workout is not kept below its result
        assertTrue(screen(result) instanceof PlanFragment);
        assertEquals("Day 2", text(result, R.id.day_label));
    }

    @Test
    public void backMidWorkoutAsksToFinishOrLeave() {
        MainActivity workout = startWorkout(1);
        // Back during the warm-up returns straight to the plan without asking.
        workout.onBackPressed();
        assertTrue(screen(workout) instanceof PlanFragment);

        workout = startWorkout(1);
        idle(10_500 + 30_500);
        workout.onBackPressed();
        // Back after an exercise has run keeps the workout on screen and shows a dialog titled
        // with the plan's name.
        assertTrue(screen(workout) instanceof WorkoutFragment);
        assertEquals("Morning stretch", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        // Only one session exists afterwards, so leaving during the warm-up saved none and the
        // positive button saved this one.
        assertEquals(1, PlanStorage.getSessions().size());
        assertTrue(screen(workout) instanceof PlanFragment);
    }

    @Test
    public void everyFifthSessionSetsTheActivationReminder() {
        // Four earlier sessions, dated 1 to 4, make the workout finished below the fifth session.
        for (int i = 1; i <= 4; i++) {
            TrainingSession earlier = new TrainingSession();
            earlier.date = i;
            PlanStorage.addSession(earlier);
        }
        MainActivity workout = startWorkout(1);
        idle(10_500 + 30_500);
        workout.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        // Saving the fifth session sets the activation flag. When the plan is opened again, a
        // dialog titled with the workout's name is showing.
        assertTrue(PlanStorage.needsActivation());
        MainActivity plan = openPlan(1, 0);
        assertEquals("Morning stretch", dialogTitle());
        assertTrue(plan.getSupportActionBar() != null);
    }
}
