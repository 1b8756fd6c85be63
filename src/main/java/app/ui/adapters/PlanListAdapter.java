/*
 * Shows workout plans as cards followed by one download card that is always present. Plan cards
 * draw the image and title of the plan WorkoutsHelper finds by the listed id.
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

import activation.ActivationManager;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import helpers.WorkoutsHelper;

import sync.ToolbarDrawables;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainingPlan> days;

    public PlanListAdapter() {
    }

    @Override
    public int getItemCount() {
        // The trailing download card is always counted; a null list shows nothing.
        if (days == null)
            return 0;
        return days.size() + 1;
    }

    public void setDays(List<TrainingPlan> days) {
        // Kept by reference and redrawn in full.
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder viewHolder = (DayViewHolder) holder;

        // Markers are hidden on each bind because holders are reused. Only the download card can
        // turn the lock back on.
        viewHolder.progress.setVisibility(View.INVISIBLE);
        viewHolder.doneIcon.setVisibility(View.INVISIBLE);
        viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        if (position < days.size()) {
            // Looked up again by id so the card shows the plan WorkoutsHelper holds rather than
            // the list entry's own fields.
            TrainingPlan day = WorkoutsHelper.findWorkout(days.get(position).id);
            viewHolder.image.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(day.image));
            viewHolder.title.setText(day.title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            // The last position is the download card. Its lock icon shows while ActivationManager
            // reports the app as not unlocked.
            viewHolder.image.setImageResource(R.drawable.ic_workout);
            viewHolder.title.setText(R.string.button_download);
            if (!ActivationManager.isUnlocked(Program.getContext()))
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_card, parent, false));
    }

    /**
     * Views of the day_card layout, looked up once per holder so binds avoid repeated findViewById
     * calls.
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
