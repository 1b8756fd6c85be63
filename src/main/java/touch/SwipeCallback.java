/*
 * Lets an ItemTouchHelper drag rows up and down, but only rows whose view type is 0, and only onto
 * other type-0 rows. Each accepted step is passed to a Listener as two binding-adapter positions,
 * and the listener reorders the data. onMove returns true, so ItemTouchHelper treats every step as
 * done and keeps dragging from the new place.
 */
package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows of view type 0 up and down among each other and reports each move to the listener.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public interface Listener {
        void onItemMoved(RecyclerView recyclerView, int from, int to);
    }

    private final Listener listener;

    public SwipeCallback(Listener listener, int swipeDirs) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any other view type gets no drag directions, so for example a row of type 1 cannot be
        // picked up at all.
        return viewHolder.getItemViewType() == 0 ? super.getDragDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return target.getItemViewType() == 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        listener.onItemMoved(recyclerView, viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
