/*
 * Starts MainActivity under Robolectric and prints the action-bar title, the title for each tab,
 * and the titles of the rows in the first tab's list. It is for looking at the home screen by
 * hand, not for assertions, so a run passes unless something throws.
 */
package com.talvenix.legsplits;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvenix.legsplits.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity under Robolectric and prints what it shows. Not a *Test class, so the test
 * run skips it; run it with `mvn -q test -Dtest=LaunchMainActivity`. Robolectric only runs inside
 * its JUnit runner, so main() hands this class to JUnit.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivity {

    public static void main(String[] args) {
        // The test run's result decides the exit code: 0 when it passed and 1 otherwise. Each
        // failure's stack trace goes to standard error.
        Result result = JUnitCore.runClasses(LaunchMainActivity.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // Try-with-resources closes the controller when launch ends.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[app] title: " + activity.getSupportActionBar().getTitle());
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("[app] tab " + i + ": " + activity.getSupportActionBar().getTitle());
            }
            tabs.getTabAt(0).select();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler);
            // measure(0, 0) measures with unspecified specs, and the forced 1080 × 4000 pixel
            // layout makes the RecyclerView bind the rows that fit. getChildCount counts only
            // those rows, not the whole list.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++)
                System.out.println("[app] plan: " + ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }
}
