/*
 * View model holding the preferences and the account repository, plus the LiveData that the copy
 * handler posts its results to.
 */
package co.valrifen.android.autofillkt.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import app.model.Workspace
import app.preferences.UserPreferences
import repository.UserAccountRepository

class AutofillCopyViewModel @Inject constructor(
    val preferencesManager: UserPreferences,
    val userAccountRepository: UserAccountRepository
) : ViewModel() {
    val accountLiveData = MutableLiveData<Workspace>()
    val completedLiveData = MutableLiveData<Boolean>()
}
