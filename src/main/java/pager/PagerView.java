/*
 * A RecyclerView of pages laid out in a single line, whose direction is set by replacing its
 * LinearLayoutManager. It jumps or smooth-scrolls so that the target page's top or start edge
 * lines up with the edge of the list.
 */
package pager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The book's page list. A page scrolled to is shown from its top.
 */
public final class PagerView extends RecyclerView {

    public PagerView(Context context) {
        super(context);
    }

    /** 1 is vertical, 0 horizontal. */
    public final void setOrientation(int orientation) {
        // Each call installs a fresh, non-reversed manager. scrollToPage casts the manager to
        // LinearLayoutManager, so this must be called before it.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    public final void scrollToPage(int page, boolean smooth) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (!smooth) {
            layoutManager.scrollToPositionWithOffset(page, 0);
            return;
        }
        // Snapping to start lines the page's leading edge up with the list, rather than scrolling
        // only far enough to bring the page into view.
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(page);
        layoutManager.startSmoothScroll(scroller);
    }
}
