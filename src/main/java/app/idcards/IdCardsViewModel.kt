/*
 * Holds the id card LiveData and the fetch subscription for IdCardsFragment. onCleared disposes
 * the subscription stored in disposable, so a pending fetch stops when the view model is cleared.
 */
package app.idcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Contact
import app.preferences.UserPreferences
import app.sync4.IdCardRepositoryProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class IdCardsViewModel @Inject constructor(
    val preferencesManager: UserPreferences,
    val fetchUserIdCardsUseCase: IdCardRepositoryProvider) : ViewModel() {
    var disposable: Disposable? = null
    val cards: MutableLiveData<List<Contact>> = MutableLiveData<List<Contact>>()
    public override fun onCleared() {
        disposable?.dispose()
    }
}
