package app.sync4

import app.model.Workspace
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmConfiguration

/** The vault's logins for the login list. */
class AccountRepositoryProvider(private val realmConfiguration: RealmConfiguration) {

    /** The logins by uuid (the login lookup of UpdateCompanyVaultStatusCompletable). */
    @JvmField val userAccountRepository = app.repository.UserAccountRepository(app.backup.UserAccountRepository(realmConfiguration))

    /** The not-deleted logins of one folder, as detached copies (the account-link sheet). */
    fun execute(folderUuid: String): io.reactivex.rxjava3.core.Single<List<Workspace>> = io.reactivex.rxjava3.core.Single.fromCallable {
        Realm.getInstance(realmConfiguration).use { realm ->
            realm.copyFromRealm(realm.where(Workspace::class.java).equalTo("userItem.deleted", false)
                .equalTo("userItem.folderItem.uuid", folderUuid).findAll())
        }
    }

    /**
     * The logins list: the logins that are not deleted (archived ones included: the list filters
     * them), as detached copies; only those of [folderUuid] while the lists' folder filter is set.
     */
    fun fetchWorkspacesAccounts(folderUuid: String): Single<List<Workspace>> = Single.fromCallable {
        Realm.getInstance(realmConfiguration).use { realm ->
            val query = realm.where(Workspace::class.java).equalTo("userItem.deleted", false)
            if (folderUuid.isNotEmpty()) query.equalTo("userItem.folderItem.uuid", folderUuid)
            realm.copyFromRealm(query.findAll())
        }
    }
}
