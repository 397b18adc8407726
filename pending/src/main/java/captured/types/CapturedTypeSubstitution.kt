/*
 * Maps a b_2 key to its projection, turned into an out-variance projection of the same type when
 * c() is true; other keys map to null.
 */
package captured.types

import bd.b_2
import od.f0_2
import od.h0_2
import od.j0_2
import od.l0_2
import od.v0_2

internal class CapturedTypeSubstitution : h0_2() {
	override fun g(key: f0_2): j0_2? {
		val capturedType = key as? b_2 ?: return null
		val typeProjection = capturedType.a()
		return if (typeProjection.c()) {
			l0_2(
				typeProjection.type,
				v0_2.OUT_VARIANCE
			)
		} else typeProjection
	}
}
