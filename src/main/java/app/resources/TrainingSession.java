/*
 * Records one completed workout: its timestamp, plan id and day, duration, calories, and a JSON
 * array of the exercises done with their times. Sessions sort by date and go to and from a compact
 * JSON form that leaves out optional fields when they are empty or zero.
 */
package app.resources;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainingSession implements Comparable<TrainingSession> {
    public long date;
    public String planId;
    public int day;
    public long duration;
    public float calories = 0f;
    /**
     * Filled by addExercise using the same id, title and time layout as the plan JSON.
     */
    public JSONArray exercises = new JSONArray();

    public void addExercise(Exercise exercise, int seconds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", exercise.type);
            if ("custom".equals(exercise.type))
                jsonObject.put("title", exercise.title);
            jsonObject.put("time", seconds);
            exercises.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int compareTo(TrainingSession session) {
        // Ordered by date alone; PlanStorage also uses the date as the key when updating a
        // session.
        return Long.compare(date, session.date);
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("date", date);
            if (!TextUtils.isEmpty(planId))
                result.put("id", planId);
            if (day != 0)
                result.put("day", day);
            if (duration > 0)
                result.put("dur", duration);
            if (calories != 0)
                result.put("cal", String.format(Locale.ENGLISH, "%.2f", calories));
            result.put("ex", exercises);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public static TrainingSession fromJson(JSONObject jsonObject) {
        TrainingSession session = new TrainingSession();
        try {
            session.date = jsonObject.optLong("date");
            session.planId = jsonObject.optString("id");
            session.day = jsonObject.optInt("day");
            session.duration = jsonObject.optLong("dur", 0);
            session.calories = (float) jsonObject.optDouble("cal", 0);
            // If the key ex is missing, optJSONArray returns null, which replaces the empty
            // default array.
            session.exercises = jsonObject.optJSONArray("ex");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session;
    }

    public static TrainingSession parse(String value) {
        // Input that cannot be parsed yields an empty session with date 0 rather than an
        // exception.
        TrainingSession session = new TrainingSession();
        try {
            JSONObject jsonObject = new JSONObject(value);
            session = fromJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session;
    }
}
