/*
 * True only when N0() on the given type returns a b_2.
 */
package captured.types

import bd.b_2
import od.u0_2

internal object CapturedTypeFilter : (u0_2) -> Boolean {
	override fun invoke(type: u0_2): Boolean = type.N0() is b_2
}
