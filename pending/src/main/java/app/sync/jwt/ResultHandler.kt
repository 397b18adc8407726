package app.sync.jwt

import app.avatar.LinkAccountViewModel
import app.backup2.AccountObservable
import app.common.AppLogger
import app.core.util.ProfileDao
import app.devices2.DevicesViewModel
import app.images.ListItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.CancellableContinuation
import io.reactivex.functions.Consumer
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * kind selects the owner and payload: 0 a SearchViewModel with items, 2 a DevicesViewModel with an
 * error, others a LinkAccountViewModel with accounts.
 */
class ResultHandler(val owner: Any, val kind: Int) : Consumer<Any?>, OnCompleteListener<Any?> {

    override fun accept(obj: Any?) {
        val obj2: Any = owner
        when (kind) {
            0 -> {
                val list = obj as List<ListItem>
                val viewModel = obj2 as SearchViewModel
                viewModel.items.setValue(list)
                // The timer starts only once; later loads reuse it, and it ticks immediately and
                // then every 1000 ms.
                if (viewModel.totpTimer == null) {
                    val timer = Timer("TOTP Timer")
                    viewModel.totpTimer = timer
                    timer.scheduleAtFixedRate(app.sync.jwt.TotpTickTask(), 0, 1000)
                }
            }
            2 -> {
                AppLogger.logException(
                    ("${ProfileDao.tagOf(obj2 as DevicesViewModel)}::savePeripheral error"),
                    obj as Throwable
                )
            }
            else -> {
                val list = obj as List<*>
                val accounts = (obj2 as LinkAccountViewModel).accounts
                val arrayList = ArrayList<AccountObservable>()
                for (item in list) {
                    val observable = item as AccountObservable
                    val account = observable.account
                    // Only accounts that are present and not open are kept.
                    if (account != null && !account.isOpen()) {
                        arrayList.add(observable)
                    }
                }
                accounts.setValue(arrayList.toList())
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first, then cancellation; only a successful, uncancelled task
        // resumes with its result.
        val exception: Exception? = task.exception
        val continuation = owner as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resume(task.result)
            return
        }
        continuation.resumeWithException(exception)
    }
}
