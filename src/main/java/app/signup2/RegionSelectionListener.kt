/*
 * Handles a region spinner choice by storing the region and rebuilding the fragment's socket
 * connection. The region is saved first. Then the old socket is disconnected and a new connection
 * is built from the client's URL and options. Its events are registered, it connects, and the
 * fragment's socket listeners are registered again.
 */
package app.signup2

import android.view.View
import android.widget.AdapterView
import app.common.AppLogger
import app.core.util.tagOf
import app.socket.SocketFactory
import com.selrovel.signup.ui.verify.VerifyFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class RegionSelectionListener(val fragment: VerifyFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        region: Int,
        id: Long
    ) {
        AppLogger.logDebug(tagOf(this) + "::setupSpinnerListener Region changed to " + region)
        val viewModel = fragment.viewModel
        // runBlocking holds the calling thread until the save completes, so the reconnect below
        // starts only after the region is stored.
        runBlocking(EmptyCoroutineContext) { selectRegion(region, viewModel) }
        val socketClient = fragment.socketClient
        socketClient.disconnect()
        // The new connection is assigned before registerEvents, so the events attach to it and not
        // to the disconnected one.
        socketClient.connection = SocketFactory.create(socketClient.url, socketClient.options)
        socketClient.registerEvents(socketClient.connection)
        socketClient.connection.connect()
        fragment.socketListeners.registerListeners()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
