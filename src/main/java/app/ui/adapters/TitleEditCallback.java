package app.ui.adapters;

/**
 * The string passed to onTitleEntered is stored as program.image. The header row is then rebound
 * to show it.
 */
class TitleEditCallback extends PlanEditAdapter.PlanEditListener {
	final PlanEditAdapter adapter;
	final PlanEditAdapter.TitleViewHolder holder;

	TitleEditCallback(PlanEditAdapter adapter, PlanEditAdapter.TitleViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onTitleEntered(String title) {
		adapter.program.image = title;
		adapter.notifyItemChanged(holder.getBindingAdapterPosition());
	}
}
