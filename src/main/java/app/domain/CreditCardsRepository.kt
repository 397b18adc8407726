package app.domain

import app.model.Tag
import app.model.UserItem

/** The vault's credit cards (the members app.repository.CreditCardRepositoryImpl implements). */
interface CreditCardsRepository {
    fun getCreditCard(uuid: String): Tag?
    fun getCreditCardDetails(uuid: String): UserItem?
    fun findByTimestamp(timestamp: Long): List<Tag>
    fun findByProfile(profileUuid: String?): List<Tag>
    fun updateCreditCard(creditCard: Tag?): Tag
    fun findByCompany(itemUuid: String?): List<Tag>
    fun getActiveCardIds(): ArrayList<String>
    /** The cards that are not deleted (archived ones too), of one folder or, for "", of all. */
    fun loadByUuid(folderUuid: String): List<Tag>
    /** The backup's name for loadByUuid. */
    fun findByFolder(folderUuid: String): List<Tag> = loadByUuid(folderUuid)

    /** Stores a new or changed card (the add-card save's name for updateCreditCard). */
    fun save(creditCard: Tag): Tag? = updateCreditCard(creditCard)
}
