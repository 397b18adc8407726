package co.valrifen.android.base.api

import java.util.Timer

/**
 * The running MykiService as the screens see it through `MykiApp.mykiService`: whether it should
 * stop when the app goes to the background, its session flags, and stopping it. MykiService
 * implements it.
 */
interface RunningService {
    val shouldStopService: Boolean
    val session: ServiceSession
    fun stopSelf()
}

/** Flags the main screen sets on the service's session when the app leaves or returns. */
class ServiceSession {
    @JvmField var killMyki = false
    @JvmField var timer: Timer? = null
    @JvmField var stopRequested = false
}
