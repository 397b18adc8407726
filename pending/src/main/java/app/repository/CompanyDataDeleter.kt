/*
 * Removes every record tied to one company. It queries accounts, tags, links and two-factor
 * entries from four repository realms, each filtered on userItem.profile.companyUuid. It also
 * looks up the profile whose mimeType equals the given uuid. The results and the profile go to
 * CompanyDeleteTransaction, which runs on the injected realmConfiguration. Afterwards the
 * company's own realm, built by realmConfigurationFactory from the same uuid, is emptied with
 * RealmCloseTransaction.
 */
package app.repository

import app.backup.CompanyStore
import app.backup.FolderRepository2
import app.backup.LinkedItemRepository
import app.backup.UserAccountRepository
import app.backup.UserNoteRepository
import app.domain.ProfileRepository
import app.model.Tag
import app.model.UserAccount
import app.model.UserLink
import app.model.UserTwofa
import app.realm.RealmConfigurationFactory
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

class CompanyDataDeleter
    @Inject
    constructor(
        val realmConfigurationFactory: RealmConfigurationFactory,
        val realmConfiguration: RealmConfiguration,
        val profileRepository: ProfileRepository,
        val userAccountsDao: UserAccountRepository,
        val userCreditCardDao: CompanyStore,
        val userNotesDao: UserNoteRepository,
        val userTwofaDao: LinkedItemRepository,
        val userItemDao: FolderRepository2,
    ) {
        fun deleteCompanyData(uuid: String?) {
            val accountsRealm = Realm.getInstance(userAccountsDao.realmConfiguration)
            // The filter follows the userItem to profile link, so only objects whose item belongs
            // to a profile with this companyUuid are kept.
            val companyAccounts = accountsRealm.where(UserAccount::class.java).findAll()
                .where().equalTo("userItem.profile.companyUuid", uuid).findAll()
            val tagsRealm = Realm.getInstance(userCreditCardDao.configuration)
            val companyTags = tagsRealm.where(Tag::class.java).findAll()
                .where().equalTo("userItem.profile.companyUuid", uuid).findAll()
            val linksRealm = Realm.getInstance(userNotesDao.realmConfig)
            val companyLinks = linksRealm.where(UserLink::class.java).findAll()
                .where().equalTo("userItem.profile.companyUuid", uuid).findAll()
            val twofaRealm = Realm.getInstance(userTwofaDao.realmConfiguration)
            val companyTwofa = twofaRealm.where(UserTwofa::class.java).findAll()
                .where().equalTo("userItem.profile.companyUuid", uuid).findAll()
            // A null company is allowed here; the transaction logs a warning for it instead of
            // deleting.
            val company = profileRepository.getProfiles().firstOrNull { it.mimeType == uuid }
            // Delete the company's items and the company itself
            try {
                Realm.getInstance(realmConfiguration).use { realm ->
                    realm.executeTransaction(CompanyDeleteTransaction(companyAccounts, companyTwofa, companyTags, companyLinks, this, uuid, company))
                }
            } finally {
                // These four instances are closed only in finally, after the transaction, because
                // the results passed to it are live views on them. They are also closed if the
                // transaction throws.
                accountsRealm.close()
                tagsRealm.close()
                linksRealm.close()
                twofaRealm.close()
            }
            // Clear the company's own realm and close it
            val companySpecificRealm = Realm.getInstance(realmConfigurationFactory.create(uuid))
            companySpecificRealm.executeTransaction(RealmCloseTransaction())
            companySpecificRealm.close()
        }
    }
