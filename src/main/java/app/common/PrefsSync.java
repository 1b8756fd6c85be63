package app.common;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import core.AppEnv;

/**
 * Plan progress values that follow the user to the cloud. They are kept as one JSON object, with
 * the keys changed here since the last merge.
 */
public class PrefsSync extends AppEnv {
    static JSONObject getValues() {
        try {
            String json = getString("synced_prefs");
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static int getPrefInt(String key) {
        return getValues().optInt(key);
    }

    public static void setPref(String key, int value) {
        try {
            JSONObject values = getValues();
            values.put(key, value);
            Set<String> changed = new HashSet<>(getSharedPreferences().getStringSet("synced_prefs_changed", new HashSet<>()));
            changed.add(key);
            getSharedPreferences().edit().putString("synced_prefs", values.toString()).putStringSet("synced_prefs_changed", changed).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
