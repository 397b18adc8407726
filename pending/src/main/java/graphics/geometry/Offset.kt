/*
 * Unpacks x and y from offsets stored as a Long, with x's float bits in the high 32 bits and y's
 * in the low 32.
 */
package graphics.geometry

object Offset {
    val zero = 0

    init {
        // packed values for the zero and infinite offsets are not kept
        OffsetFactory.pack(0.0f, 0.0f)
        OffsetFactory.pack(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    }

    /**
     * The comparison is done on the Long, so NaN bit patterns match even though NaN floats never
     * compare equal.
     */
    val unspecified = OffsetFactory.pack(Float.NaN, Float.NaN)

    val Long.x: Float
        inline get() { return if (this == unspecified) error("Offset is unspecified") else Float.fromBits((this shr 32).toInt()) }


    val Long.y: Float
        inline get() { return if (this == unspecified) error("Offset is unspecified") else Float.fromBits((this and 0xFFFFFFFF).toInt()) }
}
