/*
 * Holds the cursor state used while filling a list with item views. When scrapList is set, views
 * come only from that list, and currentPosition jumps to the nearest remaining scrap position.
 * When it is not set, the recycler supplies the view at currentPosition, and the position then
 * moves on by itemDirection. Callers set the fields directly before each pass.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutCursor {
    public int offset;
    public int availableSpace;
    public int extraSpace;
    public int visibleCount;
    public int lastScrollDelta;
    public int itemDirection;
    public int layoutDirection;
    public int currentPosition;
    public int scrollingOffset;
    public List scrapList;
    public boolean isPreLayout;
    public boolean available;

    // Moves currentPosition to the closest scrap item ahead in the item direction, or -1 if none is left.
    public final void updatePositionToNearest(View ignored) {
        int size = this.scrapList.size();
        int bestDistance = Integer.MAX_VALUE;
        View closest = null;

        for (int index = 0; index < size; ++index) {
            View child = ((ChildRecord) this.scrapList.get(index)).itemView;
            RecyclerLayoutParams params = (RecyclerLayoutParams) child.getLayoutParams();
            // The view just handed out and any removed holders are skipped.
            if (child != ignored && !params.viewHolder.isRemoved()) {
                // Multiplying by the direction makes items behind the cursor negative. With the
                // cursor at 5 and direction 1, position 7 gives 2 and position 3 gives -2, which
                // is skipped. With direction -1, position 3 gives 2.
                int distance = (params.viewHolder.getLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (distance >= 0 && distance < bestDistance) {
                    closest = child;
                    // A distance of 0 cannot be beaten, so the search stops there.
                    if (distance == 0) {
                        break;
                    }

                    bestDistance = distance;
                }
            }
        }

        if (closest == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((RecyclerLayoutParams) closest.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    public final View nextViewFromRecycler(Recycler recycler) {
        List scrapList = this.scrapList;
        if (scrapList != null) {
            int size = scrapList.size();

            for (int index = 0; index < size; ++index) {
                View child = ((ChildRecord) this.scrapList.get(index)).itemView;
                RecyclerLayoutParams params = (RecyclerLayoutParams) child.getLayoutParams();
                // Only an exact position match is returned. The cursor then moves to the nearest
                // other scrap item.
                if (!params.viewHolder.isRemoved() && this.currentPosition == params.viewHolder.getLayoutPosition()) {
                    this.updatePositionToNearest(child);
                    return child;
                }
            }

            // With scrap in use, a position with no matching scrap view returns null, and the
            // recycler is not asked.
            return null;
        } else {
            // Without scrap, the recycler creates or reuses the view at this position.
            View view = recycler.getViewForPosition(this.currentPosition);
            this.currentPosition += this.itemDirection;
            return view;
        }
    }
}
