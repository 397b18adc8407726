package timer

/**
 * The clock of a TOTP code: it tells the time the code is made for and how far the current
 * [PERIOD]-second window has run. [offsetSeconds] shifts the device clock.
 */
class CodeTimer @JvmOverloads constructor(val offsetSeconds: Int = 0) {

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetSeconds * 1000L

    /** Seconds elapsed in the current window, 0 until [PERIOD] - 1. */
    fun elapsedSeconds(): Int = ((currentTimeMillis() / 1000) % PERIOD).toInt()

    companion object {
        const val PERIOD = 30
    }
}
