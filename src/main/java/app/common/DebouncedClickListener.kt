/*
 * Forwards a click only when at least one second of elapsedRealtime has passed since the last
 * forwarded click; dropped clicks do not restart the wait.
 */
package app.common

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
	private val onClickAction: (View) -> Unit
) : View.OnClickListener {
	
	private var lastClickTime: Long = 0
	private val debounceDuration: Int = 1_000 // 1 second
	
	override fun onClick(v: View) {
		val currentTime = SystemClock.elapsedRealtime()
		if (currentTime - lastClickTime < debounceDuration) {
			return
		}
		lastClickTime = SystemClock.elapsedRealtime()
		onClickAction.invoke(v)
	}
	
}
