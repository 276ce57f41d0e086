/*
 * Forwards a position to notifyItemChanged on the adapter fixed at construction, so only that row
 * is rebound rather than the whole list.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes single rows of the adapter it was made for.
 */
public final class ItemChangeNotifier {
    public final RecyclerView.Adapter adapter;

    public ItemChangeNotifier(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void notifyChanged(int position) {
        adapter.notifyItemChanged(position);
    }
}
