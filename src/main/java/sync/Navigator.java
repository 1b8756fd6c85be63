/*
 * Starts app screens from the current foreground activity, and does nothing when there is none.
 * Most screens open in the main activity. That activity is told through intent extras which
 * fragment class to show and which argument bundle to pass. Settings screens open the settings
 * activity, optionally with one preference fragment shown directly.
 */
package sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resources.TrainingSession;

import app.screens.EditWorkoutFragment;
import app.screens.PlanFragment;
import app.screens.StubFragment;
import app.screens.WorkoutDetailsFragment;
import app.screens.WorkoutFragment;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.activities.ActivationActivity;
import com.talvenix.legsplits.activities.MainActivity;
import com.talvenix.legsplits.activities.SettingsActivity;

public class Navigator {
   public static void openActivation() {
      // Every entry point returns early when no current activity is available.
      Activity context = Program.getCurrentActivity();
      if (context == null) {
         return;
      }

      context.startActivity(new Intent(context, ActivationActivity.class));
   }

   public static Intent createIntent(final Context ctx, Class<? extends Activity> activityClass, Class<? extends Fragment> fragmentClass, Bundle bundle, boolean clearTop) {
      Intent intent = new Intent(ctx, activityClass);
      if (clearTop) {
         // clearTop adds CLEAR_TASK and marks the bundle with clear_stack. The bundle is written
         // to in this branch, so it must not be null.
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         bundle.putBoolean("clear_stack", true);
      } else {
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      }

      // The fragment is sent by class name under "fragment" and its arguments under "params". The
      // receiving activity must read these same keys.
      intent.putExtra("fragment", fragmentClass.getName());
      intent.putExtra("params", bundle);
      return intent;
   }

   public static void openNewWorkout() {
      // An empty bundle opens the editor with no id, unlike editWorkout.
      startScreen(MainActivity.class, EditWorkoutFragment.class, new Bundle(), false);
   }

   public static void editWorkout(String id) {
      Bundle params = new Bundle();
      params.putString("id", id);
      startScreen(MainActivity.class, EditWorkoutFragment.class, params, false);
   }

   public static void openSettings() {
      Activity context = Program.getCurrentActivity();
      if (context == null) {
         return;
      }

      context.startActivity(new Intent(context, SettingsActivity.class));
   }

   public static void openSettingsFragment(Class<? extends Fragment> fragmentClass) {
      Activity context = Program.getCurrentActivity();
      if (context == null) {
         return;
      }

      Intent intent = new Intent(context, SettingsActivity.class);
      // These are the extras that the platform PreferenceActivity reads to open one fragment
      // directly, without the header list.
      intent.putExtra(":android:show_fragment", fragmentClass.getName());
      intent.putExtra(":android:no_headers", true);
      context.startActivity(intent);
   }

   private static void startScreen(Class<? extends Activity> activityClass, Class<? extends Fragment> fragmentClass, Bundle bundle, boolean clearTop) {
      Activity context = Program.getCurrentActivity();
      if (context == null) {
         return;
      }

      context.startActivity(createIntent(context, activityClass, fragmentClass, bundle, clearTop));
   }

   public static void openStatistics(TrainingSession session) {
      Bundle params = new Bundle();
      // The session travels as its toString text, which the receiving fragment must be able to
      // parse.
      params.putString("statistics", session.toString());
      startScreen(MainActivity.class, WorkoutDetailsFragment.class, params, false);
   }

   public static void startWorkout(String id) {
      Bundle params = new Bundle();
      params.putString("id", id);
      startScreen(MainActivity.class, WorkoutFragment.class, params, false);
   }

   public static void openPlan(String id) {
      Bundle params = new Bundle();
      params.putString("id", id);
      startScreen(MainActivity.class, PlanFragment.class, params, false);
   }

   public static void openWorkoutResult(String id, TrainingSession session, boolean finishActivity) {
      Bundle params = new Bundle();
      params.putString("id", id);
      params.putString("stat", session.toString());
      params.putBoolean("close_on_finish", finishActivity);
      // close_on_finish and skip_stack are extra flags left for the target screen to read.
      // clearTop stays false.
      params.putBoolean("skip_stack", true);
      startScreen(MainActivity.class, StubFragment.class, params, false);
   }
}
