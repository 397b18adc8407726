/*
 * Fetches the workspaces of the folder stored in UserPreferences and publishes them through the
 * accounts LiveData. refreshList runs the fetch on the IO scheduler and delivers on the main
 * thread, handing results to AccountsUpdateConsumer and errors to FetchAccountsErrorConsumer.
 * onCleared disposes the latest subscription.
 */
package accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrovel.core.utils.casbin.CasbinManager
import app.sync4.AccountRepositoryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.model.Workspace
import app.preferences.UserPreferences

class AccountsViewModel @Inject constructor(
    val preferenceManager: UserPreferences,
    val fetchUserAccountsUseCase: AccountRepositoryProvider,
    val casbinManager: CasbinManager
) :
    ViewModel() {
    val accounts = MutableLiveData<List<Workspace>>()

    /**
     * Holds only the most recent refreshList subscription, because each call overwrites it.
     */
    var disposable: Disposable? = null

    fun refreshList() {
        disposable = fetchUserAccountsUseCase.fetchWorkspacesAccounts(preferenceManager.selectedFolderUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AccountsUpdateConsumer(this), FetchAccountsErrorConsumer(this))
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
