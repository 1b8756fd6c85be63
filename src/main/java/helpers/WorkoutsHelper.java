/*
 * Builds and caches workout plans from bundled XML resources and finds plans by id across the
 * built-in, extra and user-made lists. Built-in plans are read from the workouts XML. Each one
 * then takes its days from the stored challenge plan with the same id. A plan with no stored copy
 * gets generated days instead, and the whole list is then saved back. Parsing walks workouts, days
 * and exercise entries, and attaches to every plan the exercise decks parsed from a separate deck
 * XML. The class also totals a day's minutes and supplies the ordering used when diffing plans for
 * cloud sync.
 */
package helpers;

import android.content.Context;
import android.text.TextUtils;

import app.common.ListDiff;
import app.common.XmlParser;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import java.util.ArrayList;
import java.util.List;

public class WorkoutsHelper {
   /**
    * Built-in plans, null until the first getWorkouts call and cached from then on.
    */
   private static List<TrainingPlan> workouts;
   /**
    * Plans from the other workouts XML, cached lazily by getExtraWorkouts.
    */
   private static List<TrainingPlan> extraWorkouts;

   public static int getSetMinutes(TrainingPlan plan, int day) {
      int dayCount = plan.days.size();
      // A day index past the end gives 0 minutes.
      if (day >= dayCount) {
         return 0;
      } else {
         List<TrainingPlan.PlanEntry> dayExercises = plan.days.get(day).exercises;
         // Sum of all entry seconds. For example, 150 s rounds up below to 3 minutes, while 120 s
         // stays at 2.
         int seconds = 0;

         for(TrainingPlan.PlanEntry entry : dayExercises) {
            seconds += entry.seconds;
         }

         // Round up to whole minutes
         return seconds % 60 > 0 ? seconds / 60 + 1 : seconds / 60;
      }
   }

   public static List<TrainingPlan> getWorkouts() {
      // The cached list itself is returned, so every caller shares the same plan objects.
      if (workouts != null) {
         return workouts;
      } else {
         workouts = loadWorkouts(R.xml.workouts);
         List<TrainingPlan> storedPlans = PlanStorage.getChallengePlans();
         boolean needUpdate = false;

         for(TrainingPlan workout : workouts) {
            TrainingPlan storedPlan = null;

            // The scan has no break, so if several stored plans share an id, the last one wins.
            for(TrainingPlan plan : storedPlans) {
               if (TextUtils.equals(plan.id, workout.id)) {
                  storedPlan = plan;
               }
            }

            if (storedPlan != null) {
               // Stored days replace the days parsed from XML.
               workout.days = storedPlan.days;
            } else {
               // A plan with no stored copy gets generated days, and the list is flagged for
               // saving.
               workout.generate();
               needUpdate = true;
            }
         }

         if (needUpdate) {
            // Saves every built-in plan, including those taken from storage, but only when at
            // least one was generated.
            PlanStorage.saveChallengePlans(workouts);
         }

         return workouts;
      }
   }

   public static List<TrainingPlan> getUserWorkouts(boolean notGenerated) {
      // notGenerated is passed straight to PlanStorage. findWorkout passes true.
      return PlanStorage.getCustomPlans(notGenerated);
   }

   private static int getResourceId(Context context, String res, String type) {
      return context.getResources().getIdentifier(res, type, context.getPackageName());
   }

   /**
    * Searches built-in plans, then extra plans, then user plans, so an id present in several lists
    * resolves to the first match. Returns null when nothing matches.
    */
   public static TrainingPlan findWorkout(String id) {
      for(TrainingPlan element : getWorkouts()) {
         if (element.id.equals(id)) {
            return element;
         }
      }

      for(TrainingPlan e : getExtraWorkouts()) {
         if (e.id.equals(id)) {
            return e;
         }
      }

      for(TrainingPlan workout : getUserWorkouts(true)) {
         if (workout.id.equals(id)) {
            return workout;
         }
      }

      return null;
   }

   public static List<TrainingPlan> getExtraWorkouts() {
      if (extraWorkouts != null) {
         return extraWorkouts;
      } else {
         // Parsed once. Unlike getWorkouts, no stored data is merged in.
         extraWorkouts = loadWorkouts(R.xml.workouts_other);
         return extraWorkouts;
      }
   }

   private static String getWorkoutName(Context context, String id) {
      // Unlike the lookup in ExercisesHelper, a missing string resource here has no fallback, and
      // getString throws.
      return context.getString(getResourceId(context, id, "string"));
   }

   public static boolean isCustomId(String id) {
      return id.startsWith("#");
   }

   private static List<TrainingPlan.PlanEntry> parseExercises(XmlParser.Element element, int defaultTime) {
      List<TrainingPlan.PlanEntry> entries = new ArrayList<>();

      for(XmlParser.Element child : element.children) {
         // The entry time is the child's time attribute, or the supplied default when the child
         // has none. An unknown exercise id gives a null exercise from ExercisesHelper.
         TrainingPlan.PlanEntry entry = new TrainingPlan.PlanEntry(ExercisesHelper.getExercise(child.attribute("id")), child.intAttribute("time", defaultTime));
         entries.add(entry);
      }

      return entries;
   }

   private static TrainingPlan.Deck parseGroup(XmlParser.Element element, int defaultTime) {
      // Each child element becomes a Combo of its exercise entries, and all the children together
      // form one Deck.
      List<TrainingPlan.Combo> group = new ArrayList<>();

      for(XmlParser.Element child : element.children) {
         TrainingPlan.Combo combo = new TrainingPlan.Combo(parseExercises(child, defaultTime));
         group.add(combo);
      }

      return new TrainingPlan.Deck(group);
   }

   private static TrainingPlan.ExerciseDecks parseGroups(int defaultTime) {
      Context context = Program.getContext();
      // Re-reads and parses the deck XML on every call, so each loaded workout gets its own deck
      // objects built with its own default time.
      XmlParser.Element document = XmlParser.read(context.getResources().getXml(R.xml.exercises_deck));
      TrainingPlan.ExerciseDecks res = new TrainingPlan.ExerciseDecks();

      for(XmlParser.Element element : document.child("groups").children) {
         // Each group type fills one deck field. Unknown types are ignored and leave their field
         // unset. Warmups use half the default time, so 60 becomes 30.
         switch(element.attribute("type")) {
         case "after warmup":
            res.mainExercises = parseGroup(element, defaultTime);
            break;
         case "before splits":
            res.finishers = parseGroup(element, defaultTime);
            break;
         case "splits":
            res.stretches = parseGroup(element, defaultTime);
            break;
         case "sitting stretch":
            res.balanceExercises = parseGroup(element, defaultTime);
            break;
         case "standing stretch":
            res.sideExercises = parseGroup(element, defaultTime);
            break;
         case "warmup":
            res.warmups = parseGroup(element, defaultTime / 2);
         }
      }

      return res;
   }

   private static List<TrainingPlan> loadWorkouts(int resource) {
      Context context = Program.getContext();
      XmlParser.Element document = XmlParser.read(context.getResources().getXml(resource));
      List<TrainingPlan> workouts = new ArrayList<>();

      for(XmlParser.Element element : document.child("workouts").children) {
         TrainingPlan workout = new TrainingPlan();
         workout.id = element.attribute("id");
         workout.image = element.attribute("image");
         workout.level = element.intAttribute("level");
         // The title comes from the string resource "workout_" plus the id. For example, id
         // "basic" reads workout_basic.
         workout.title = getWorkoutName(context, "workout_" + workout.id);
         // The workout's time attribute is the default number of seconds for every entry and deck
         // that has no time of its own.
         int defaultTime = element.intAttribute("time");
         workout.decks = parseGroups(defaultTime);

         // Every child of the workout element is taken as a day. Days with no exercise children
         // are dropped, so day indexes count only non-empty days.
         for(XmlParser.Element day : element.children) {
            TrainingPlan.Day workoutDay = new TrainingPlan.Day();
            workoutDay.exercises = parseExercises(day, defaultTime);
            if (!workoutDay.exercises.isEmpty()) {
               workout.days.add(workoutDay);
            }
         }

         workouts.add(workout);
      }

      return workouts;
   }

   public static List<ListDiff.DiffEntry<TrainingPlan>> compareWorkouts(List<TrainingPlan> oldList, List<TrainingPlan> newList) {
      return ListDiff.diff(oldList, newList, new ListDiff.ItemComparator<TrainingPlan>() {
         @Override
         public int compare(TrainingPlan oldItem, TrainingPlan newItem) {
            // Removed plans sort before kept ones. Among plans with the same removed state, a
            // higher score comes first, so score 5 sorts before score 3.
            if (oldItem.removed != newItem.removed) {
               return oldItem.removed ? -1 : 1;
            } else {
               if (oldItem.score > newItem.score) {
                  return -1;
               } else {
                  return oldItem.score < newItem.score ? 1 : 0;
               }
            }
         }
      });
   }
}
