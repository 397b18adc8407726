/*
 * Holds the account source and a LiveData list of Workspace entries, which the fragment both fills
 * and observes.
 */
package app.avatar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Workspace
import app.sync4.AccountRepositoryProvider
import javax.inject.Inject

class LinkAccountViewModel @Inject constructor(
    val fetchUserAccountsUseCase: AccountRepositoryProvider
) : ViewModel() {

    val accounts = MutableLiveData<List<Workspace>>()
}
