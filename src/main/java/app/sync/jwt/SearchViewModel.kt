/*
 * Holds the search items, the TOTP tick signal and the resources behind them, so they survive
 * fragment view recreation.
 */
package app.sync.jwt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.images.ListItem
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class SearchViewModel @Inject constructor(searchModel: SearchModel) : ViewModel() {

    val searchModel: SearchModel = searchModel
    var searchSubscription: Disposable? = null

    val items: MutableLiveData<List<ListItem>> = MutableLiveData()
    val totpExpired: MutableLiveData<Boolean> = MutableLiveData()
    var totpTimer: Timer? = null

    /**
     * Stops the pending load and the timer thread when the view model is discarded.
     */
    override fun onCleared() {
        searchSubscription?.dispose()
        totpTimer?.cancel()
    }

    inner class TotpTickTask : TimerTask() {
        override fun run() {
            // postValue is used because the task runs on the Timer thread, where setValue would
            // throw.
            totpExpired.postValue(true)
        }
    }
}
