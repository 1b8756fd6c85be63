/*
 * Shows a workout history list: one summary header with totals and a calendar of session dates,
 * followed by one row per session. setDays copies and reverses the given list for the rows and
 * computes the header totals. onBindViewHolder then draws the header from those totals and each
 * row from its session. Tapping a calendar day goes through onDayClick to open statistics for a
 * matching session.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DrawableCache;
import app.common.ImageBlur;
import app.common.LocaleUtil;
import app.common.ThemeColors;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.ui.CalendarView;
import com.bumptech.glide.Glide;

import helpers.StatisticsHelper;
import helpers.WorkoutsHelper;

import sync.Navigator;
import sync.ToolbarDrawables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CalendarView.OnEventClickListener {
    /**
     * View type of the summary at position 0; every other position uses TYPE_ITEM.
     */
    public static int TYPE_HEADER = 0;
    public static int TYPE_ITEM = 1;

    /**
     * Formatted in the app's current locale, for the date line of each row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMMM", LocaleUtil.getCurrentLocale());

    /**
     * Reversed copy of the list passed to setDays; row n shows days[n - 1].
     */
    private List<TrainingSession> days;
    /**
     * Totals over all sessions, recomputed on each setDays and shown in the header.
     */
    private int totalDuration = 0;
    private float totalCalories = 0;
    private int workoutCount = 0;
    private int totalExercises = 0;

    private void bindDay(DayViewHolder holder, TrainingSession day) {
        // A session whose plan is not found falls back to the generic workout icon and title.
        TrainingPlan plan = WorkoutsHelper.findWorkout(day.planId);
        Glide.with(Program.getContext())
                .load(plan != null ? ToolbarDrawables.getDrawableIdOrDefault(plan.image) : R.drawable.ic_workout)
                .transform(new ImageBlur.RoundedCornersTransform(Program.getContext(), Program.getContext().getResources().getDimensionPixelSize(R.dimen.corner_radius)))
                .into(holder.image);

        if (plan != null) {
            holder.title.setText(plan.title);
        } else {
            holder.title.setText(R.string.term_workout);
        }
        holder.date.setText(dateFormat.format(new Date(day.date)));

        // A day number of 0 hides the label instead of showing day 0.
        if (day.day == 0) {
            holder.dayLabel.setVisibility(View.GONE);
        } else {
            holder.dayLabel.setVisibility(View.VISIBLE);
            holder.dayLabel.setText(Program.getContext().getString(R.string.day_n, day.day));
        }
        // Zero calories or zero duration hide the matching field, and other values show it with an
        // icon. Visibility is set in both branches because rows are recycled.
        if (day.calories == 0f) {
            holder.calories.setVisibility(View.GONE);
        } else {
            holder.calories.setVisibility(View.VISIBLE);
            holder.calories.setText(LocaleUtil.formatNumber((int) day.calories));
            holder.calories.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(R.drawable.ic_calendar, ThemeColors.getDefaultColor()), null, null, null);
        }
        if (day.duration == 0) {
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(StatisticsHelper.formatTime(day.duration));
            holder.duration.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(R.drawable.ic_chronometre, ThemeColors.getCachedColor(R.attr.colorBackground)), null, null, null);
        }
    }

    private void bindSummary(SummaryViewHolder holder) {
        holder.calories.setText(LocaleUtil.formatNumber((int) totalCalories));
        holder.calories.setCompoundDrawablesRelative(null, DrawableCache.getTintedDrawable(R.drawable.ic_calendar, ThemeColors.getCachedColor(R.attr.colorBackground)), null, null);

        holder.workouts.setText(Program.getQuantityString(R.plurals.workouts, workoutCount));
        holder.exercises.setText(Program.getQuantityString(R.plurals.exercises, totalExercises));
        holder.duration.setText(StatisticsHelper.formatTime(totalDuration));
        holder.duration.setCompoundDrawablesRelative(null, DrawableCache.getTintedDrawable(R.drawable.ic_chronometre, ThemeColors.getCachedColor(R.attr.colorBackground)), null, null);
        // Every session date is marked on the calendar, and clicks on it come back to onDayClick.
        for (TrainingSession day : days) {
            holder.calendar.addEvent(day.date);
        }
        holder.calendar.setOnEventClickedListener(this);
    }

    @Override
    public void onDayClick(Calendar date) {
        // Scans from the last index down, which is the order of the list given to setDays, and
        // opens the first session whose timestamp is at or after the clicked time; if none is,
        // nothing opens. Example: input dates 500, 1200, 1500 and a click at 1000 open the 1200
        // session.
        for (int i = days.size() - 1; i >= 0; i--) {
            TrainingSession day = days.get(i);
            if (day.date >= date.getTimeInMillis()) {
                Navigator.openStatistics(day);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or unset list shows nothing at all, not even the header; otherwise the header
        // adds one item.
        if (days == null || days.isEmpty())
            return 0;
        return days.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Returns null for the header position; otherwise maps the adapter position to the list index
     * by subtracting one.
     */
    public TrainingSession getDay(int position) {
        if (position == 0)
            return null;
        return days.get(position - 1);
    }

    public void setDays(List<TrainingSession> list) {
        // Copied before reversing so the caller's list keeps its order.
        days = new ArrayList<>(list);
        Collections.reverse(days);
        totalDuration = 0;
        totalCalories = 0f;
        // Totals come from the unreversed input, so order does not matter; e.g. durations 30 and
        // 45 give totalDuration 75 and workoutCount 2.
        workoutCount = list.size();
        totalExercises = 0;
        for (TrainingSession day : list) {
            totalDuration += day.duration;
            totalCalories += day.calories;
            totalExercises += day.exercises.length();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
        if (holder_.getItemViewType() == TYPE_HEADER) {
            SummaryViewHolder holder = (SummaryViewHolder) holder_;
            bindSummary(holder);
        } else {
            // Position 0 is the header, so session rows are offset by one.
            TrainingSession day = days.get(position - 1);
            DayViewHolder holder = (DayViewHolder) holder_;
            bindDay(holder, day);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and rows use different layouts and holder classes, matched by the casts in
        // onBindViewHolder.
        if (viewType == TYPE_HEADER)
            return new SummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_summary, parent, false));
        else
            return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calendar_item, parent, false));
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;
        final TextView dayLabel;
        final TextView calories;
        final TextView duration;

        DayViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.subtitle);
            dayLabel = itemView.findViewById(R.id.day);
            calories = itemView.findViewById(R.id.calories);
            duration = itemView.findViewById(R.id.duration);
        }
    }

    static class SummaryViewHolder extends RecyclerView.ViewHolder {
        final TextView calories;
        final TextView workouts;
        final TextView exercises;
        final TextView duration;
        final CalendarView calendar;

        SummaryViewHolder(View itemView) {
            super(itemView);

            calories = itemView.findViewById(R.id.calories);
            workouts = itemView.findViewById(R.id.workouts);
            // The exercise count is shown in the view with id notes.
            exercises = itemView.findViewById(R.id.notes);
            duration = itemView.findViewById(R.id.duration);
            calendar = itemView.findViewById(R.id.calendar);
        }
    }
}
