/*
 * Converts lists of training sessions to and from a JSON array string, formats second counts as
 * clock text, and diffs two session lists through ListDiff. Parsing and serializing both catch
 * every exception and print it, returning an empty or partial list, or null, instead of throwing.
 */
package helpers;

import android.text.TextUtils;

import app.common.ListDiff;
import app.common.LocaleUtil;
import app.resources.TrainingSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatisticsHelper {
   public static List<TrainingSession> parseStatistics(String json) {
      List<TrainingSession> statistics = new ArrayList<>();

      try {
         // Null or empty input yields an empty list. Text that is not a JSON array also yields an
         // empty list, and a session failing mid-loop leaves only the sessions parsed before it.
         if (TextUtils.isEmpty(json)) {
            return statistics;
         }

         JSONArray array = new JSONArray(json);

         for(int i = 0; i < array.length(); ++i) {
            JSONObject session = array.optJSONObject(i);
            // Array elements that are not JSON objects are skipped.
            if (session != null) {
               statistics.add(TrainingSession.fromJson(session));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return statistics;
   }

   public static String formatTime(long sec) {
      // Example: 3725 s gives 62 minutes and 5 seconds, so the hours branch yields 01:02:05. 125 s
      // stays in the first branch as 02:05.
      int minutes = (int)(sec / 60L);
      int seconds = (int)(sec % 60L);
      if (minutes < 60) {
         return LocaleUtil.format("%02d:%02d", minutes, seconds);
      } else {
         int hours = minutes / 60;
         minutes = minutes % 60;
         return LocaleUtil.format("%02d:%02d:%02d", hours, minutes, seconds);
      }
   }

   public static List<ListDiff.DiffEntry<TrainingSession>> compareStatistics(List<TrainingSession> oldList, List<TrainingSession> newList) {
      return ListDiff.diff(oldList, newList, new ListDiff.ItemComparator<TrainingSession>() {
         @Override
         public int compare(TrainingSession o1, TrainingSession o2) {
            return 0;
         }
      });
   }

   public static String toJson(List<TrainingSession> statistics) {
      try {
         JSONArray array = new JSONArray();

         for(TrainingSession entry : statistics) {
            array.put(entry.toJson());
         }

         return array.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
