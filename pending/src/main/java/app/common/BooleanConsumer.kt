package app.common

/**
 * Reports true for every accepted value and ignores the value. A null callback does nothing.
 */
class BooleanConsumer<T>(private val onResult: ((Boolean) -> Unit)?) : fb.c_2<db.b_2> {
	override fun accept(it: db.b_2) {
		onResult?.invoke(true)
	}
}
