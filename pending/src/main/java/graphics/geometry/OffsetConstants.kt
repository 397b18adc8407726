/*
 * Holds packed Long offsets for the origin and the NaN-marked unspecified value.
 */
package graphics.geometry

object OffsetConstants {
    val zeroIndex = 0
    val origin = OffsetPacker.pack(0.0f, 0.0f)
    val unspecified = OffsetPacker.pack(Float.NaN, Float.NaN)
}
