/*
 * Holds at most one pending insert, remove or change range and widens it while each new event of
 * the same kind touches it. A different kind, a non-touching range or any move first flushes the
 * pending range to target. Nothing else flushes, so callers must call dispatchLastEvent after
 * their last update or the final range is never delivered.
 */
package app.ui.recycler;

/**
 * Merges consecutive updates of the same kind before passing them on.
 * Pending type: 0 none, 1 inserted, 2 removed, 3 changed.
 */
public final class MergingUpdateCallback implements ListUpdateListener {
    public int type = 0;
    /**
     * Stays -1 until the first event. It is only read while type is non-zero.
     */
    public int positionStart = -1;
    public int itemCount = -1;
    public Object payload = null;
    public final ListUpdateListener target;

    public MergingUpdateCallback(androidx.recyclerview.widget.b_2 target) {
        this.target = target;
    }

    @Override
    public final void onRemoved(int start, int count) {
        // Merges when the pending removal starts inside the new removed span. Example: pending
        // remove(5,3) then remove(3,2) gives 5 in [3,5], so the result is remove(3,5).
        if (this.type == 2 && this.positionStart >= start && this.positionStart <= start + count) {
            this.itemCount += count;
            this.positionStart = start;
            return;
        }
        dispatchLastEvent();
        this.positionStart = start;
        this.itemCount = count;
        this.type = 2;
    }

    @Override
    public final void onMoved(int from, int to) {
        // Moves are never merged. The pending range is flushed first so target sees events in
        // their original order.
        dispatchLastEvent();
        target.onMoved(from, to);
    }

    @Override
    public final void onChanged(int start, int count) {
        if (type == 3) {
            int lastStart = positionStart;
            int lastCount = itemCount;
            // Overlapping or touching ranges merge into their union. Example: pending change(2,3)
            // then change(4,4): 4 ≤ 5 and 8 ≥ 2, so positionStart=2 and itemCount=max(5,8)-2=6.
            if (start <= lastStart + lastCount && (start + count) >= lastStart && payload == null) {
                positionStart = Math.min(start, lastStart);
                itemCount = Math.max(lastCount + lastStart, start + count) - positionStart;
                return;
            }
        }
        dispatchLastEvent();
        positionStart = start;
        itemCount = count;
        payload = null;
        type = 3;
    }

    @Override
    public final void onInserted(int start, int count) {
        // Merges when the new insert lands inside or right after the pending block. Example:
        // insert(4,2) then insert(6,3) gives insert(4,5).
        if (this.type == 1 && start >= this.positionStart && start <= this.positionStart + this.itemCount) {
            this.itemCount += count;
            this.positionStart = Math.min(start, this.positionStart);
            return;
        }
        dispatchLastEvent();
        this.positionStart = start;
        this.itemCount = count;
        this.type = 1;
    }

    public final void dispatchLastEvent() {
        int pendingType = this.type;
        if (pendingType == 0) {
            return;
        }
        if (pendingType == 1) {
            this.target.onInserted(this.positionStart, this.itemCount);
        } else if (pendingType == 2) {
            this.target.onRemoved(this.positionStart, this.itemCount);
        } else if (pendingType == 3) {
            this.target.onChanged(this.positionStart, this.itemCount);
        }
        // Resetting type makes a second call a no-op. positionStart and itemCount are left stale
        // until the next event overwrites them.
        this.payload = null;
        this.type = 0;
    }
}
