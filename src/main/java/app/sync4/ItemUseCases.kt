/*
 * Bundles the preferences and repositories that ItemUpdateAction uses through one injected object.
 * It also holds the step that hides an item and saves a copy of it in another folder.
 */
package app.sync4

import app.common.AppLogger
import app.model.FolderItem
import app.model.UserItem
import app.preferences.UserPreferences
import app.repository.*
import app.domain.AccessListRepository
import app.domain.CreditCardsRepository
import app.domain.FolderRepository
import app.domain.UserNoteRepository
import app.domain.UserTwofaRepository
import domain.UserAccountRepository
import domain.UserIdCardRepository
import domain.UserIdentitiesRepository
import domain.UserItemRepository
import java.util.Date
import javax.inject.Inject

class ItemUseCases @Inject constructor(
    val preferencesManager: UserPreferences,
    val accessListRepository: AccessListRepository,
    val folderRepository: FolderRepository,
    val userItemRepository: UserItemRepository,

    val userAccountRepository: UserAccountRepository,
    val userTwofaRepository: UserTwofaRepository,
    val creditCardsRepository: CreditCardsRepository,
    val userNoteRepository:  UserNoteRepository,
    val userIdCardRepository: UserIdCardRepository,
    val userIdentitiesRepository: UserIdentitiesRepository,
){

    /**
     * Returns the saved copy, or null with nothing saved when the item has no account data. The
     * original and the copy get the same lastUpdated time. The copy takes newItemUuid, the
     * original's nickname as its display name, the target folder and the current date as
     * createdAt, and is neither hidden nor shared.
     */
    fun updateSharedFolder(
        newItemUuid: String,
        item: UserItem,
        folder: FolderItem
    ): UserItem?{

        AppLogger.logDebug("UpdateSharedFolderUseCase::updateFolder")

        val now = System.currentTimeMillis()

        // The original is marked shared and hidden and then saved only when a copy
        // follows.
        if (item.account == null) return null
        item.shared = true
        item.hidden = true
        item.lastUpdated = now
        // The original keeps its uuid and folder; only its flags and timestamp change.
        userItemRepository.saveItem(item)

        // A copy of the item is created in the target folder only when it has account data
        val userData = item.account
        if (userData != null) {
            val newUser = UserItem().apply {
                userUuid = newItemUuid
                displayName = item.nickname
                folderItem = folder
                lastUpdated = now
                createdAt = Date()
                hidden = false
                shared = false
                account = userData
            }
            // Returns whatever saveItem returns for the copy, so a null result here comes from the
            // repository.
            return userItemRepository.saveItem(newUser)
        }
        return null
    }
}
