package util.time

import java.time.Instant

object EpochClock {
    /**
     * Whole seconds since the Unix epoch; Instant.epochSecond floors the fraction.
     */
    @JvmStatic
    fun epochSeconds(): Long = Instant.now().epochSecond

    /** The same, under the name the device request (sync3) calls it. */
    @JvmStatic
    fun nowSeconds(): Long = epochSeconds()
}
