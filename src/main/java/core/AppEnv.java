package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.talvenix.legsplits.Program;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * The app's preferences, kept in the default shared preferences that the settings screens edit.
 * Height is in metres and weight in kilograms; 0 means not set.
 */
public class AppEnv {
    public static Context getContext() {
        return Program.getContext();
    }

    /**
     * This is the same file the settings screens write, so keys such as schedule_day_N are shared
     * with those screens.
     */
    protected static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /**
     * Returns null when the key is unset.
     */
    protected static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    protected static void putString(String key, String value) {
        // apply writes to disk later, but the new value reads back at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    protected static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    protected static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Values kept as one JSON object that is merged with the cloud, by the name of that object.
     */
    protected static JSONObject getSynced(String name) {
        // Unreadable stored JSON gives an empty object, so every getter falls back to its default.
        try {
            return new JSONObject(getSharedPreferences().getString("synced_" + name, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The keys of those values set here since the last merge.
     */
    protected static Set<String> getChanged(String name) {
        // A copy, because the set SharedPreferences returns must not be changed in place.
        return new HashSet<>(getSharedPreferences().getStringSet("changed_" + name, new HashSet<>()));
    }

    protected static void putSynced(String name, String key, Object value) {
        try {
            // Each write re-reads and rewrites the whole object, so writes to one name must not
            // run concurrently.
            JSONObject values = getSynced(name).put(key, value);
            Set<String> changed = getChanged(name);
            changed.add(key);
            // The values and the changed-key set go in one edit, so both are stored together.
            getSharedPreferences().edit().putString("synced_" + name, values.toString()).putStringSet("changed_" + name, changed).apply();
        } catch (Exception e) {
            // JSONObject rejects NaN and infinite numbers; in that case nothing is stored.
            e.printStackTrace();
        }
    }

    protected static void replaceSynced(String name, JSONObject values) {
        // Clears the changed keys together with the replacement, so the next merge starts from
        // none.
        getSharedPreferences().edit().putString("synced_" + name, values.toString()).remove("changed_" + name).apply();
    }

    public static float getHeight() {
        return (float) getSynced("globals").optDouble("height", 0);
    }

    public static void setHeight(float metres) {
        putSynced("globals", "height", metres);
    }

    public static float getWeight() {
        return (float) getSynced("globals").optDouble("weight", 0);
    }

    public static void setWeight(float kg) {
        putSynced("globals", "weight", kg);
    }

    public static String getHeightUnit() {
        return getSynced("globals").optString("height_unit", "cm");
    }

    public static void setHeightUnit(String unit) {
        putSynced("globals", "height_unit", unit);
    }

    public static String getWeightUnit() {
        return getSynced("globals").optString("weight_unit", "kg");
    }

    public static void setWeightUnit(String unit) {
        putSynced("globals", "weight_unit", unit);
    }

    /**
     * Whether a reminder is set for the weekday, 0 being Monday.
     */
    public static boolean isDayScheduled(int day) {
        return getBoolean("schedule_day_" + day, false);
    }

    /**
     * The reminder's time on the weekday, in minutes after midnight.
     */
    public static int getScheduleMinutes(int day) {
        // The default is 1080 minutes, which is 18:00.
        return getSharedPreferences().getInt("schedule_time_" + day, 18 * 60);
    }

    public static void setScheduleMinutes(int day, int minutes) {
        getSharedPreferences().edit().putInt("schedule_time_" + day, minutes).apply();
    }

    public static int getLaunchCount() {
        return getSharedPreferences().getInt("launch_count", 0);
    }

    public static void countLaunch() {
        // Read then write with no lock; calls must not overlap.
        getSharedPreferences().edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }

    public static void resetLaunchCount() {
        getSharedPreferences().edit().putInt("launch_count", 0).apply();
    }

    /**
     * A random non-negative number drawn once per install.
     */
    public static int getSeed() {
        SharedPreferences prefs = getSharedPreferences();
        // Drawn only when absent, giving 0 to Integer.MAX_VALUE - 1.
        if (!prefs.contains("seed"))
            prefs.edit().putInt("seed", new Random().nextInt(Integer.MAX_VALUE)).apply();
        // apply updates memory immediately, so a seed put just now reads back here.
        return prefs.getInt("seed", 0);
    }

    public static int getSeenAppsCount() {
        return getSharedPreferences().getInt("seen_apps", 0);
    }

    public static void setSeenAppsCount(int count) {
        getSharedPreferences().edit().putInt("seen_apps", count).apply();
    }

    public static void setRated(boolean rated) {
        putBoolean("rated", rated);
    }

    /**
     * The row after the plans asks for a rating until the user has rated the app.
     */
    public static boolean isCreateItemHidden() {
        return getBoolean("rated", false);
    }

    public static boolean isNotificationsEnabled() {
        return getBoolean("pref_notify_melody", true);
    }

    public static boolean isUseDefaultRingtone() {
        return getBoolean("pref_ringtone_default", true);
    }

    public static Uri getRingtoneUri() {
        String uri = getString("pref_ringtone");
        // The default flag wins over a stored URI. A missing or empty URI also gives the default.
        if (isUseDefaultRingtone() || TextUtils.isEmpty(uri))
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return Uri.parse(uri);
    }

    public static void setRingtoneUri(Uri uri) {
        // A null value removes the key, so getRingtoneUri falls back to the default.
        putString("pref_ringtone", uri == null ? null : uri.toString());
    }

    /**
     * Where the payment screen checks for a connection, as host:port.
     */
    public static String getConnectivityCheck() {
        // The default applies until the key is set; tests point it at a local port.
        return getSharedPreferences().getString("connectivity_check", "77.88.8.8:53");
    }

    public static boolean isCloudSyncEnabled() {
        return getBoolean("pref_sync_cloud", false);
    }

    public static void setSyncCloud(boolean enabled) {
        putBoolean("pref_sync_cloud", enabled);
    }
}
