/*
 * Base broadcast receiver that carries an atomic registered flag, false at start.
 */
package app.receiver

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

abstract class OneShotReceiver : BroadcastReceiver() {
    val registered: AtomicBoolean = AtomicBoolean(false)
}
