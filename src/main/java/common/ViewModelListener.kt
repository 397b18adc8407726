package common

import app.common.AppLogger
import app.core.util.LogTags
import app.devices2.DevicesViewModel
import io.socket.emitter.Emitter
import org.json.JSONObject

/** The devices screen's socket replies; kind 3 is connection.init.cb: a refused token's message goes to errorMessage. */
class ViewModelListener(private val viewModel: DevicesViewModel, private val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val reply = args.firstOrNull() as? JSONObject ?: return
        AppLogger.logIncoming(LogTags.tag(viewModel) + " connection.init.cb", reply)
        if (kind == 3 && !reply.optString("status").equals("success", true)) {
            viewModel.errorMessage.postValue(reply.optString("errorMessage"))
        }
    }
}
