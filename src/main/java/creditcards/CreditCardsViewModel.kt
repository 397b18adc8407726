/*
 * Holds the card list the fragment observes and the subscription of its latest load; refreshList
 * reads the folder preference and use case here, and CreditCardsListConsumer posts results into
 * creditCardsLiveData.
 */
package creditcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Tag
import app.preferences.UserPreferences
import app.sync4.UserCreditCardsRepositoryHolder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class CreditCardsViewModel @Inject constructor(val preferencesManager: UserPreferences, val fetchUserCreditCardsUseCase: UserCreditCardsRepositoryHolder) : ViewModel() {

    /**
     * Holds the observer from refreshList. onCleared disposes it when the ViewModel is
     * cleared.
     */
    var subscription: Disposable? = null
    /**
     * Starts with no value, so observers are not called until the first load succeeds.
     */
    val creditCardsLiveData = MutableLiveData<List<Tag>>()

    override fun onCleared() {
        subscription?.let { it.dispose() }
    }
}
