/*
 * Holds the identities LiveData and the preferences and fetch holder that IdentitiesFragment uses.
 * The fragment stores each fetch's Disposable in subscription so that onCleared can dispose it
 * when the view model is cleared.
 */
package app.identities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.model.Company
import app.preferences.UserPreferences
import app.sync4.IdentitiesRepositoryHolder
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

class IdentitiesViewModel @Inject constructor(
    val preferencesManager: UserPreferences,
    val fetchUserIdentitiesUseCase: IdentitiesRepositoryHolder
) : ViewModel() {

    var subscription: Disposable? = null

	val identities = MutableLiveData<List<Company>>()

	override fun onCleared()
	{
		val current = subscription
		// Disposes the observer stored by refreshList; skipped when no fetch has run.
		if (current != null)
		{
			current.dispose()
		}
	}
}
