/*
 * Drives an editable list for the first day of a training plan: a header row for the plan image
 * and title, one row per exercise step, and a trailing add row. Taps on these rows ask
 * EditWorkoutFragment to open a picker, passing a PlanEditListener subclass that writes the choice
 * back into the plan and notifies the affected row. Steps can be removed, and drags reported
 * through SwipeCallback reorder them. Adapter position n maps to exercise index n - 1 throughout.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DrawableCache;
import app.common.ThemeColors;
import app.resources.Exercise;
import app.resources.TrainingPlan;
import app.screens.EditWorkoutFragment;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.ui.AnimatedImageView;

import helpers.StatisticsHelper;

import touch.SwipeCallback;

import sync.ToolbarDrawables;

public class PlanEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.Listener {
	final TrainingPlan program;
	/**
	 * Only the plan's first day is edited, so the plan must have at least one day.
	 */
	final TrainingPlan.Day day;
	/**
	 * Duration in seconds given to newly added steps. It starts at 40 or at the last step's
	 * duration, and follows the most recent duration picked in RepeatEditCallback.
	 */
	int repeat = 40;

	private final EditWorkoutFragment listener;

	public PlanEditAdapter(TrainingPlan program, EditWorkoutFragment listener) {
		this.program = program;
		this.day = program.days.get(0);
		this.listener = listener;
		if (day.exercises.size() > 0)
			repeat = day.exercises.get(day.exercises.size() - 1).seconds;
	}

	private void showImageDialog(TitleViewHolder holder, View v) {
		listener.selectImage(
				new ImageEditCallback(this, holder));
	}

	private void showAddDialog(AddViewHolder holder, View v) {
		listener.selectExercise(
				new AddStepCallback(this, holder));
	}

	private void showRepeatDialog(final TrainingPlan.PlanEntry entry, final StepViewHolder holder, View v) {
		listener.selectDuration(entry.seconds,
				new RepeatEditCallback(this, entry, holder));
	}

	private void removeStep(StepViewHolder holder, View v) {
		// The step's list index is its adapter position minus the header. The position is read
		// before removal, while the holder is still bound.
		day.exercises.remove(holder.getBindingAdapterPosition() - 1);
		notifyItemRemoved(holder.getBindingAdapterPosition());
	}

	@Override
	public void onItemMoved(RecyclerView recyclerView, int from, int to) {
		// Both positions include the header, so a drag from 3 to 1 moves exercises[2] to index 0.
		// Removing and then inserting keeps the list size unchanged.
		TrainingPlan.PlanEntry entry = day.exercises.remove(from - 1);
		day.exercises.add(to - 1, entry);

		notifyItemMoved(from, to);
	}

	@Override
	public int getItemCount() {
		// Header plus steps plus add row, so an empty day still shows two rows.
		return day.exercises.size() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the header, 2 the add row and 0 a step; with no steps, position 1 is the add
		// row.
		if (position == 0)
			return 1;

		if (position == getItemCount() - 1)
			return 2;

		return 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
		if (getItemViewType(position) == 1) {
			final TitleViewHolder holder = (TitleViewHolder) holder_;
			// A plan with no stored image shows a tinted generic plan icon instead.
			if (!TextUtils.isEmpty(program.image))
				holder.icon.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(program.image));
			else
				holder.icon.setImageDrawable(DrawableCache.getTintedDrawable(R.drawable.ic_plan, ThemeColors.getDefaultColor()));
			holder.icon.setOnClickListener(v -> showImageDialog(holder, v));

			holder.titleField.setText(program.title);
			// program.title is written on every keystroke, so it is always current without a
			// separate save step. The watcher of an earlier bind is removed first.
			holder.titleField.removeTextChangedListener(holder.watcher);
			holder.titleField.addTextChangedListener(holder.watcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					program.title = holder.titleField.getText().toString();
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});
			// The Next key hides the keyboard and consumes the event. Other actions fall through
			// to the default handling.
			holder.titleField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						InputMethodManager manager = (InputMethodManager) Program.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						if (manager != null)
							manager.hideSoftInputFromWindow(holder.titleField.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
						return true;
					}
					return false;
				}
			});
		} else if (getItemViewType(position) == 2) {
			final AddViewHolder holder = (AddViewHolder) holder_;
			// The add row only opens the exercise picker; AddStepCallback inserts the new step.
			holder.itemView.setOnClickListener(v -> showAddDialog(holder, v));
		} else {
			final StepViewHolder holder = (StepViewHolder) holder_;
			// Steps start at position 1, after the header.
			final TrainingPlan.PlanEntry entry = day.exercises.get(position - 1);
			entry.exercise.bindView(holder.icon);
			holder.title.setText(entry.exercise.title);

			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(StatisticsHelper.formatTime(entry.seconds));

			// Tapping the icon, title or duration opens the same duration picker for this entry.
			View.OnClickListener showRepeatDialog = v -> showRepeatDialog(entry, holder, v);

			holder.icon.setOnClickListener(showRepeatDialog);
			holder.title.setOnClickListener(showRepeatDialog);
			holder.subtitle.setOnClickListener(showRepeatDialog);
			holder.removeButton.setOnClickListener(v -> removeStep(holder, v));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (1 == viewType)
			return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_header, parent, false));
		if (2 == viewType)
			return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drilldown_layout, parent, false));
		return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_step, parent, false));
	}

	/**
	 * watcher remembers the TextWatcher attached on the last bind so it can be detached before a
	 * new one is added.
	 */
	static class TitleViewHolder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final AppCompatEditText titleField;
		TextWatcher watcher;

		TitleViewHolder(View itemView) {
			super(itemView);

			icon = itemView.findViewById(R.id.image);
			titleField = itemView.findViewById(R.id.title);
		}
	}

	static class AddViewHolder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView label;

		AddViewHolder(View itemView) {
			super(itemView);

			icon = itemView.findViewById(R.id.image);
			label = itemView.findViewById(R.id.title);
		}
	}

	static class StepViewHolder extends RecyclerView.ViewHolder {
		final AnimatedImageView icon;
		final TextView title;
		final TextView subtitle;
		final View removeButton;

		public StepViewHolder(View itemView) {
			super(itemView);

			icon = itemView.findViewById(R.id.image);
			title = itemView.findViewById(R.id.title);
			subtitle = itemView.findViewById(R.id.subtitle);
			removeButton = itemView.findViewById(R.id.button_remove);
		}
	}

	/**
	 * Base callback with no-op methods. Each picker callback overrides only the one it handles, as
	 * AddStepCallback and RepeatEditCallback do.
	 */
	public static class PlanEditListener {
		public void onRepeatSelected(int repeat) {
		}

		public void onExercisePicked(Exercise exercise) {
		}

		public void onImageSelected(String image) {
		}
	}
}
