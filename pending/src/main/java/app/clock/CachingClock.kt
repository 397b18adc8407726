package app.clock

import deviceclock.DeviceClock
import kronos.KronosClock
import ntp.KronosClockImpl
import timesource.Clock
import timesource.ClockSnapshot

/**
 *  A [CachingClock] is a [Clock] that first tries to return a cached trusted time.
 *  If no trusted time is available, it will then return time based on the value of the
 *  [fallbackClock].
 */
class CachingClock(cache: KronosClockImpl, fallbackClock: DeviceClock) :
    Clock by fallbackClock {

    /**
     * Members not overridden here are delegated to fallbackClock.
     */
    val cache: KronosClock = cache
    val fallbackClock: Clock = fallbackClock

    /**
     * A cached snapshot wins; the fallback snapshot always carries null as its second value.
     */
    fun currentSnapshot(): ClockSnapshot = cache.cache ?: ClockSnapshot(fallbackClock.currentTime(), null)

    override fun currentTime() = currentSnapshot().time

    /**
     * Shuts down only the cache; fallbackClock is left as is.
     */
    fun shutdown() = cache.shutdown()
}
