/*
 * Turns left and right swipes on rows into a sideways scroll of the row's own view that reveals up
 * to 100 dp, and never lets a swipe complete. onChildDraw works in two phases that share the
 * fields. While the finger drags, it scrolls from where the swipe started. After release, it
 * scales the scroll down as ItemTouchHelper animates dX back and resets the other visible rows.
 */
package app.devices2

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeToRevealCallback(val fragment: DevicesFragment) : ItemTouchHelper.Callback() {

        /**
         * 100 dp in pixels, e.g. 200 at density 2.0; this is the furthest a row may scroll.
         */
        val maxScrollX = (100f * fragment.requireContext().resources.displayMetrics.density).toInt()
        var initialScrollX = 0
        var scrollOnStart = 0
        var initialDx = 0
        var isSwiping = false

        /**
         * Keeps a row's final scroll within 0 to maxScrollX once ItemTouchHelper is done with it.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val itemView = viewHolder.itemView
            if (itemView.scrollX > maxScrollX) {
                itemView.scrollTo(maxScrollX, 0)
            } else if (itemView.scrollX < 0) {
                itemView.scrollTo(0, 0)
            }
        }

        /**
         * Thresholds of Int.MAX_VALUE mean no distance or fling ever counts as a finished swipe,
         * so the row is never removed and onSwiped has nothing to do.
         */
        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
            return Int.MAX_VALUE.toFloat()
        }

        override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
            return Int.MAX_VALUE.toFloat()
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            val scrollX: Int

            // dX is 0 on the first draw of a swipe, so the row's current scroll is saved; a drag
            // on a half-open row carries on from there.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX == 0f) {
                initialScrollX = itemView.scrollX
                isSwiping = true
            }

            if (isCurrentlyActive) {
                // Dragging left gives a negative dX, widening the reveal: a start of 50 with dX
                // -100 gives 150, which is then clamped to 0..maxScrollX.
                scrollX = initialScrollX + (-dX).toInt()
                when {
                    scrollX > maxScrollX -> itemView.scrollTo(maxScrollX, 0)
                    scrollX < 0 -> itemView.scrollTo(0, 0)
                    else -> itemView.scrollTo(scrollX, 0)
                }
            } else {
                // On the first draw after release, the scroll and dX at that moment are saved as
                // the base for the settle animation.
                if (isSwiping) {
                    isSwiping = false
                    scrollOnStart = itemView.scrollX
                    initialDx = dX.toInt()
                }
                // As dX returns to 0 the scroll shrinks in proportion: base 150, initialDx -150
                // and dX -50 give 50. A row already at maxScrollX is skipped and stays open.
                if (itemView.scrollX < maxScrollX && initialDx != 0) {
                    itemView.scrollTo((scrollOnStart * dX / initialDx).toInt(), 0)
                }
                val position = viewHolder.adapterPosition

                // Close every other revealed row.
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (position != recyclerView.getChildAdapterPosition(child)) {
                        child?.scrollTo(0, 0)
                    }
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, dX: Int) {}
    }
