package common

import android.view.View

/** A click handler (kind 0: it takes the clicked view) in the shape DebouncedClickListener calls. */
class ClickAction(private val handler: (Any?) -> Unit, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = handler(view)
}
