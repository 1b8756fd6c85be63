/*
 * Common base for the app's screens. Once the activity exists, it sets the toolbar background and
 * a default subtitle. Its title and subtitle helpers quietly do nothing when the fragment is
 * detached. It records whether the fragment is resumed and hides the soft keyboard on stop.
 * Subclasses override onBackPressed to take the back press, and can raise a purchase dialog whose
 * buttons open activation, reset the program or just close.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talvenix.legsplits.Program;

import app.resources.PlanStorage;
import sync.Navigator;
import sync.ToolbarDrawables;

public class BaseFragment extends Fragment {
    /**
     * True between onResume and onPause, false otherwise.
     */
    private boolean resumed;
    /**
     * Id of the workout the screen works on; EditWorkoutFragment and WorkoutResultFragment fill it
     * from their "id" argument.
     */
    protected String workoutId;

    private void displayPurchaseDialog(String title) {
        try {
            // Falls back to the app's current activity when the fragment is detached, so the
            // dialog can still be built; any exception while building or showing it is printed,
            // not thrown.
            Context activity = getActivity();
            if (activity == null) {
                activity = Program.getCurrentActivity();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(2131886373);
            builder.setPositiveButton(activity.getString(2131886109), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    Navigator.openActivation();
                }
            });
            builder.setNeutralButton(activity.getString(2131886432), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    // The neutral button resets the program and turns the reminder off.
                    Program.reset();
                    PlanStorage.setNeedActivate(false);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {}
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns true when the fragment handled the back press itself. */
    public boolean onBackPressed() {
        // The default returns false, leaving back handling to whoever calls this.
        return false;
    }

    /**
     * Resolves the string through the activity, so a detached fragment sets nothing.
     */
    protected void setTitle(int resId) {
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        setTitle(activity.getString(resId));
    }

    protected void setTitle(CharSequence sequence) {
        // The cast assumes an AppCompatActivity host; a detached fragment or a missing support
        // action bar makes this a no-op.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(sequence);
    }

    /**
     * Same null-safe path as setTitle, but for the action bar subtitle.
     */
    protected void setSubtitle(int resId) {
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        setSubtitle(activity.getString(resId));
    }

    protected void setSubtitle(CharSequence sequence) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setSubtitle(sequence);
    }

    /**
     * Protected entry for subclasses; the dialog itself stays private.
     */
    protected void showPurchaseDialog(String title) {
        displayPurchaseDialog(title);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Every screen gets this toolbar background and the same default subtitle; subclasses that
        // call super first can replace the subtitle afterwards.
        ToolbarDrawables.applyToolbarBackground((AppCompatActivity) getActivity(), 255);
        setSubtitle(2131886127);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        // Hide the soft keyboard before the fragment goes away
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
        // super.onStop runs last, after the keyboard is hidden while the activity and its focused
        // view are still reachable.
        super.onStop();
    }
}
