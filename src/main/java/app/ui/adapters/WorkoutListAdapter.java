/*
 * Shows workout plans as cards with a progress marker and a row of four difficulty stars,
 * optionally followed by a create card. Each plan card is drawn from the plan WorkoutsHelper finds
 * by id. Its progress comes from the number of days PlanStorage reports as marked.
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

import app.resources.PlanStorage;
import app.resources.TrainingPlan;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import core.AppEnv;

import helpers.WorkoutsHelper;

import sync.ToolbarDrawables;

import java.util.List;
import java.util.Locale;

public class WorkoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainingPlan> days;

    @Override
    public int getItemCount() {
        // A null list shows nothing; the create card adds one position unless AppEnv hides it.
        if (days == null)
            return 0;
        if (AppEnv.isCreateItemHidden())
            return days.size();
        return days.size() + 1;
    }

    public void setDays(List<TrainingPlan> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder viewHolder = (ProgramViewHolder)holder;

        // Every marker and star is reset first, because holders are reused and each branch below
        // changes only some of them.
        viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        viewHolder.progress.setVisibility(View.INVISIBLE);
        viewHolder.doneIcon.setVisibility(View.INVISIBLE);
        viewHolder.star3.setVisibility(View.VISIBLE);
        viewHolder.star2.setVisibility(View.VISIBLE);
        viewHolder.star1.setVisibility(View.VISIBLE);
        viewHolder.star4.setVisibility(View.VISIBLE);
        if (position < days.size()) {
            TrainingPlan day = WorkoutsHelper.findWorkout(days.get(position).id);
            viewHolder.image.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(day.image));
            viewHolder.title.setText(day.title);
            viewHolder.title.setVisibility(View.VISIBLE);

            // There are three cases. Some but not all days marked shows "marked / total", e.g. 2
            // of 4 gives "2 / 4". All marked shows the done icon, and none marked shows the plural
            // weeks string for the day count.
            final int markedDays = PlanStorage.countDaysMarked(day.id);
            if (markedDays > 0) {
                if (markedDays < day.days.size()) {
                    viewHolder.progress.setVisibility(View.VISIBLE);
                    // The English locale keeps the digits and format fixed whatever the device
                    // language.
                    viewHolder.progress.setText(String.format(Locale.ENGLISH, "%d / %d", markedDays, day.days.size()));
                } else
                    viewHolder.doneIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.progress.setVisibility(View.VISIBLE);
                viewHolder.progress.setText(Program.getQuantityString(R.plurals.weeks, day.days.size()));
            }
            // Alpha is reset to full before dimming, so a recycled holder does not keep an earlier
            // plan's dimming.
            viewHolder.star3.setAlpha(1f);
            viewHolder.star2.setAlpha(1f);
            viewHolder.star1.setAlpha(1f);
            viewHolder.star4.setAlpha(1f);
            // Level n keeps the first n of stars one to three bright and dims the rest to 0.3;
            // star four is never dimmed for a plan. Example: level 1 leaves star1 bright and dims
            // star2 and star3.
            if (day.level < 1)
                viewHolder.star1.setAlpha(0.3f);
            if (day.level < 2)
                viewHolder.star2.setAlpha(0.3f);
            if (day.level < 3)
                viewHolder.star3.setAlpha(0.3f);
        } else {
            // The create card keeps the stars VISIBLE but at alpha 0, so they keep their layout
            // space without showing.
            viewHolder.image.setImageResource(R.drawable.ic_add);
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(R.string.button_create);
            viewHolder.star3.setAlpha(0f);
            viewHolder.star2.setAlpha(0f);
            viewHolder.star1.setAlpha(0f);
            viewHolder.star4.setAlpha(0f);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_card, parent, false));
    }

    private static class ProgramViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        final ImageView image;
        final ImageView lockIcon;
        final TextView title;
        final TextView progress;
        final ImageView doneIcon;
        final ImageView star1;
        final ImageView star2;
        final ImageView star3;
        final ImageView star4;

        ProgramViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            lockIcon = itemView.findViewById(R.id.imageLock);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            doneIcon = itemView.findViewById(R.id.imageDone);
            star3 = itemView.findViewById(R.id.star_3);
            star2 = itemView.findViewById(R.id.star_2);
            star1 = itemView.findViewById(R.id.star_1);
            star4 = itemView.findViewById(R.id.star_4);
        }
    }
}
