/*
 * Duration-picker callback that stores the chosen seconds as the adapter's default for new steps
 * and on the edited entry, then rebinds that row to show the new time.
 */
package app.ui.adapters;

import app.resources.TrainingPlan;

class RepeatEditCallback extends PlanEditAdapter.PlanEditListener {
	final PlanEditAdapter adapter;
	final TrainingPlan.PlanEntry entry;
	final PlanEditAdapter.StepViewHolder holder;

	RepeatEditCallback(PlanEditAdapter adapter, TrainingPlan.PlanEntry entry, PlanEditAdapter.StepViewHolder holder) {
		this.adapter = adapter;
		this.entry = entry;
		this.holder = holder;
	}

	@Override
	public void onRepeatSelected(int sec) {
		adapter.repeat = sec;
		entry.seconds = adapter.repeat;
		adapter.notifyItemChanged(holder.getBindingAdapterPosition());
	}
}
