package app.devices2

import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.socket.SocketClient
import app.sync.jwt.ResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * Handles the "scanned" socket event.
 *
 * On a successful status the received peripheral data is saved locally through a
 * [PeripheralSaveTask]; otherwise the status is logged as an error.
 */
class PeripheralScanListener(
    private val viewModel: DevicesViewModel,
    /** Identifier of the record to save. */
    private val identifier: String,
    /** The auth ki, passed to the success consumer. */
    private val key: String,
    /** The ki value, saved as the record's checksum. */
    private val keyEncrypt: String,

    /** The iv value, saved as the record's revision. */
    private val rev: String,
) : (Any?) -> Unit {
    /** Processes the event; the first argument is the JSONObject with "status" and "peripheral". */
    override fun invoke(p1: Any?) {
        val args = p1 as Array<Any?>
        SocketClient.ArgsGuard.check(args)
        val json = args[0] as JSONObject

        AppLogger.logIncoming(LogTags.tag(viewModel) + " scanned", null)

        val status = json.optString("status")
        // An empty or non-success status returns before "peripheral" is read, so nothing is saved.
        if (!TextHelpers.hasText(status) || !status.equals("success", ignoreCase = true)) {
            AppLogger.logException(LogTags.tag(viewModel) + "::onAddPeripheral error", Throwable(status))
            return
        }

        // Throws NullPointerException when a success status arrives without a "peripheral" object.
        val peripheral = json.optJSONObject("peripheral")!!
        val deps = viewModel.repository

        // rev becomes the record's revision and keyEncrypt its checksum, matching the constructor
        // order of the task.
        val task = PeripheralSaveTask(deps, identifier, peripheral, rev, keyEncrypt)
        val single = Single.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = ConsumerSingleObserver(
            PeripheralSyncConsumer<Any>(viewModel, key),
            ResultHandler(viewModel, 2)::accept,
        )
        single.subscribe(disposable)

        // Stored with the view model's disposables so the subscription can be disposed together
        // with them.
        viewModel.disposables.add(disposable)
    }
}
