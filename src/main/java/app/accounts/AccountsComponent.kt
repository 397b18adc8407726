package app.accounts

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import app.sync4.AccountRepositoryHolder3
import app.sync4.AccountRepositoryHolder4
import app.sync4.AccountRepositoryImplHolder
import app.sync4.AccountRepositoryProvider2
import app.sync4.AccountRepositoryWrapper
import javax.inject.Provider

/** The password health audit's subcomponent (`appComponent.plus(AccountsFragment.FragmentModule())`). */
class AccountsComponent(private val appComponent: AppComponent) {

    fun inject(fragment: AccountsFragment) {
        val accounts = app.repository.UserAccountRepository(app.backup.UserAccountRepository(appComponent.realmConfiguration()))
        fragment.imageLoader = appComponent.settings()
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(SecurityViewModel::class.java to Provider<ViewModel> {
            SecurityViewModel(AccountRepositoryHolder4(accounts), AccountRepositoryWrapper(accounts), AccountRepositoryImplHolder(accounts),
                AccountRepositoryProvider2(accounts), AccountRepositoryHolder3(accounts))
        }))
    }
}
