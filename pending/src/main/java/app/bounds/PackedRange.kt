package app.bounds

abstract class PackedRange {
    /**
     * Both 32-bit halves are zero, so packed is always 0L.
     */
    @JvmField
    val packed: Long = (0.toLong() shl 32) or (0.toLong() and 0xffffffffL)

    init {
        // Makes sure the shared range constants are initialized along with this class
        RangeConstants.fullRange
    }
}
