/*
 * Loads the exercise catalogue from the bundled exercises XML into a static map keyed by exercise
 * id, on the first lookup of either kind, and serves it as a list or by id. Each exercise takes
 * its title from a string resource named after its id, falling back to the id itself. Its
 * subtitle, icon name and mirror flag come from its animation child. The map is filled once and
 * then shared by all callers.
 */
package helpers;

import android.content.Context;
import android.util.Log;

import app.common.XmlParser;
import app.resources.Exercise;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ExercisesHelper {
   /**
    * Null until first access, then a LinkedHashMap, so getAllExercises returns exercises in XML
    * order.
    */
   private static HashMap<String, Exercise> exercisesById;

   public static List<Exercise> getAllExercises() {
      if (exercisesById == null) {
         loadExercises();
      }

      // Returns a new list on each call, so changing it does not change the cached map.
      return new ArrayList<>(exercisesById.values());
   }

   public static Exercise getExercise(String id) {
      if (exercisesById == null) {
         loadExercises();
      }

      Exercise exercise = exercisesById.get(id);
      // Unknown ids are logged and yield null, which callers must handle.
      if (exercise == null) {
         Log.e("ExercisesHelper", "Can not find exercise = " + id);
         return null;
      } else {
         return exercise;
      }
   }

   private static int getResourceId(Context context, String res, String type) {
      // getIdentifier returns 0 when no resource of that name and type exists in the app package.
      return context.getResources().getIdentifier(res, type, context.getPackageName());
   }

   private static String getStringResource(Context context, String name) {
      try {
         return context.getString(getResourceId(context, name, "string"));
      } catch (Exception e) {
         Log.e("ExercisesHelper", "Cannot find string resource: " + name);
         return name;
      }
   }

   private static void loadExercises() {
      Context context = Program.getContext();
      XmlParser.Element document = XmlParser.read(context.getResources().getXml(R.xml.exercises));
      exercisesById = new LinkedHashMap<>();

      for(XmlParser.Element element : document.child("exercises").children) {
         Exercise exercise = new Exercise();
         exercise.type = element.attribute("id");
         exercise.title = getStringResource(context, exercise.type);
         XmlParser.Element animation = element.child("animation");
         exercise.subtitle = animation.attribute("name");
         // The icon drawable name is the animation name plus "_icon".
         exercise.image = exercise.subtitle + "_icon";
         exercise.loop = animation.boolAttribute("mirror");
         // A repeated id replaces the earlier entry but keeps that entry's original position in
         // the map.
         exercisesById.put(exercise.type, exercise);
      }

   }
}
