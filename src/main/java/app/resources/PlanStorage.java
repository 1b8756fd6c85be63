/*
 * Keeps the app's saved state in shared preferences: the selected tab, the custom and challenge
 * plan lists stored as JSON arrays, per-plan day progress, the session history and the activation
 * flag. Custom-plan changes read the full list, removed plans included, then edit it and write the
 * whole array back. Removing a plan only sets a flag on it, so removed entries stay stored and are
 * dropped on load unless the caller asks for them. Day progress per plan is a current-day integer
 * plus a bitmask of marked days, stored through the prefs sync helper under keys ending in the
 * plan id.
 */
package app.resources;

import android.text.TextUtils;

import com.talvenix.legsplits.Program;

import activation.ActivationManager;
import core.AppEnv;

import app.screens.ListUtils;
import app.common.PrefsSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import helpers.StatisticsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanStorage extends AppEnv {
    public static void setSelectedTab(int value) {
        getSharedPreferences().edit().putInt("tab", value).apply();
    }

    public static int getSelectedTab() {
        return getSharedPreferences().getInt("tab", 0);
    }

    /**
     * An entry that is not a plan object is left out and the others are kept. The result is sorted
     * by id.
     */
    private static List<TrainingPlan> loadPlans(String prefsName, boolean withRemoved) {
        List<TrainingPlan> result = new ArrayList<>();
        try {
            String jsonString = getString(prefsName);
            // A missing or empty stored value yields an empty list rather than a parse error.
            if (TextUtils.isEmpty(jsonString))
                return result;
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject planJSON = jsonArray.optJSONObject(i);
                if (planJSON == null)
                    continue;
                TrainingPlan plan = TrainingPlan.fromJson(planJSON);
                // Removed plans come back from fromJson with only their header fields and are
                // skipped here unless withRemoved is set.
                if (!withRemoved && plan.removed)
                    continue;
                result.add(plan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(result);
        return result;
    }

    private static void savePlans(String prefsName, List<TrainingPlan> plans) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (TrainingPlan plan : plans)
                jsonArray.put(plan.toJson());
            // The whole list replaces the stored value; if anything throws before this call, the
            // stored value is left as it was.
            putString(prefsName, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<TrainingPlan> getCustomPlans(boolean withRemoved) {
        return loadPlans("custom_plans", withRemoved);
    }

    public static void removePlan(String id) {
        // Loads removed plans too, so the rewrite keeps earlier removals; every plan with a
        // matching id is flagged, and an unknown id rewrites the list unchanged.
        List<TrainingPlan> plans = getCustomPlans(true);
        for (TrainingPlan plan : plans) {
            if (TextUtils.equals(id, plan.id)) {
                plan.removed = true;
            }
        }
        saveCustomPlans(plans);
    }

    private static void saveCustomPlans(List<TrainingPlan> plans) {
        savePlans("custom_plans", plans);
    }

    public static void savePlan(TrainingPlan plan) {
        if (plan == null)
            return;
        // The id is the match key for replacing a stored plan, so plans without one are ignored.
        if (TextUtils.isEmpty(plan.id))
            return;

        // Replaces the first plan with the same id in place, otherwise appends; saving a plan
        // whose id matches a removed entry replaces that entry.
        List<TrainingPlan> plans = getCustomPlans(true);
        for (int i = 0; i < plans.size(); i++) {
            if (TextUtils.equals(plans.get(i).id, plan.id)) {
                plans.set(i, plan);
                saveCustomPlans(plans);
                return;
            }
        }
        plans.add(plan);
        saveCustomPlans(plans);
    }

    public static int getCurrentDay(String id) {
        return PrefsSync.getPrefInt("curDay_" + id);
    }

    public static boolean isDayMarked(String id, int day) {
        int daysMask = PrefsSync.getPrefInt("dayMask_" + id);
        // Bit n of the mask marks day n; a mask of 5 (binary 101) marks days 0 and 2. The int
        // shift uses only the low five bits of day, so day 32 lands on the same bit as day 0.
        return (daysMask & (1 << day)) != 0;
    }

    public static int countDaysMarked(String id) {
        int daysMask = PrefsSync.getPrefInt("dayMask_" + id);
        int result = 0;
        // Only bits 0 to 29 are counted, matching the 30 days that generate builds.
        for (int day = 0; day < 30; day++)
            if ((daysMask & (1 << day)) != 0)
                result++;
        return result;
    }

    public static void setCurrentDay(String id, int day) {
        PrefsSync.setPref("curDay_" + id, day);
    }

    public static void markDay(String id, int day) {
        int daysMask = PrefsSync.getPrefInt("dayMask_" + id);
        // This only sets bits, so a marked day stays marked and marking it again changes nothing.
        daysMask |= 1 << day;
        PrefsSync.setPref("dayMask_" + id, daysMask);
    }

    public static List<TrainingSession> getSessions() {
        List<TrainingSession> sessions = StatisticsHelper.parseStatistics(getString("pref_statistics"));
        // Sorting by date puts equal sessions next to each other before adjacent duplicates are
        // removed.
        Collections.sort(sessions);
        return ListUtils.removeAdjacentDuplicates(sessions);
    }

    public static int addSession(TrainingSession trainingSession) {
        // The stored history is not sorted or deduplicated here; the count returned includes the
        // new session.
        List<TrainingSession> sessions = StatisticsHelper.parseStatistics(getString("pref_statistics"));
        sessions.add(trainingSession);
        putString("pref_statistics", StatisticsHelper.toJson(sessions));
        return sessions.size();
    }

    public static void updateSession(TrainingSession trainingSession) {
        List<TrainingSession> sessions = StatisticsHelper.parseStatistics(getString("pref_statistics"));
        for (int i = 0; i < sessions.size(); i++) {
            // Sessions are matched by their exact date timestamp and only the first match is
            // replaced; with no match the history is rewritten unchanged.
            if (sessions.get(i).date == trainingSession.date) {
                sessions.set(i, trainingSession);
                break;
            }
        }
        putString("pref_statistics", StatisticsHelper.toJson(sessions));
    }

    public static boolean needsActivation() {
        // An activated install never needs activation, whatever the stored flag says.
        if (ActivationManager.isActivated(Program.getContext()))
            return false;
        return getBoolean("need_activate", false);
    }

    public static void setNeedActivate(boolean value) {
        putBoolean("need_activate", value);
    }

    public static void saveChallengePlans(List<TrainingPlan> base) {
        savePlans("challenge_plans", base);
    }

    public static List<TrainingPlan> getChallengePlans() {
        // Removed challenge plans are always filtered out.
        return loadPlans("challenge_plans", false);
    }
}
