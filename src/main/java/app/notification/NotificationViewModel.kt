/*
 * Holds notification screen state: four injected handlers, a LiveData list of BaseRecord items,
 * and two RxJava subscriptions that callers store in fetchDisposable and requestDisposable. When
 * the view model is cleared, it disposes whichever of these subscriptions are set.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.BaseRecord
import app.sync4.LogItemHolder
import app.sync4.LogItemRepositoryHolder
import app.sync4.NotificationLogHandler
import app.sync4.SocketHolder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    val getNotificationRequestDataUseCase: NotificationLogHandler,
    val fetchNotificationsUseCase: LogItemRepositoryHolder,
    val emitRequestUserItemUseCase: SocketHolder,
    val updateLogItemUseCase: LogItemHolder
) : ViewModel() {
    val notifications = MutableLiveData<List<BaseRecord>>()
    var fetchDisposable: Disposable? = null
    var requestDisposable: Disposable? = null

    /**
     * The null checks let clearing work when no subscription was ever stored.
     */
    override fun onCleared() {
        fetchDisposable?.dispose()
        requestDisposable?.dispose()
    }
}
