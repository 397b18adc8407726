/*
 * Holds the recent list, the pending flag and the TOTP tick for RecentFragment, and owns the work
 * that feeds them. fetchRecent loads items off the main thread, UpdateItemsCountEvent on the bus
 * triggers reloads, and a Timer started by ListUpdater posts ticks through RefreshTask. onCleared
 * unregisters from the bus, disposes both subscriptions and cancels the timer.
 */
package recent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import app.core.util.LogTags
import app.common.AppLogger
import app.data.RecentItemsCallable
import app.events.UpdateItemsCountEvent
import app.images.ListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class RecentViewModel @Inject constructor(
    val recentModel: RecentRepository,
    val eventBus: EventBus
) : ViewModel() {

    /**
     * Created by ListUpdater on its first emission and null until then.
     */
    var refreshTimer: Timer? = null

    var fetchSubscription: Disposable? = null

    var pendingSubscription: Disposable? = null

    val timerElapsed = MutableLiveData<Boolean>()

    val recentItems = MutableLiveData<List<ListItem>>()

    val hasItems = MutableLiveData<Boolean>()


    init {
        // eventBus.register runs only when eventBus.isRegistered(this) is false.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
        fetchSubscription?.let { it.dispose() }

        pendingSubscription?.let { it.dispose() }

        refreshTimer?.cancel()
    }

    fun fetchRecent(){
        // Runs RecentItemsCallable on the io scheduler and delivers on the main thread, so the
        // result can be set with setValue.
        val single = Single.create(RecentItemsCallable(recentModel.listItemMapper)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        fetchSubscription = single.subscribe(Consumer<List<ListItem>> {
                recentItems.setValue(it)
            }, Consumer<Throwable> {
                AppLogger.logException(LogTags.tag(this) + "::fetchRecent error", it)
            })
    }

    @Subscribe
    fun onUpdateItemsCountEvent(updateItemsCountEvent: UpdateItemsCountEvent) {
        fetchRecent()
    }

    inner class RefreshTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread, so postValue is used; setValue is main-thread only.
            timerElapsed.postValue(true)
        }
    }
}
