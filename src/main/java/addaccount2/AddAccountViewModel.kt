/*
 * Holds the account lists and their LiveData for the fragment, plus the load subscription, which
 * it disposes when cleared.
 */
package addaccount2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sync4.BackupJobFactory
import app.sync4.EmptyDependencyProvider
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

internal class AddAccountViewModel @Inject constructor(
        private val getDisplayAccountsUseCase: BackupJobFactory,
        private val getSearchableAccountsUseCase: EmptyDependencyProvider
) : ViewModel() {

    /**
     * Set by the fragment after subscribing, and onCleared tolerates null.
     */
    var searchSubscription: Disposable? = null

    val searchableLiveData = MutableLiveData<List<AccountItem>>()
    val accountsLiveData = MutableLiveData<List<AccountItem>>()

    /**
     * Defaults to empty, so reads before the load finishes see no items.
     */
    var searchableAccounts: List<AccountItem> = listOf()
    var displayedAccounts: List<AccountItem> = listOf()

    override fun onCleared() {
        searchSubscription?.dispose()
    }
}
