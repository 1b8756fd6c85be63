/*
 * Shows the details of one recorded training session: date, exercise count, total time, calories
 * and a per-exercise list with times. onCreate parses the session from the "statistics" argument
 * string, onCreateView captures the views, and onActivityCreated fills them, so the statistics
 * field is set before anything is bound. The title comes from the plan the session refers to, when
 * that plan still exists. ExerciseStatsAdapter reads each exercise entry from the session's JSON
 * array, treating a "custom" id as a free-text title and looking other ids up in the catalogue.
 */
package app.screens;

import app.resources.Exercise;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;
import app.common.DrawableCache;
import app.common.LocaleUtil;
import app.common.ThemeColors;
import helpers.ExercisesHelper;
import helpers.StatisticsHelper;
import helpers.WorkoutsHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.ui.AnimatedImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class WorkoutDetailsFragment extends BaseFragment {

    private TextView dateView;
    private TextView exercisesCountView;
    private TextView timeView;
    private TextView caloriesView;
    private RecyclerView exercisesList;

    private TrainingSession statistics;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pattern gives a two-digit day, the full month name in the current locale and a
        // 24-hour time.
        DateFormat df = new SimpleDateFormat("dd MMMM, HH:mm", LocaleUtil.getCurrentLocale());

        TrainingPlan workout = WorkoutsHelper.findWorkout(statistics.planId);
        setSubtitle(R.string.history);
        // When the plan is no longer found, the title is left as it was and only the subtitle is
        // set.
        if (workout != null) {
            setTitle(workout.title);
        }

        // Date(long) treats statistics.date as milliseconds since the epoch.
        dateView.setText(df.format(new Date(statistics.date)));

        // The count is the length of the session's exercises array, pluralised through
        // Program.getQuantityString.
        exercisesCountView.setText(Program.getQuantityString(R.plurals.count_exercises, statistics.exercises.length()));
        timeView.setText(StatisticsHelper.formatTime(statistics.duration));
        timeView.setCompoundDrawablesRelative(null, DrawableCache.getTintedDrawable(R.drawable.ic_time,
            ThemeColors.getCachedColor(R.attr.tintNormal)), null, null);

        float value = statistics.calories;
        // Below 100 one decimal is kept, otherwise none: under the usual Formatter rules 42.37
        // shows as "42.4" and 250.6 as "251".
        final String format = (value < 100) ? "%.1f" : "%.0f";
        caloriesView.setText(LocaleUtil.format(format, value));
        caloriesView.setCompoundDrawablesRelative(null, DrawableCache.getTintedDrawable(R.drawable.ic_weight,
            ThemeColors.getCachedColor(R.attr.tintNormal)), null, null);

        exercisesList.setNestedScrollingEnabled(false);
        exercisesList.setLayoutManager(new LinearLayoutManager(Program.getContext()));
        exercisesList.setAdapter(new ExerciseStatsAdapter(statistics));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate from a "statistics" argument that must be present, so every
        // later lifecycle step can read the session.
        statistics = TrainingSession.parse(getArguments().getString("statistics", null));
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_workout_details, container, false);

        dateView = (TextView) rootView.findViewById(R.id.date);
        exercisesCountView = (TextView) rootView.findViewById(R.id.exercises_count);
        timeView = (TextView) rootView.findViewById(R.id.time);
        caloriesView = (TextView) rootView.findViewById(R.id.weight);
        exercisesList = (RecyclerView) rootView.findViewById(R.id.exercises_list);

        return rootView;
    }

    /**
     * Binds one row per exercise entry of the session, showing its icon, title and time spent.
     */
    private static class ExerciseStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final TrainingSession statistics;

        public ExerciseStatsAdapter(TrainingSession statistics) {
            this.statistics = statistics;
        }

        @Override
        public int getItemCount() {
            // A missing session gives an empty list instead of rows.
            return statistics == null ? 0 : statistics.exercises.length();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            ExerciseStatsHolder holder = (ExerciseStatsHolder) h;

            // Each entry is a JSON object with an "id", a "title" for custom exercises and a
            // "time" in seconds.
            JSONObject sett = statistics.exercises.optJSONObject(position);
            Exercise e;
            // A "custom" id builds an Exercise from its stored title alone; any other id is looked
            // up through ExercisesHelper.
            if (TextUtils.equals(sett.optString("id"), "custom"))
                e = new Exercise(sett.optString("title"));
            else
                e = ExercisesHelper.getExercise(sett.optString("id"));
            e.bindView(holder.icon);

            holder.name.setText(e.title);
            // Seconds are split into minutes and seconds: 125 gives "02:05", minutes are not
            // capped so 3725 gives "62:05", and a missing time reads as 0, shown as "00:00".
            int time = sett.optInt("time");
            int min = time / 60;
            int sec = time % 60;
            holder.time.setText(LocaleUtil.format("%02d:%02d", min, sec));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExerciseStatsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_settings, parent, false));
        }

        static class ExerciseStatsHolder extends RecyclerView.ViewHolder {
            final AnimatedImageView icon;
            final TextView name;
            final TextView time;

            ExerciseStatsHolder(View itemView) {
                super(itemView);
                icon = (AnimatedImageView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
                time = (TextView) itemView.findViewById(2131296732);
            }
        }
    }
}
