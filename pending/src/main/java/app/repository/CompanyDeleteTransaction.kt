/*
 * A Realm transaction that deletes the prepared account, two-factor, tag and link results. It then
 * runs TwoFactorMigration for the company uuid in a nested transaction on the item realm. Last, it
 * deletes the company object itself, or logs a warning when none was found.
 */
package app.repository

import app.backup.TwoFactorMigration
import app.model.DocumentMetadata
import app.model.Tag
import app.model.UserAccount
import app.model.UserLink
import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import app.common.AppLogger
import app.core.util.LogTags

class CompanyDeleteTransaction(
    val accountResults: RealmResults<UserAccount>,
    val twofaResults: RealmResults<UserTwofa>,
    val creditCardResults: RealmResults<Tag>,
    val notesResults: RealmResults<UserLink>,
    val owner: CompanyDataDeleter,
    val uuid: String?,
    val company: DocumentMetadata?
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        accountResults.deleteAllFromRealm()
        twofaResults.deleteAllFromRealm()
        creditCardResults.deleteAllFromRealm()
        notesResults.deleteAllFromRealm()
        // This is a separate realm from the one passed to execute, so it opens and closes its own
        // instance.
        Realm.getInstance(owner.userItemDao.realmConfig).use { realm ->
            realm.executeTransaction(TwoFactorMigration(uuid))
        }
        if (company != null) {
            RealmObject.deleteFromRealm(company)
        } else {
            AppLogger.logWarn(LogTags.tag(owner) + "::deleteCompany Company does not exist in database")
        }
    }
}
