package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;

import java.util.List;

/**
 * A custom workout in the cloud: the plan's JSON under "data", its plan id under "planId" (the
 * server refuses a field named "id").
 */
@ParseClassName("Workout")
public class Workout extends ParseObject {
    public JSONObject getData() {
        return getJSONObject("data");
    }
    public void setData(JSONObject data) {
        put("data", data);
    }
    public void setApp(String app) {
        put("app", app);
    }
    /**
     * Writes "planId", not the Parse object id, and findById reads the same key.
     */
    public void setId(String id) {
        put("planId", id);
    }
    public void setUser(ParseUser user) {
        put("user", user);
    }

    /**
     * The first workout with the given plan id, or null.
     */
    public static Workout findById(List<Workout> workouts, String id) {
        for (Workout workout : workouts) {
            // id must not be null. A row without a planId never matches, and only the first match
            // is returned.
            if (id.equals(workout.getString("planId")))
                return workout;
        }
        return null;
    }
}
