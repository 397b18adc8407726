package app.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Workspace
import app.sync4.AccountRepositoryHolder3
import app.sync4.AccountRepositoryHolder4
import app.sync4.AccountRepositoryImplHolder
import app.sync4.AccountRepositoryProvider2
import app.sync4.AccountRepositoryWrapper
import com.selrovel.core.data.remote.metadata.Security
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The password health audit's state: the four lists (all, weak, reused, old) and the security score.
 * AccountsFragment runs the use cases and stores their results here. The parameters are in the
 * order app.accounts.ViewModelFactory passes them.
 */
class SecurityViewModel(
    val allAccountsUseCase: AccountRepositoryHolder4,
    val weakAccountsUseCase: AccountRepositoryWrapper,
    val reusedAccountsUseCase: AccountRepositoryImplHolder,
    val oldAccountsUseCase: AccountRepositoryProvider2,
    val securityScoreUseCase: AccountRepositoryHolder3
) : ViewModel() {
    val allAccounts = MutableLiveData<List<Workspace>>()
    val weakAccounts = MutableLiveData<List<Workspace>>()
    val reusedAccounts = MutableLiveData<List<Workspace>>()
    val oldAccounts = MutableLiveData<List<Workspace>>()
    val securityScore = MutableLiveData<Security>()

    var allAccountsJob: Disposable? = null
    var weakAccountsJob: Disposable? = null
    var reusedAccountsJob: Disposable? = null
    var oldAccountsJob: Disposable? = null
    var securityScoreJob: Disposable? = null

    override fun onCleared() {
        listOf(allAccountsJob, weakAccountsJob, reusedAccountsJob, oldAccountsJob, securityScoreJob).forEach { it?.dispose() }
    }
}
