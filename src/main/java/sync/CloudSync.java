/*
 * Synchronizes preferences, custom workouts and training statistics with Parse cloud objects for
 * the current user and this app. sync chains tasks, each starting only after the previous one
 * succeeds: connect the user, merge preferences, merge global preferences, merge workouts, merge
 * statistics, then restore purchases. It broadcasts intents when statistics changed or when
 * purchase restoration reports true. Each merge fetches all cloud objects for the user and app and
 * diffs them against local data with ListDiff. Left-side changes are saved locally, and right-side
 * ones are uploaded in the background. A static timestamp throttles how often sync may start.
 */
package sync;

import android.content.Intent;
import android.util.Log;

import app.common.GlobalPrefsSync;
import app.common.ListDiff;
import app.screens.ListUtils;
import app.common.PrefsSync;
import app.parse.StatisticObject;
import app.parse.ParseUtils;
import app.parse.Workout;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;

import com.talvenix.legsplits.Program;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import bolts.Continuation;
import bolts.Task;

import helpers.StatisticsHelper;
import helpers.WorkoutsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudSync {
   /**
    * Time of the last accepted sync in milliseconds. The initial 0 lets the first call through.
    */
   private static long lastSyncTime = 0L;

   /**
    * Wraps a session as a new StatisticObject owned by the current user and app, with the
    * session's JSON as its data.
    */
   public static StatisticObject toParseStatistic(final TrainingSession stat) {
      StatisticObject statistic = ParseObject.create(StatisticObject.class);
      statistic.setUser(ParseUser.getCurrentUser());
      statistic.setApp(ParseUtils.getAppName());
      statistic.setData(stat.toJson());
      return statistic;
   }

   private static Workout toParseWorkout(final String id, final org.json.JSONObject obj) {
      Workout workout = ParseObject.create(Workout.class);
      workout.setUser(ParseUser.getCurrentUser());
      workout.setApp(ParseUtils.getAppName());
      workout.setId(id);
      workout.setData(obj);
      return workout;
   }

   // Allows a sync at most once every 30 seconds
   private static boolean isSyncDue() {
      long now = System.currentTimeMillis();
      // Example: with lastSyncTime at 10000, a call at 35000 is refused because only 25000 ms have
      // passed. A call at 40001 is allowed and moves the timestamp forward. The timestamp is set
      // before any network work starts.
      boolean res = now - lastSyncTime > 30000L;
      if (res) {
         lastSyncTime = now;
      }

      return res;
   }

   public static void sync() {
      // isSyncDue runs only when the account is Google-linked, so calls on an unlinked account do
      // not use up the 30-second window.
      if (ParseUtils.isGoogleLinked() && isSyncDue()) {
         // onSuccessTask skips every later step once a task fails or is cancelled, so an error at
         // any stage ends the chain without broadcasts.
         ParseUtils.connectCurrentUser().onSuccessTask(new Continuation<ParseUser, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<ParseUser> task) throws Exception {
               return PrefsSync.mergePrefs();
            }
         }).onSuccessTask(new Continuation<Boolean, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<Boolean> task) throws Exception {
               return GlobalPrefsSync.mergeGlobals();
            }
         }).onSuccessTask(new Continuation<Boolean, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Boolean> task) throws Exception {
               return CloudSync.mergeWorkouts();
            }
         }).onSuccessTask(new Continuation<Void, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<Void> task) throws Exception {
               return CloudSync.mergeStatistics();
            }
         }).onSuccessTask(new Continuation<Boolean, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<Boolean> task) throws Exception {
               // True when mergeStatistics added or updated local sessions.
               if (task.getResult()) {
                  Program.sendBroadcast(new Intent("statistics.updated"));
               }

               return ParseUtils.restorePurchases(Program.getContext().getPackageName());
            }
         }).onSuccess(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
               if (task.getResult()) {
                  Program.sendBroadcast(new Intent("app.activated"));
               }

               return null;
            }
         });
      }
   }

   /**
    * Returns a task whose result is true when local sessions were added or updated.
    */
   public static Task<Boolean> mergeStatistics() {
      Log.d("# Parse merge", "mergeStatistics");
      ParseQuery<StatisticObject> query = ParseQuery.<StatisticObject>getQuery(StatisticObject.class);
      query.whereEqualTo("user", ParseUser.getCurrentUser());
      query.whereEqualTo("app", ParseUtils.getAppName());
      return ParseUtils.findAll(query).onSuccess(new Continuation<List<StatisticObject>, Boolean>() {
         @Override
         public Boolean then(Task<List<StatisticObject>> task) throws Exception {
            List<StatisticObject> raw = task.getResult();
            List<TrainingSession> cloud = new ArrayList<>();

            for(StatisticObject obj : raw) {
               cloud.add(TrainingSession.fromJson(obj.getData()));
            }

            // Cloud sessions are sorted and then adjacent duplicates are removed, so duplicates
            // that sort next to each other collapse into one before diffing.
            Collections.sort(cloud);
            cloud = ListUtils.removeAdjacentDuplicates(cloud);
            List<TrainingSession> local = PlanStorage.getSessions();
            // Local is the left list and cloud the right. Left kinds change local storage, and
            // Right kinds queue cloud writes.
            List<ListDiff.DiffEntry<TrainingSession>> diff = StatisticsHelper.compareStatistics(local, cloud);
            List<StatisticObject> out = new ArrayList<>();
            boolean update = false;

            for(ListDiff.DiffEntry<TrainingSession> item : diff) {
               switch(item.changeKind) {
               case AppendLeft:
                  PlanStorage.addSession(item.value);
                  update = true;
                  break;
               case AppendRight:
                  // Sessions found only on the device become new cloud objects.
                  out.add(CloudSync.toParseStatistic(item.value));
                  break;
               case UpdateInLeft:
                  PlanStorage.updateSession(item.value);
                  update = true;
                  break;
               case UpdateInRight:
                  // The cloud object is matched by session date and its data is replaced. A
                  // session whose date matches no fetched object is not uploaded.
                  StatisticObject stat = CloudSync.findStatisticByDate(raw, item.value);
                  if (stat != null) {
                     out.add(stat);
                  }
               }
            }

            if (!out.isEmpty()) {
               // Uploads run in the background, and the returned task does not wait for them to
               // finish.
               ParseObject.saveAllInBackground(out);
            }

            Log.d("# Parse merge", "mergeStatistics finished");
            return update;
         }
      });
   }

   /**
    * Merges custom plans the same way as statistics, then broadcasts workouts.updated when local
    * plans changed. The task result is Void.
    */
   public static Task<Void> mergeWorkouts() {
      Log.d("# Parse merge", "mergeWorkouts");
      ParseQuery<Workout> query = ParseQuery.<Workout>getQuery(Workout.class);
      query.whereEqualTo("user", ParseUser.getCurrentUser());
      query.whereEqualTo("app", ParseUtils.getAppName());
      return ParseUtils.findAll(query).onSuccessTask(new Continuation<List<Workout>, Task<Boolean>>() {
         @Override
         public Task<Boolean> then(Task<List<Workout>> task) throws Exception {
            try {
               List<Workout> raw = task.getResult();
               List<TrainingPlan> parseData = new ArrayList<>();

               for(Workout obj : raw) {
                  parseData.add(TrainingPlan.fromJson(obj.getData()));
               }

               // Cloud plans are sorted but, unlike statistics, not de-duplicated.
               Collections.sort(parseData);
               List<TrainingPlan> local = PlanStorage.getCustomPlans(true);
               List<ListDiff.DiffEntry<TrainingPlan>> diff = WorkoutsHelper.compareWorkouts(local, parseData);
               List<Workout> out = new ArrayList<>();
               boolean res = false;

               for(ListDiff.DiffEntry<TrainingPlan> item : diff) {
                  switch(item.changeKind) {
                  case AppendLeft:
                     // AppendLeft and UpdateInLeft both save the plan locally and mark a change.
                     PlanStorage.savePlan(item.value);
                     res = true;
                     break;
                  case AppendRight:
                     out.add(CloudSync.toParseWorkout(item.value.id, item.value.toJson()));
                     break;
                  case UpdateInLeft:
                     PlanStorage.savePlan(item.value);
                     res = true;
                     break;
                  case UpdateInRight:
                     // Matched by plan id among the fetched objects, and its data is overwritten
                     // before upload.
                     Workout obj = Workout.findById(raw, item.value.id);
                     obj.setData(item.value.toJson());
                     out.add(obj);
                  }
               }

               if (!out.isEmpty()) {
                  ParseObject.saveAllInBackground(out);
               }

               return Task.forResult(res);
            } catch (Exception e) {
               e.printStackTrace();
               throw e;
            }
         }
      }).onSuccess(new Continuation<Boolean, Void>() {
         @Override
         public Void then(Task<Boolean> task) throws Exception {
            Log.d("# Parse merge", "mergeWorkouts finished");
            if (task.getResult()) {
               Program.sendBroadcast(new Intent("workouts.updated"));
            }

            return null;
         }
      });
   }

   /**
    * Returns the first fetched object whose stored date equals the session date, after overwriting
    * that object's data with the session JSON. Returns null when none match. Session dates
    * therefore serve as identity between device and cloud.
    */
   private static StatisticObject findStatisticByDate(List<StatisticObject> objects, TrainingSession item) {
      long uniqueValue = item.date;

      for(StatisticObject obj : objects) {
         if (uniqueValue == obj.getData().optLong("date")) {
            obj.setData(item.toJson());
            return obj;
         }
      }

      return null;
   }
}
