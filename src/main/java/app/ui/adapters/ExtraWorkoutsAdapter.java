/*
 * Shows workout plans as cards, optionally followed by one create card. Each plan card takes its
 * image and title from the plan WorkoutsHelper looks up by the listed plan's id.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.TrainingPlan;

import com.talvenix.legsplits.R;

import core.AppEnv;

import helpers.WorkoutsHelper;

import sync.ToolbarDrawables;

import java.util.List;

public class ExtraWorkoutsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainingPlan> days;

    @Override
    public int getItemCount() {
        if (days == null)
            return 0;
        if (AppEnv.isCreateItemHidden())
            return days.size();
        return days.size() + 1;
    }

    public void setDays(List<TrainingPlan> days) {
        // The list is kept by reference and redrawn in full.
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder viewHolder = (DayViewHolder)holder;

        // Lock, progress and done markers are not shown here. They are reset on every bind because
        // holders are reused from other positions.
        viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        viewHolder.progress.setVisibility(View.INVISIBLE);
        viewHolder.doneIcon.setVisibility(View.INVISIBLE);
        // Positions below the list size are plans. The one past the end is the create card, which
        // only exists when getItemCount counts it.
        if (position < days.size()) {
            TrainingPlan day = WorkoutsHelper.findWorkout(days.get(position).id);
            viewHolder.image.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(day.image));
            viewHolder.title.setText(day.title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setImageResource(R.drawable.ic_add);
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(R.string.button_create);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_card, parent, false));
    }

    /**
     * Holds the views of the shared day_card layout; this adapter binds image, title and the three
     * markers.
     */
    private static class DayViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        final ImageView image;
        final ImageView lockIcon;
        final TextView title;
        final TextView progress;
        final ImageView doneIcon;

        DayViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            lockIcon = itemView.findViewById(R.id.imageLock);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            doneIcon = itemView.findViewById(R.id.imageDone);
        }
    }
}
