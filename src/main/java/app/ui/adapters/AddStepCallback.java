/*
 * Exercise-picker callback for PlanEditAdapter that appends a new step to the edited day, using
 * the adapter's current default duration.
 */
package app.ui.adapters;

import app.resources.Exercise;
import app.resources.TrainingPlan;

class AddStepCallback extends PlanEditAdapter.PlanEditListener {
	final PlanEditAdapter adapter;
	final PlanEditAdapter.AddViewHolder holder;

	AddStepCallback(PlanEditAdapter adapter, PlanEditAdapter.AddViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onExercisePicked(Exercise exercise) {
		TrainingPlan.PlanEntry step = new TrainingPlan.PlanEntry(exercise, adapter.repeat);
		adapter.day.exercises.add(step);
		// The add row's old position is where the appended step now sits.
		adapter.notifyItemInserted(holder.getBindingAdapterPosition());
	}
}
