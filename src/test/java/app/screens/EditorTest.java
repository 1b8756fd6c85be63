/*
 * Tests the workout editor opened from home, using Robolectric. The first test builds a new
 * workout: each picker the editor starts for a result is run as its own screen, and its result is
 * handed back. It then reorders two steps and saves. The second test checks that back leaves at
 * once when nothing changed. With edits, back asks first: the negative button keeps the editor,
 * and the neutral button leaves without saving, even across a rotation.
 */
package app.screens;

import static app.screens.Screens.dialogTitle;
import static app.screens.Screens.idle;
import static app.screens.Screens.next;
import static app.screens.Screens.press;
import static app.screens.Screens.row;
import static app.screens.Screens.screen;
import static app.screens.Screens.start;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.MainActivity;
import com.talvenix.legsplits.activities.SelectExerciseActivity;
import com.talvenix.legsplits.activities.SelectImageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import helpers.DataLayerTest;
import sync.Navigator;
import touch.SwipeCallback;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Opens home, asks the navigator for a new workout, and returns the screen that home started.
     */
    private static MainActivity editor() {
        MainActivity home = Screens.home();
        Navigator.openNewWorkout();
        return (MainActivity) next(home);
    }

    /** Runs the screen the editor started for a result and hands the editor that result. */
    private static void answer(MainActivity editor, Activity picker) {
        // This takes the pending request off the queue, so each answer uses up one request. The
        // picker is built beforehand from a peek at that same intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // idle(0) lets the editor apply the result before the test reads its rows.
        idle(0);
    }

    private static String title(RecyclerView steps, int position) {
        return ((TextView) row(steps, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aNewWorkoutIsBuiltAndSaved() {
        MainActivity editor = editor();
        RecyclerView steps = editor.findViewById(2131296513);
        // Row 0 holds the workout's editable title, which starts as "New workout".
        assertEquals("New workout", ((EditText) row(steps, 0).findViewById(R.id.title)).getText().toString());

        row(steps, 0).findViewById(R.id.image).performClick();
        Intent images = shadowOf(editor).peekNextStartedActivityForResult().intent;
        SelectImageActivity picker = start(SelectImageActivity.class, images);
        // The image picker's list is the first child of its content view. Row 1 is the image the
        // saved plan must later carry as w_split.
        tap((RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0), 1);
        answer(editor, picker);

        // The row after the last step starts the exercise picker. It is row 1 here and row 2 once
        // one step exists.
        row(steps, 1).performClick();
        SelectExerciseActivity exercises = start(SelectExerciseActivity.class, shadowOf(editor).peekNextStartedActivityForResult().intent);
        tap(exercises.findViewById(R.id.list), 0);
        answer(editor, exercises);
        String first = title(steps, 1);

        row(steps, 2).performClick();
        exercises = start(SelectExerciseActivity.class, shadowOf(editor).peekNextStartedActivityForResult().intent);
        ((TabLayout) exercises.findViewById(R.id.tabs)).getTabAt(1).select();
        idle(0);
        RecyclerView custom = exercises.findViewById(R.id.list);
        // The last row of the list on tab 1 opens a dialog with a name field.
        tap(custom, custom.getAdapter().getItemCount() - 1);
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming with the name left empty keeps the picker open. The second try sets Plank,
        // and then the picker finishes.
        assertFalse(exercises.isFinishing());
        tap(custom, custom.getAdapter().getItemCount() - 1);
        ((EditText) Screens.dialog().findViewById(2131296802)).setText("Plank");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exercises.isFinishing());
        answer(editor, exercises);
        assertEquals("Plank", title(steps, 2));

        row(steps, 2).findViewById(R.id.subtitle).performClick();
        ((NumberPicker) Screens.dialog().findViewById(2131296631)).setValue(1);
        ((NumberPicker) Screens.dialog().findViewById(2131296632)).setValue(3);
        // With the two pickers at 1 and 3, the step shows 01:15 and is saved as 75 seconds.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("01:15", ((TextView) row(steps, 2).findViewById(R.id.subtitle)).getText().toString());

        // Calls onMove directly with the step adapter as its listener, moving the step at 2 above
        // the one at 1 as a drag would.
        new SwipeCallback((SwipeCallback.Listener) steps.getAdapter(), 0)
                .onMove(steps, steps.findViewHolderForAdapterPosition(2), steps.findViewHolderForAdapterPosition(1));
        assertEquals("Plank", title(steps, 1));
        assertEquals(first, title(steps, 2));

        editor.onBackPressed();
        // Back with unsaved changes opens a dialog titled with the workout's name, and the
        // positive button saves.
        assertEquals("New workout", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        List<TrainingPlan> saved = PlanStorage.getCustomPlans(false);
        assertEquals(1, saved.size());
        TrainingPlan plan = saved.get(0);
        assertTrue(plan.id.startsWith("#"));
        assertEquals(1, plan.score);
        assertEquals("w_split", plan.image);
        // Two steps were added. After the move, Plank at 75 seconds comes first.
        assertEquals(2, plan.days.get(0).exercises.size());
        assertEquals(75, plan.days.get(0).exercises.get(0).seconds);
    }

    @Test
    public void backAsksOnlyWhenThereAreChangesAndCanDiscardThem() {
        MainActivity editor = editor();
        // With no edits, back returns to home without a dialog.
        editor.onBackPressed();
        assertTrue(screen(editor) instanceof HomeFragment);

        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 0, 30));
        MainActivity home = Screens.home();
        Navigator.editWorkout("#1");
        editor = (MainActivity) next(home);
        RecyclerView steps = editor.findViewById(2131296513);
        // Removing step 1 and picking squats in its place makes edits that must survive the
        // recreation below.
        row(steps, 1).findViewById(R.id.button_remove).performClick();
        idle(0);
        row(steps, 1).performClick();
        // The picker's result is handed over directly as exercise JSON, without running a picker
        // screen.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("exercise", "{\"id\":\"squats\"}"));
        idle(0);
        editor = Screens.recreate(); // the edits outlive a rotation
        assertEquals("Squats", title(editor.findViewById(2131296513), 1));
        editor.onBackPressed();
        // Negative keeps the editor open with its edits.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen(editor) instanceof EditWorkoutFragment);
        editor.onBackPressed();
        // Neutral leaves without saving, so the stored plan still has Plank first and score 0.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen(editor) instanceof HomeFragment);
        TrainingPlan kept = PlanStorage.getCustomPlans(false).get(0);
        assertEquals("Plank", kept.days.get(0).exercises.get(0).exercise.title);
        assertEquals(0, kept.score);
    }
}
