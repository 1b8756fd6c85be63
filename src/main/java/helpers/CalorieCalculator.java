/*
 * Estimates calories burned as minutes times 2.8 times body weight over 60. The minutes come
 * either from a plan day's entry seconds or from the "time" values in a saved session's JSON
 * exercises. The weight comes from AppEnv.
 */
package helpers;

import app.resources.TrainingPlan;
import app.resources.TrainingSession;

import core.AppEnv;

import org.json.JSONArray;

public class CalorieCalculator {
   private static float computeCalories(float minutes, float weight) {
      // Example: 30 minutes at weight 60 gives 30 × 2.8 × 60 / 60 = 84.
      return minutes * 2.8F * weight / 60.0F;
   }

   public static float getWorkoutCalories(TrainingPlan plan, int day) {
      return computeCalories(sumSetMinutes(plan.days.get(day)), AppEnv.getWeight());
   }

   public static float getStatisticCalories(TrainingSession session) {
      return computeCalories(sumMinutesFromJson(session.exercises), AppEnv.getWeight());
   }

   private static float sumSetMinutes(TrainingPlan.Day day) {
      float total = 0.0F;

      for(TrainingPlan.PlanEntry entry : day.exercises) {
         total += entry.seconds;
      }

      return total / 60.0F;
   }

   private static float sumMinutesFromJson(JSONArray exercises) {
      float total = 0.0F;

      for(int i = 0; i < exercises.length(); ++i) {
         // optInt yields 0 when an exercise has no "time", so that exercise adds nothing to the
         // total.
         total += exercises.optJSONObject(i).optInt("time");
      }

      return total / 60.0F;
   }
}
