/*
 * Tests, with Robolectric, the custom plans list at index 2 on home. With one saved custom plan,
 * the list has two rows. The last row shows a lock and leads to ActivationActivity until the app
 * is activated, and after that it opens the editor. A long press on a plan asks for confirmation,
 * and only the positive button deletes the plan.
 */
package app.screens;

import static app.screens.HomeTest.list;
import static app.screens.Screens.home;
import static app.screens.Screens.longPress;
import static app.screens.Screens.next;
import static app.screens.Screens.press;
import static app.screens.Screens.row;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.ActivationActivity;
import com.talvenix.legsplits.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activation.ActivationManager;
import app.resources.PlanStorage;
import helpers.DataLayerTest;

@RunWith(RobolectricTestRunner.class)
public class ExercisePlansTest {
    @Test
    public void theLastRowOpensTheEditorOnlyWhenUnlocked() {
        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 0, 30));
        MainActivity home = home();
        RecyclerView plans = list(home, 2);
        // One saved plan plus the last row gives 2 rows.
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(plans, 1).findViewById(R.id.imageLock).getVisibility());
        tap(plans, 1);
        // While locked, tapping the last row starts ActivationActivity instead of the editor.
        assertTrue(next(home) instanceof ActivationActivity);

        ActivationManager.setActivated(true);
        // Home is rebuilt after activation so the rows are bound again with the new state.
        home = home();
        plans = list(home, 2);
        assertEquals(View.INVISIBLE, row(plans, 1).findViewById(R.id.imageLock).getVisibility());
        tap(plans, 1);
        MainActivity editor = (MainActivity) next(home);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.content) instanceof EditWorkoutFragment);
    }

    @Test
    public void aLongPressDeletesAfterConfirmation() {
        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 0, 30));
        MainActivity home = home();
        RecyclerView plans = list(home, 2);
        longPress(plans, 0);
        // Negative cancels, so the plan stays stored.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, PlanStorage.getCustomPlans(false).size());
        longPress(plans, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, PlanStorage.getCustomPlans(false).size());
        // The adapter drops the deleted row, leaving only the last row.
        assertEquals(1, plans.getAdapter().getItemCount());
    }
}
