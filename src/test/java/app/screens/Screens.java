/*
 * Helpers that drive the app's activities, lists and dialogs under Robolectric the way a user
 * does. Every step ends by idling the main looper so posted work and fragment transactions have
 * run before a test looks at the result. start records the last activity controller in shared
 * static state, and recreate rebuilds that activity. next follows the intent an activity just
 * fired, either to a new activity or back into the same one. The touch helpers send real down/up
 * events so the list's own touch handling decides between a tap and a long press.
 */
package app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens under Robolectric the way a user does. */
public final class Screens {
    /**
     * Set by every start call and read by recreate, so recreate acts on the activity most recently
     * built by start and needs start to have run first.
     */
    private static ActivityController<? extends Activity> started;

    private Screens() {}

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due. With
     * 0 it runs only what is already pending.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and onto the screen in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started = controller;
        idle(0);
        return controller.get();
    }

    /** The last started activity made anew from its saved state, as after a rotation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate() {
        // Destroys the activity and builds a new instance from its saved state, then idles so the
        // restored fragments are in place.
        started.recreate();
        idle(0);
        return (T) started.get();
    }

    public static MainActivity home() {
        return start(MainActivity.class, null);
    }

    /**
     * The screen the activity asked to open, routed as Android does: a single-top intent for the
     * activity's own class goes to its onNewIntent, any other starts a new activity.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was opened");
        // Example: a single-top intent from MainActivity for MainActivity is passed to
        // onNewIntent, and the same activity is returned. Without the flag, or for another class
        // such as SettingsActivity, a new activity is started with the intent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0 || classOf(intent) != from.getClass())
            return start(classOf(intent), intent);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(from, intent);
        idle(0);
        return from;
    }

    /** The screen the activity shows. */
    public static Fragment screen(AppCompatActivity activity) {
        // Every screen asserted here is the fragment held in the activity's R.id.content
        // container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // Needs an intent with an explicit component. An unknown class name becomes an
            // AssertionError, so the test fails instead of throwing a checked exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static View row(RecyclerView list, int position) {
        // Scrolling first and then idling lets the list lay out the row, so an off-screen position
        // can still be found. A position the list cannot show fails with "no row".
        list.scrollToPosition(position);
        idle(0);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) throw new AssertionError("no row " + position);
        return row;
    }

    private static void touch(RecyclerView list, int position, long holdMillis) {
        idle(ViewConfiguration.getDoubleTapTimeout() + 1); // a second tap is not a double tap
        View row = row(list, position);
        // The row's left and top are relative to the list, so this is the row's center in the
        // coordinates the list's dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down and up share the same down time, so they are read as one gesture. The time between
        // them is the hold.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    public static void tap(RecyclerView list, int position) {
        // A 10 ms hold is read as a tap. longPress holds for 1000 ms instead.
        touch(list, position, 10);
    }

    public static void longPress(RecyclerView list, int position) {
        touch(list, position, 1000);
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and it must be an AlertDialog that is still
        // showing. So a dismissed dialog counts as none.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) throw new AssertionError("no dialog");
        return (AlertDialog) dialog;
    }

    public static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    public static void press(int button) {
        // button is one of the DialogInterface.BUTTON_* constants. The idle lets the click's
        // effects run before the caller checks them.
        dialog().getButton(button).performClick();
        idle(0);
    }
}
