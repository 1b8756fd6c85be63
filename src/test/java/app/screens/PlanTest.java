/*
 * Tests the plan screen that MainActivity shows when a row on a home tab is tapped. It covers a
 * 30-day challenge plan, a one-day category workout, the locked later days and the edit item of a
 * user-made plan. openPlan taps the row and follows the resulting intent with Screens.next, so the
 * plan opens either in the same MainActivity or in a new one. The text and openPlan helpers are
 * also used by WorkoutTest.
 */
package app.screens;

import static app.screens.HomeTest.list;
import static app.screens.Screens.home;
import static app.screens.Screens.next;
import static app.screens.Screens.row;
import static app.screens.Screens.screen;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.ActivationActivity;
import com.talvenix.legsplits.activities.MainActivity;
import com.talvenix.sportsprofile.ui.AnimatedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import helpers.DataLayerTest;
import helpers.WorkoutsHelper;
import sync.Tasks;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Row 0 of tab 0 is the splits_beginner plan and row 0 of tab 1 is the "Morning stretch"
     * workout. These tests and WorkoutTest depend on that order.
     */
    static MainActivity openPlan(int tab, int row) {
        MainActivity home = home();
        tap(list(home, tab), row);
        return (MainActivity) next(home);
    }

    @Test
    public void aChallengePlanShowsItsDaysAndWrapsAround() {
        MainActivity plan = openPlan(0, 0);
        TrainingPlan beginner = WorkoutsHelper.findWorkout("splits_beginner");
        assertEquals(beginner.title, plan.getSupportActionBar().getTitle());
        assertEquals("Day 1", text(plan, R.id.day_label));
        // The duration label is the minutes WorkoutsHelper computes for set 0 of the plan,
        // followed by " min".
        assertEquals(WorkoutsHelper.getSetMinutes(beginner, 0) + " min", text(plan, R.id.duration));
        assertTrue(text(plan, R.id.stats).endsWith(" kcal"));
        RecyclerView exercises = plan.findViewById(R.id.exercises);
        assertEquals(beginner.days.get(0).exercises.size(), exercises.getAdapter().getItemCount());
        // Going back from Day 1 wraps to the plan's last day, Day 30. Two steps forward then go 30
        // → 1 → 2.
        plan.findViewById(R.id.prev_day).performClick();
        assertEquals("Day 30", text(plan, R.id.day_label));
        plan.findViewById(R.id.next_day).performClick();
        plan.findViewById(R.id.next_day).performClick();
        assertEquals("Day 2", text(plan, R.id.day_label));
        // Day 2 is unlocked, so the button reads plain "Start". Compare the locked Day 6 case
        // below, which only ends in " Start".
        assertEquals("Start", text(plan, R.id.action_button));

        // The first back press returns from the plan to the home screen inside the same activity,
        // with its five tabs, the first tab's title and no up arrow. Only the second back press
        // finishes the activity.
        plan.onBackPressed();
        assertTrue(screen(plan) instanceof HomeFragment);
        assertEquals(5, ((TabLayout) plan.findViewById(R.id.tabs)).getTabCount());
        assertEquals("My plans", plan.getSupportActionBar().getTitle());
        // Masking with DISPLAY_HOME_AS_UP isolates the up-arrow bit, which must be cleared on the
        // home screen.
        assertEquals(0, plan.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        plan.onBackPressed();
        assertTrue(plan.isFinishing());
    }

    @Test
    public void aCategoryWorkoutHasOneDay() throws Exception {
        MainActivity plan = openPlan(1, 0);
        assertEquals("Morning stretch", plan.getSupportActionBar().getTitle());
        // A single-day workout hides the day label altogether (GONE, not just empty).
        assertEquals(View.GONE, plan.findViewById(R.id.day_label).getVisibility());
        RecyclerView exercises = plan.findViewById(R.id.exercises);
        assertEquals(4, exercises.getAdapter().getItemCount());
        AnimatedImageView icon = row(exercises, 0).findViewById(R.id.icon);
        Tasks.waitUntil(() -> icon.getDrawable() != null); // Glide loads the animation on its own threads
        // The edit item is hidden for built-in workouts. Compare the custom plan case below.
        assertFalse(shadowOf(plan).getOptionsMenu().findItem(R.id.menu_edit).isVisible());
    }

    @Test
    public void daysFromTheSixthOnAreLockedUntilActivated() {
        // The current day is zero-based, so 5 opens the plan at "Day 6". That is the first day
        // that needs activation.
        PlanStorage.setCurrentDay("splits_beginner", 5);
        MainActivity plan = openPlan(0, 0);
        assertEquals("Day 6", text(plan, R.id.day_label));
        // The label only has to end with " Start", because the locked day puts extra text in front
        // of it.
        assertTrue(text(plan, R.id.action_button).endsWith(" Start"));
        plan.findViewById(R.id.action_button).performClick();
        assertTrue(next(plan) instanceof ActivationActivity);
    }

    @Test
    public void aCustomPlanShowsTheEditItem() {
        // The saved custom plan is listed first on tab 2 under the title "Mine".
        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 0, 30));
        MainActivity plan = openPlan(2, 0);
        assertEquals("Mine", plan.getSupportActionBar().getTitle());
        assertTrue(shadowOf(plan).getOptionsMenu().findItem(R.id.menu_edit).isVisible());
        shadowOf(plan).clickMenuItem(R.id.menu_edit);
        MainActivity editor = (MainActivity) next(plan);
        // The edit menu item opens the editor in a MainActivity that shows EditWorkoutFragment.
        assertTrue(screen(editor) instanceof EditWorkoutFragment);
    }
}
