/*
 * Models a 30-day training plan, builds its days from shuffled decks of exercise combos, and
 * converts it to and from JSON. For each day index, generate gets a target time from durationFor
 * based on the plan level. It maps that time to counts of main, side, balance and finisher combos
 * plus a stretch flag, then builds the day by drawing combos from the decks. Decks must be set
 * before generate runs, since every day draws from them, and level 0 days then have some exercise
 * ids swapped. A removed plan is stored and read back with only its header fields.
 */
package app.resources;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import helpers.ExercisesHelper;

public class TrainingPlan implements Comparable<TrainingPlan> {
    public String id;
    public String title;
    public String image;
    public int level;
    public List<Day> days = new ArrayList<>();
    /**
     * Marks a deleted plan, which stays in storage as a header-only entry so the removal persists.
     */
    public boolean removed;
    /**
     * Used only by generate and never written to JSON.
     */
    public ExerciseDecks decks;
    /**
     * Written to JSON under the key sc, and left out when zero.
     */
    public int score;

    public static class PlanEntry {
        public final Exercise exercise;
        /**
         * Duration in seconds, written to JSON under the key time.
         */
        public int seconds;

        public PlanEntry(Exercise exercise, int seconds) {
            this.exercise = exercise;
            this.seconds = seconds;
        }
    }

    public static class Day {
        public List<PlanEntry> exercises = new ArrayList<>();

        /**
         * Appends the combo's entries; adding the same combo again repeats them, which buildDay
         * uses for repeated sets.
         */
        void addGroup(Combo combo) {
            exercises.addAll(combo.entries);
        }
    }

    /**
     * Builds one day in a fixed order: a 4-entry warm-up, a main combo of mainCnt entries, then
     * side and balance combos interleaved up to three times each, then finishers and an optional
     * 3-entry stretch group. For example, buildDay(2, 2, 1, 2, false) gives warm-up, main, side,
     * balance, side, finisher.
     */
    private Day buildDay(int mainCnt, int sideCnt, int balanceCnt, int finishCnt, boolean addStretches) {
        Day day = new Day();
        day.addGroup(decks.warmups.drawExercise(4));
        day.addGroup(decks.mainExercises.drawExercise(mainCnt));
        // Both 6-entry combos are drawn even when their count is 0, so those decks advance every
        // day, and repeats reuse the same drawn combo.
        Combo sideCombo = decks.sideExercises.drawExercise(6);
        Combo balanceCombo = decks.balanceExercises.drawExercise(6);
        if (sideCnt > 0)
            day.addGroup(sideCombo);
        if (balanceCnt > 0)
            day.addGroup(balanceCombo);
        if (sideCnt > 1)
            day.addGroup(sideCombo);
        if (balanceCnt > 1)
            day.addGroup(balanceCombo);
        if (sideCnt > 2)
            day.addGroup(sideCombo);
        if (balanceCnt > 2)
            day.addGroup(balanceCombo);
        if (finishCnt > 0)
            day.addGroup(decks.finishers.drawExercise(finishCnt));
        if (addStretches)
            day.addGroup(decks.stretches.drawExercise(3));
        return day;
    }

    public static class ExerciseDecks {
        public Deck warmups;
        public Deck mainExercises;
        public Deck sideExercises;
        public Deck balanceExercises;
        public Deck finishers;
        public Deck stretches;
    }

    public static class Deck {
        /**
         * The deck's own shuffled copy; position indexes the next card to draw.
         */
        List<Combo> cards;
        private int position;

        public Deck(List<Combo> cards) {
            // Copies before shuffling, so the caller's list keeps its order.
            this.cards = new ArrayList<>(cards);
            Collections.shuffle(this.cards);
        }

        private void advance() {
            // Past the last card the deck reshuffles and restarts at 0, so each card is drawn once
            // per pass.
            position++;
            if (position >= cards.size()) {
                Collections.shuffle(cards);
                position = 0;
            }
        }

        /**
         * Skips cards until one with exactly count entries turns up. Skipped cards are used up for
         * this pass, so with cards ordered [6, 4, 4] by size, drawing 4 returns the second card
         * and leaves the third next.
         */
        Combo drawExercise(int count) {
            Combo result;
            do {
                result = cards.get(position);
                advance();
            } while (result.entries.size() != count);
            return result;
        }
    }

    public static class Combo {
        /**
         * The same PlanEntry objects are shared by every day that adds this combo, so changing an
         * entry's seconds affects all of them.
         */
        List<PlanEntry> entries;

        public Combo(List<PlanEntry> entries) {
            this.entries = entries;
        }
    }

    public static TrainingPlan fromJson(JSONObject json) {
        TrainingPlan plan = new TrainingPlan();
        try {
            plan.id = json.optString("id");
            plan.title = json.optString("title");
            plan.image = json.optString("image");
            plan.level = json.optInt("level");
            plan.removed = json.optBoolean("removed");
            // A removed plan returns right after its header fields, with no days and a score of 0.
            if (plan.removed)
                return plan;
            JSONArray daysArray = json.optJSONArray("days");
            for (int i = 0; i < daysArray.length(); i++) {
                JSONObject dayJson = daysArray.optJSONObject(i);
                JSONArray dayExercises = dayJson.optJSONArray("exercises");
                Day day = new Day();
                for (int j = 0; j < dayExercises.length(); j++) {
                    JSONObject exerciseJson = dayExercises.optJSONObject(j);
                    // The key id holds the exercise type; custom entries are rebuilt from their
                    // stored title, and others are looked up by type.
                    String type = exerciseJson.optString("id");
                    int seconds = exerciseJson.optInt("time");
                    if (TextUtils.equals("custom", type))
                        day.exercises.add(new PlanEntry(new Exercise(exerciseJson.optString("title")), seconds));
                    else
                        day.exercises.add(new PlanEntry(ExercisesHelper.getExercise(type), seconds));
                }
                plan.days.add(day);
            }
            plan.score = json.optInt("sc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plan;
    }

    /**
     * Maps day index and level to a target time that grows by 3 every 6 days. It starts at 12 for
     * level 0 and is 6 higher per level, and any level other than 0 to 2 uses the last table. For
     * example, level 1 at day 13 gives 24.
     */
    private int durationFor(int pos) {
        switch (level) {
            case 0:
                if (pos < 6)
                    return 12;
                if (pos < 12)
                    return 15;
                if (pos < 18)
                    return 18;
                if (pos < 24)
                    return 21;
                return 24;
            case 1:
                if (pos < 6)
                    return 18;
                if (pos < 12)
                    return 21;
                if (pos < 18)
                    return 24;
                if (pos < 24)
                    return 27;
                return 30;
            case 2:
                if (pos < 6)
                    return 24;
                if (pos < 12)
                    return 27;
                if (pos < 18)
                    return 30;
                if (pos < 24)
                    return 33;
                return 36;
            default:
                if (pos < 6)
                    return 30;
                if (pos < 12)
                    return 33;
                if (pos < 18)
                    return 36;
                if (pos < 24)
                    return 39;
                return 42;
        }
    }

    /**
     * The layouts switch between two main combos with a 2-entry finisher group and one main combo
     * with no finishers, and stretches are added from 27 upward. Any other time, including 42,
     * gets 1 main, 3 side and 3 balance combos plus stretches.
     */
    private Day buildDay(int time) {
        switch (time) {
            case 12:
                return buildDay(2, 1, 0, 2, false);
            case 15:
                return buildDay(1, 1, 1, 0, false);
            case 18:
                return buildDay(2, 1, 1, 2, false);
            case 21:
                return buildDay(1, 2, 1, 0, false);
            case 24:
                return buildDay(2, 2, 1, 2, false);
            case 27:
                return buildDay(2, 2, 1, 2, true);
            case 30:
                return buildDay(1, 2, 2, 0, true);
            case 33:
                return buildDay(2, 2, 2, 2, true);
            case 36:
                return buildDay(1, 3, 2, 0, true);
            case 39:
                return buildDay(2, 3, 2, 2, true);
        }
        return buildDay(1, 3, 3, 0, true);
    }

    // Exercise ids swapped for their replacements in level 0 plans
    private static final Map<String, String> legacyIds = new HashMap<>();
    static {
        legacyIds.put("lizard_pose_left", "easy_lizard_pose_left");
        legacyIds.put("lizard_pose_right", "easy_lizard_pose_right");
        legacyIds.put("front_split_left", "front_split_left_2");
        legacyIds.put("front_split_right", "front_split_right_2");
        legacyIds.put("side_splits", "side_splits_2");
    }

    private Day replaceLegacyIds(Day day) {
        // Only levels 0 and below are rewritten: each listed id becomes a new exercise with the
        // same seconds, and other entries are reused as they are.
        if (level > 0)
            return day;
        Day result = new Day();
        for (PlanEntry pe : day.exercises) {
            String newId = legacyIds.get(pe.exercise.type);
            if (newId != null)
                result.exercises.add(new PlanEntry(ExercisesHelper.getExercise(newId), pe.seconds));
            else
                result.exercises.add(pe);
        }
        return result;
    }

    public void generate() {
        // Appends to whatever days already holds, so calling it twice yields 60 days.
        for (int i = 0; i < 30; i++) {
            int time = durationFor(i);
            Day day = buildDay(time);
            day = replaceLegacyIds(day);
            days.add(day);
        }
    }

    @Override
    public int compareTo(TrainingPlan o) {
        // Plain string comparison of ids, which loadPlans uses to sort plans.
        return id.compareTo(o.id);
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
            result.put("title", title);
            result.put("image", image);
            // Level is written only when non-zero; fromJson's optInt restores a missing value as
            // 0.
            if (level != 0)
                result.put("level", level);
            if (removed) {
                result.put("removed", true);
                return result;
            }
            if (score != 0)
                result.put("sc", score);
            JSONArray daysArray = new JSONArray();
            for (Day day : days) {
                JSONArray dayExercises = new JSONArray();
                for (PlanEntry entry : day.exercises) {
                    JSONObject exerciseJSON = new JSONObject();
                    exerciseJSON.put("id", entry.exercise.type);
                    // Only custom exercises store a title, since library exercises are restored
                    // from their type alone.
                    if (entry.exercise.isCustom())
                        exerciseJSON.put("title", entry.exercise.title);
                    exerciseJSON.put("time", entry.seconds);
                    dayExercises.put(exerciseJSON);
                }
                JSONObject dayJSON = new JSONObject();
                dayJSON.put("exercises", dayExercises);
                daysArray.put(dayJSON);
            }
            result.put("days", daysArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
