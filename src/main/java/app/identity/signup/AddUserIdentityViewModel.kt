package app.identity.signup

import androidx.lifecycle.MutableLiveData
import app.model.OperationScope
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.IdentitiesRepositoryProvider
import app.sync4.PasswordSecurityReporter
import app.sync4.ProfileLoader
import app.sync4.VaultExporter
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * The add-identity screen's model (the DI map builds it with these five, ProfileSessionFactory):
 * the profile the identity belongs to, the identities store, and the sync steps after a save.
 */
class AddUserIdentityViewModel @Inject constructor(
    val documentRepository: ProfileLoader,
    val identityRepository: IdentitiesRepositoryProvider,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
    var disposable: Disposable? = null
    val saveResult = MutableLiveData<Boolean>()

    // The save's sync steps under the names the success handler calls them.
    fun saveItem(scopes: List<OperationScope>, startTime: Long) = performSync(scopes, startTime)
    fun saveMetadata(metadata: List<ItemMetaData>, fromSecurity: Boolean) = postMetadata(metadata, fromSecurity)
    fun finish() = syncPeripherals()

    override fun onCleared() {
        disposable?.dispose()
    }
}
