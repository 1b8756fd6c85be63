package app.ui.adapters;

/**
 * The string passed to onImageSelected is stored as program.image. The header row is then rebound
 * to show it.
 */
class ImageEditCallback extends PlanEditAdapter.PlanEditListener {
	final PlanEditAdapter adapter;
	final PlanEditAdapter.TitleViewHolder holder;

	ImageEditCallback(PlanEditAdapter adapter, PlanEditAdapter.TitleViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageSelected(String image) {
		adapter.program.image = image;
		adapter.notifyItemChanged(holder.getBindingAdapterPosition());
	}
}
