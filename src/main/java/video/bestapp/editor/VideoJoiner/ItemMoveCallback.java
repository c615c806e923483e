/*
 * Adapts ItemTouchHelper to the chosen-clips list. Drags in any direction are allowed for every
 * row but the first, and each move step is passed to the adapter, whose answer tells the helper
 * whether the row moved.
 */
package video.bestapp.editor.VideoJoiner;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import video.bestapp.editor.VideoJoiner.adapter.SelectedVideoAdapter;

/**
 * Drag to reorder the chosen clips. The add tile at position 0 can't be dragged, and
 * SelectedVideoAdapter.moveItem refuses it as a target; nothing is swiped.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final SelectedVideoAdapter adapter;

    public ItemMoveCallback(SelectedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = viewHolder.getAdapterPosition() == 0 ? 0
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so the helper never swipes a row.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions are read at the moment of the move; a false return leaves the dragged row
        // where it was.
        return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
