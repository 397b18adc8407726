/*
 * View model that turns ActivityResultEvent bus events into LiveData the fragment observes, and
 * holds the preferences and autofill flag the fragment reads.
 */
package autofill3

import events.ActivityResultEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.preferences.UserPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.state.StateValue
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AutofillViewModel @Inject
constructor(val eventBus: EventBus, val preferencesManager: UserPreferences) : ViewModel() {

    val activityResult = MutableLiveData<StateValue<ActivityResultEvent>>()
    val subscriptions = CompositeDisposable()

    var isAutofillEnabled = false

    // Each event replaces the LiveData value with a new StateValue; setValue needs the main
    // thread, and @Subscribe's default mode delivers on the posting thread.
    @Subscribe
    fun onActivityResultEvent(event: ActivityResultEvent) {
        AppLogger.d(LogTags.tagFor(this) + " <--- Event ActivityResultEvent")
        activityResult.value = StateValue(event)
    }
}
