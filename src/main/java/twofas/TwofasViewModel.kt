package twofas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserTwofa
import app.preferences.UserPreferences
import usecases.TwofasHolder
import usecases.UserTwofasApiCall
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class TwofasViewModel @Inject constructor(
    private val preferenceManager: UserPreferences, private val fetchUserTwofasUseCase: TwofasHolder
) : ViewModel() {

    private var totpSubscription: Disposable? = null
    var timer: Timer? = null
    val twofas = MutableLiveData<List<UserTwofa>>()
    val refreshSignal = MutableLiveData<Boolean>()

    override fun onCleared() {
        // Disposing the subscription and cancelling the timer stop fetch callbacks and ticks after
        // the model is cleared.
        totpSubscription?.let { it.dispose() }
        timer?.cancel()
    }

    fun fetchTwofas() {
        // The folder is read on each call, so a refresh follows the current selection.
        val folderUuid = preferenceManager.selectedFolderUuid
        val userTwofasApiCall = UserTwofasApiCall(fetchUserTwofasUseCase, folderUuid)
        val scheduled = Single.create(userTwofasApiCall).subscribeOn(Schedulers.io())
        val observed = scheduled.observeOn(AndroidSchedulers.mainThread())
        totpSubscription?.dispose()
        totpSubscription = observed.subscribe(
            TwofasListConsumer<List<UserTwofa>>(this),
            FetchErrorConsumer<Throwable>(this)
        )
    }

    // Signals every tick so the shown codes are redrawn
    inner class TotpTickTask : TimerTask() {
        override fun run() {
            // Runs on the timer thread, so postValue is used. Ticks posted before the main thread
            // handles them merge into one update.
            refreshSignal.postValue(true)
        }
    }
}
