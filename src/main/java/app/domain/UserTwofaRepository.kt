package app.domain

import app.model.UserItem
import app.model.UserTwofa

/**
 * The two-factor authenticators (schema UserTwofa) and their items.
 */
interface UserTwofaRepository {
    fun getTwofaByUuid(uuid: String): UserTwofa?
    fun getTwofaSecretByUuid(uuid: String): UserItem?
    fun deleteTwofa(uuid: String)
    fun saveTwofa(twofa: UserTwofa): UserTwofa
    fun getTwofaListByUser(deviceUuid: String): List<UserTwofa>
    fun getTwofaListByParent(parentUuid: String): List<UserTwofa>
    fun getTwofaByLinkedUuid(linkedUuid: String): UserTwofa?
    /** The authenticators that are not deleted (archived ones too), of one folder or, for "", of all. */
    fun getTwofaListByFolder(folderUuid: String): List<UserTwofa>
    /** The backup's name for getTwofaListByFolder. */
    fun findByFolder(folderUuid: String): List<UserTwofa> = getTwofaListByFolder(folderUuid)
}
