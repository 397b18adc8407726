/*
 * Holds two shared constants: a Long from RangeFactory.create over the bounds 0 to 2147483647
 * twice, and an empty BlockScope block.
 */
package app.bounds

import app.ranges.RangeFactory
import app.scope.BlockScope

object RangeConstants {
    @JvmField
    val fullRange: Long = RangeFactory.create(
        0.toInt(), 2147483647.toInt(), 0.toInt(), 2147483647.toInt()
    )

    @JvmField
    val emptyBlock: BlockScope.() -> Unit = {}
}
