package mainscreen

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.AppLogger
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import app.crypto.CryptoUtils
import org.json.JSONObject

/**
 * The device's token after the socket session came up: with one, the app's socket listeners are
 * registered, so extension connects and item requests reach the main screen.
 */
class AuthTokenHandler(private val activity: MainActivity, private val kind: Int) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (!token.isNullOrEmpty()) {
            (activity.applicationContext as MykiApp).appComponent.sessionManager().registerListeners()
        }
    }
}

/** Shows what's new in this version once, when the view model asks for it. */
class WhatsNewHandler(private val activity: MainActivity, private val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show == true) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.whats_new_message)
                .setPositiveButton(R.string.whats_new_ok, null)
                .show()
        }
    }
}

/** Shows the number of pending notifications next to the add button; none hides the badge. */
class PendingNotificationsHandler(private val activity: MainActivity, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        val badge = activity.binding?.pendingNotifications ?: return
        badge.visibility = if (count != null && count > 0) View.VISIBLE else View.GONE
        badge.text = count?.toString() ?: ""
    }
}

/** An error of the view model, as a message id, is shown on the main screen. */
class ErrorHandler(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(messageId: Int?) {
        if (messageId != null && messageId != 0) activity.showMessage(messageId)
    }
}

/** The security tab button. */
class SecurityTabClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onSecurityClick()
    }
}

/** An incoming item request that could not be read or matched is logged and dropped. */
class UserItemErrorConsumer(private val viewModel: MainViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("MainViewModel::requestUserItem error", error)
    }
}

/** The scanned scope is connected: the command succeeded. */
class ConnectSuccessConsumer(private val viewModel: MainViewModel) : Consumer<Any> {
    override fun accept(reply: Any) {
        viewModel.doCommandCount.setValue(true)
    }
}

/** Connecting the scanned scope failed. */
class ConnectErrorConsumer(private val viewModel: MainViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("MainViewModel::connect error", error)
        viewModel.doCommandCount.setValue(false)
    }
}

/** Decrypts the restored backup dump with the key read from the scanned code. */
class RestoreBackupMapper(private val viewModel: MainViewModel, private val backupKey: String) : Function<Any, Single<String>> {
    override fun apply(dump: Any): Single<String> = Single.fromCallable {
        CryptoUtils.decryptString(dump as String, CryptoUtils.decodeKey(backupKey), 0)
    }
}

/** The restore ended either way: the progress goes away. */
class RestoreFinallyAction(private val viewModel: MainViewModel) : Action {
    override fun run() {
        viewModel.cState.setValue(false)
    }
}

/** An item request from another device arrived (the view model's session state): the request sheet. */
typealias SessionStateHandler = app.main.actions.RequestDialogHandler
