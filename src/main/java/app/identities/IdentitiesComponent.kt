package app.identities

import app.backup.ItemRepository2
import app.di2.AppComponent
import app.repository.UserIdentityRepository
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import app.sync4.IdentitiesRepositoryHolder

/** The identity list's subcomponent: its view model over the app graph, beside the selection's. */
class IdentitiesComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: IdentitiesFragment) {
        val belrivelManager = (appComponent as app.di2.AppComponentImpl).syncComponent.belrivelManager
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(belrivelManager) },
            IdentitiesViewModel::class.java to {
                IdentitiesViewModel(appComponent.apiClient(), IdentitiesRepositoryHolder(UserIdentityRepository(ItemRepository2(appComponent.realmConfiguration()))))
            },
        )
    }
}

fun AppComponent.plus(module: IdentitiesFragment.FragmentModule): IdentitiesComponent = IdentitiesComponent(this)
