/*
 * Exercises the app's data layer under Robolectric. It covers plans found through WorkoutsHelper
 * (built-in, extra, generated challenge and custom) and what PlanStorage keeps in the default
 * shared preferences: plans, day marks and sessions. It also checks JSON round trips, calorie and
 * time arithmetic, and ListDiff. The tests expect each one to start with empty preferences, and
 * the static plan cache is cleared by hand before every test. customPlan is public because the
 * cloud sync tests build their plans with it.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import core.AppEnv;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ListDiff;
import app.resources.Exercise;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Robolectric resets preferences between tests but not static fields, so without this a test
     * would see the plan list an earlier test loaded or generated.
     */
    @Before
    public void forgetLoadedPlans() throws Exception {
        // The name must match WorkoutsHelper's private static field; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test here fails in setup.
        Field cache = WorkoutsHelper.class.getDeclaredField("workouts");
        cache.setAccessible(true);
        // The receiver is null because the field is static.
        cache.set(null, null);
    }

    /** A one-day custom plan of "Plank" entries with the given seconds. */
    public static TrainingPlan customPlan(String id, int score, int... seconds) {
        TrainingPlan plan = new TrainingPlan();
        plan.id = id;
        plan.title = "Mine";
        plan.image = "w_pazl";
        plan.score = score;
        TrainingPlan.Day day = new TrainingPlan.Day();
        // Each seconds value becomes one entry on the single day, so customPlan(id, 0, 60, 61)
        // gives one day holding two Plank entries of 60 and 61 s.
        for (int s : seconds) day.exercises.add(new TrainingPlan.PlanEntry(new Exercise("Plank"), s));
        plan.days.add(day);
        return plan;
    }

    private static TrainingSession session(long date) {
        TrainingSession session = new TrainingSession();
        // Every session built here has the same plan id, so its date is the only field that tells
        // two of them apart in the tests below.
        session.date = date;
        session.planId = "splits_beginner";
        return session;
    }

    @Test
    public void challengePlansAreGeneratedStoredAndAdoptedOnTheNextLoad() throws Exception {
        List<TrainingPlan> plans = WorkoutsHelper.getWorkouts();
        assertEquals(4, plans.size());
        for (TrainingPlan plan : plans) assertEquals(30, plan.days.size());
        List<TrainingPlan> stored = PlanStorage.getChallengePlans();
        assertEquals(4, stored.size());
        // The first day's JSON is kept so it can be compared with the plan read back after the
        // cache is cleared.
        String firstDay = plans.get(0).toJson().getJSONArray("days").get(0).toString();

        // With the cache cleared, findWorkout loads again while the four challenge plans are
        // already stored, and the reloaded plan must match the stored first day exactly.
        forgetLoadedPlans();
        TrainingPlan reloaded = WorkoutsHelper.findWorkout(plans.get(0).id);
        assertEquals(30, reloaded.days.size());
        assertEquals(firstDay, reloaded.toJson().getJSONArray("days").get(0).toString());
    }

    @Test
    public void onlyLevelZeroPlansSwapTheLegacyIds() {
        Set<String> legacy = Set.of("lizard_pose_left", "lizard_pose_right", "front_split_left", "front_split_right", "side_splits");
        List<String> beginner = new ArrayList<>();
        List<String> intermediate = new ArrayList<>();
        for (TrainingPlan.Day day : WorkoutsHelper.findWorkout("splits_beginner").days)
            for (TrainingPlan.PlanEntry entry : day.exercises) beginner.add(entry.exercise.type);
        for (TrainingPlan.Day day : WorkoutsHelper.findWorkout("splits_intermediate").days)
            for (TrainingPlan.PlanEntry entry : day.exercises) intermediate.add(entry.exercise.type);
        // The beginner plan holds none of the five legacy ids and has easy_lizard_pose_left
        // instead, while the intermediate plan keeps lizard_pose_left.
        assertFalse(beginner.stream().anyMatch(legacy::contains));
        assertTrue(beginner.contains("easy_lizard_pose_left"));
        assertTrue(intermediate.contains("lizard_pose_left"));
    }

    @Test
    public void findWorkoutSearchesBuiltInThenExtraThenUserPlans() {
        // A user plan saved under a built-in id does not hide the built-in plan, because the title
        // found is still the built-in one.
        PlanStorage.savePlan(customPlan("splits_beginner", 0, 30));
        PlanStorage.savePlan(customPlan("#1", 0, 30));
        assertEquals("Splits for beginners", WorkoutsHelper.findWorkout("splits_beginner").title);
        TrainingPlan extra = WorkoutsHelper.findWorkout("morning_stretch");
        assertEquals(1, extra.days.size());
        // morning_stretch is found among the extra plans: one day whose fourth entry lasts 45 s
        // and whose first lasts 30 s.
        assertEquals(45, extra.days.get(0).exercises.get(3).seconds);
        assertEquals(30, extra.days.get(0).exercises.get(0).seconds);
        assertEquals("Mine", WorkoutsHelper.findWorkout("#1").title);
        // An id found in no list gives null rather than an exception.
        assertNull(WorkoutsHelper.findWorkout("nothing"));
    }

    @Test
    public void setMinutesRoundUpAndAreZeroPastTheLastDay() {
        TrainingPlan plan = customPlan("#2", 0, 60, 61);
        // 60 + 61 = 121 s is just over 2 minutes and rounds up to 3; the next line gives 0 because
        // day index 1 is past the plan's only day.
        assertEquals(3, WorkoutsHelper.getSetMinutes(plan, 0));
        assertEquals(0, WorkoutsHelper.getSetMinutes(plan, 1));
        // 60 + 60 = 120 s is exactly 2 minutes, so nothing is rounded up.
        assertEquals(2, WorkoutsHelper.getSetMinutes(customPlan("#3", 0, 60, 60), 0));
    }

    @Test
    public void planJsonRoundTripKeepsCustomExercisesAndTombstones() throws Exception {
        TrainingPlan plan = customPlan("#4", 3, 20);
        plan.days.get(0).exercises.add(new TrainingPlan.PlanEntry(ExercisesHelper.getExercise("squats"), 40));
        TrainingPlan copy = TrainingPlan.fromJson(plan.toJson());
        assertEquals(plan.toString(), copy.toString());
        // The Plank exercise built with new Exercise is custom and keeps its title through JSON,
        // while squats comes back with the title Squats.
        assertTrue(copy.days.get(0).exercises.get(0).exercise.isCustom());
        assertEquals("Plank", copy.days.get(0).exercises.get(0).exercise.title);
        assertEquals("Squats", copy.days.get(0).exercises.get(1).exercise.title);

        // A removed plan is read back as a tombstone: the removed flag stays, but there are no
        // days and the score is 0, although this plan had one day and score 3.
        plan.removed = true;
        TrainingPlan removed = TrainingPlan.fromJson(plan.toJson());
        assertTrue(removed.removed);
        assertEquals(0, removed.days.size());
        assertEquals(0, removed.score);
    }

    @Test
    public void planStorageReplacesByIdAndKeepsRemovedPlansAsTombstones() {
        PlanStorage.savePlan(customPlan("#b", 1, 30));
        PlanStorage.savePlan(customPlan("#a", 1, 30));
        // Saving #b again replaces it instead of adding a third plan; #a comes first and #b
        // carries the newer score 2.
        PlanStorage.savePlan(customPlan("#b", 2, 30));
        List<TrainingPlan> plans = PlanStorage.getCustomPlans(false);
        assertEquals(Arrays.asList("#a", "#b"), Arrays.asList(plans.get(0).id, plans.get(1).id));
        assertEquals(2, plans.get(1).score);

        // Removing #a hides it from getCustomPlans(false) but keeps it as a tombstone, which
        // getCustomPlans(true) lists first; getUserWorkouts(false) counts only the live #b.
        PlanStorage.removePlan("#a");
        assertEquals(1, PlanStorage.getCustomPlans(false).size());
        assertTrue(PlanStorage.getCustomPlans(true).get(0).removed);
        assertEquals(1, WorkoutsHelper.getUserWorkouts(false).size());
    }

    @Test
    public void anUnreadableEntryLosesNoOtherPlanOrSession() {
        // The stored values put a null between two good plans and a null before one good session,
        // so both lists start with an unreadable entry.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("custom_plans", "[" + customPlan("#a", 0, 30).toJson() + ",null," + customPlan("#b", 0, 30).toJson() + "]")
                .putString("pref_statistics", "[null," + session(100) + "]").commit();
        PlanStorage.savePlan(customPlan("#c", 0, 30));
        // After saving #c, all of #a, #b and #c are read back, with the null skipped rather than
        // costing the other entries.
        assertEquals(3, PlanStorage.getCustomPlans(false).size());
        // The unreadable session is skipped too, so adding a second readable session gives a count
        // of 2.
        assertEquals(2, PlanStorage.addSession(session(200)));
    }

    @Test
    public void daysAreMarkedCountedAndTheCurrentDayKept() {
        PlanStorage.markDay("p", 0);
        PlanStorage.markDay("p", 5);
        // Marking day 5 twice counts only once, so days 0 and 5 give a count of 2.
        PlanStorage.markDay("p", 5);
        assertTrue(PlanStorage.isDayMarked("p", 5));
        assertFalse(PlanStorage.isDayMarked("p", 1));
        assertEquals(2, PlanStorage.countDaysMarked("p"));
        PlanStorage.setCurrentDay("p", 6);
        assertEquals(6, PlanStorage.getCurrentDay("p"));
        // A plan with no stored current day reads as day 0.
        assertEquals(0, PlanStorage.getCurrentDay("other"));
    }

    @Test
    public void sessionsAreAddedUpdatedAndReadSortedWithoutDuplicates() {
        assertEquals(1, PlanStorage.addSession(session(300)));
        PlanStorage.addSession(session(100));
        // addSession returns 3 here although only 2 sessions are read back below: the second
        // date-300 session is stored, and getSessions drops the duplicate.
        assertEquals(3, PlanStorage.addSession(session(300)));
        TrainingSession changed = session(100);
        changed.duration = 42;
        // The stored date-100 session is replaced by this one, whose duration 42 is read back.
        PlanStorage.updateSession(changed);
        List<TrainingSession> sessions = PlanStorage.getSessions();
        assertEquals(2, sessions.size());
        // Sessions are read back in date order, 100 before 300, although 300 was added first.
        assertEquals(100, sessions.get(0).date);
        assertEquals(42, sessions.get(0).duration);
        assertEquals(300, sessions.get(1).date);
    }

    @Test
    public void caloriesComeFromTheStoredWeight() {
        AppEnv.setWeight(70f);
        TrainingSession session = session(1);
        session.addExercise(new Exercise("Plank"), 1200);
        session.addExercise(ExercisesHelper.getExercise("squats"), 600);
        // The expected 98 kcal holds only for the 70 set as the stored weight above.
        assertEquals(98f, CalorieCalculator.getStatisticCalories(session), 0.01f);
        TrainingSession parsed = TrainingSession.parse(session.toString());
        // A custom exercise's title survives toString and parse inside the session's exercises
        // JSON array.
        assertEquals("Plank", parsed.exercises.optJSONObject(0).optString("title"));
    }

    @Test
    public void timeIsFormattedBelowAndAboveAnHour() {
        // 125 s is 2 min 5 s and is shown without hours; 3725 s is 1 h 2 min 5 s, so an hours
        // field is put in front.
        assertEquals("02:05", StatisticsHelper.formatTime(125));
        assertEquals("01:02:05", StatisticsHelper.formatTime(3725));
    }

    @Test
    public void listDiffTellsTheFourKinds() {
        // With left a,b,c,d and right b,c,d,e: a is only on the left and gives AppendRight, e is
        // only on the right and gives AppendLeft; b compares -1 and gives UpdateInRight, c
        // compares 1 and gives UpdateInLeft, and d compares 0 and gives no entry.
        List<ListDiff.DiffEntry<String>> diff = ListDiff.diff(Arrays.asList("a", "b", "c", "d"), Arrays.asList("b", "c", "d", "e"),
                (left, right) -> left.equals("b") ? -1 : left.equals("c") ? 1 : 0);
        List<String> kinds = new ArrayList<>();
        for (ListDiff.DiffEntry<String> entry : diff) kinds.add(entry.changeKind + ":" + entry.value);
        assertEquals(Arrays.asList("AppendRight:a", "UpdateInRight:b", "UpdateInLeft:c", "AppendLeft:e"), kinds);
    }

    @Test
    public void anUnknownExerciseIdGivesNull() {
        assertNull(ExercisesHelper.getExercise("no_such_exercise"));
        // Looking up the same id twice gives the very same Exercise instance, not a fresh copy.
        assertSame(ExercisesHelper.getExercise("squats"), ExercisesHelper.getExercise("squats"));
    }
}
