/*
 * Calls the optional callback with true each time it accepts a Disposable, and does nothing else
 * with the Disposable.
 */
package app.common

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class BooleanConsumer<T>(private val onResult: ((Boolean) -> Unit)?) : Consumer<Disposable> {
	override fun accept(it: Disposable) {
		onResult?.invoke(true)
	}
}
