package app.peripheral

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import org.json.JSONObject

/** Disconnects the peripheral of this auth ki: the server is asked to deauthorize it. */
class ScanDeviceService(private val authKi: String, private val viewModel: PeripheralViewModel) :
    CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val request = JSONObject().put("ki", authKi)
        AppLogger.logOutgoing(LogTags.tag(viewModel) + " deauthPeripherals", null)
        viewModel.socket.emit(request, "deauthPeripherals")
        emitter.onComplete()
    }
}
