package account.detail

import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.repository.UserAccountRepository
import app.repository.UserItemRepository
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/**
 * The login detail's subcomponent, hand-written in the generated style: builds the screen's view
 * model factory (its own view model) from the app graph's bindings. The detail base's
 * [app.ui.folders.FolderListViewModel] comes from the base's own factory.
 */
class DaggerFragmentComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: UserAccountDetailFragment) {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as AppComponentImpl).syncComponent
        fragment.dataStore = appComponent.settings()
        fragment.mapFactory = MultiProviderViewModelFactory(mapOf<Class<out androidx.lifecycle.ViewModel?>, Provider<androidx.lifecycle.ViewModel>>(
            UserAccountViewModel::class.java to Provider {
                UserAccountViewModel(
                    UserAccountRepository(app.backup.UserAccountRepository(config)),
                    UserItemRepository(app.backup.FolderRepository2(config)),
                    sync.casbinManager,
                    sync.peerSyncCoordinator,
                    sync.vaultExporter,
                    sync.passwordSecurityReporter,
                )
            },
        ))
    }

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun fragmentModule(module: UserAccountDetailFragment.FragmentModule) = this

        fun build() = DaggerFragmentComponent(appComponent!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
