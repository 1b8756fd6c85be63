package app.common;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Set;

import app.parse.ParseUtils;
import app.parse.PrefsObject;
import bolts.Task;
import core.AppEnv;

/**
 * Plan progress values that follow the user to the cloud. On a merge, values set here since the
 * last merge win and the others take the cloud's.
 */
public class PrefsSync extends AppEnv {
    public static int getPrefInt(String key) {
        // A missing key reads as 0.
        return getSynced("prefs").optInt(key);
    }

    public static void setPref(String key, int value) {
        putSynced("prefs", key, value);
    }

    /**
     * Resolves to false when no Google-linked user exists. There is one row per user and app
     * package.
     */
    public static Task<Boolean> mergePrefs() {
        if (!ParseUtils.isGoogleLinked())
            return Task.forResult(false);
        ParseQuery<PrefsObject> query = ParseQuery.getQuery(PrefsObject.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        query.whereEqualTo("app", ParseUtils.getAppName());
        return query.findInBackground().onSuccessTask(task -> {
            PrefsObject prefs = task.getResult().isEmpty() ? ParseObject.create(PrefsObject.class) : task.getResult().get(0);
            prefs.setUser(ParseUser.getCurrentUser());
            prefs.setApp(ParseUtils.getAppName());
            prefs.setData(merge("prefs", prefs.getData()));
            return prefs.saveInBackground();
        }).onSuccess(task -> true);
    }

    /**
     * Merges the cloud's values into the local ones, stores the result and returns it.
     */
    static JSONObject merge(String name, JSONObject cloud) throws JSONException {
        JSONObject local = getSynced(name);
        Set<String> changed = getChanged(name);
        // Works on a copy, so the cloud object is left as it was. Null cloud data starts from
        // empty.
        JSONObject merged = cloud == null ? new JSONObject() : new JSONObject(cloud.toString());
        for (Iterator<String> keys = local.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A local value wins when it changed since the last merge or the cloud lacks the key.
            // For example, local {a:1,b:2} with b changed and cloud {a:5,b:3,c:4} give
            // {a:5,b:2,c:4}.
            if (changed.contains(key) || !merged.has(key))
                merged.put(key, local.get(key));
        }
        replaceSynced(name, merged);
        return merged;
    }
}
