package app.autofill3

import app.model.Workspace
import app.preferences.UserPreferences
import app.repository.UserAccountRepository
import autofill2.AutofillCipher
import com.selrovel.core.utils.casbin.CasbinManager
import app.common.StringUtils
import javax.inject.Inject

class AutofillCipherProviderImpl @Inject constructor(
    private val preferencesManager: UserPreferences,
    private val userAccountRepository: UserAccountRepository,
    private val casbinManager: CasbinManager
) : AutofillCipherProvider {

    override suspend fun getLoginAutofillCiphers(url: String): List<AutofillCipher.Login> =
        getUnlockedUserAccountOrEmpty(url)
            .map { userAccount ->
                val hasTwoFactor = userAccount.twoFactAuthToken.isNotEmpty()
                // An empty base name falls back to the nickname, then to an empty string, the same
                // rule the filter uses.
                val name = userAccount.baseName.ifEmpty {
                    userAccount.account?.nickname ?: ""
                }
                AutofillCipher.Login(
                    id = userAccount.rawUuid,
                    name = name,
                    password = userAccount.sourceKey,
                    username = userAccount.username,
                    hasTwoFactor = hasTwoFactor
                )
            }

    /**
     * Cards are not offered to forms in this version: the request handler builds login partitions
     * only, and the data builder gives card fields no values.
     */
    override suspend fun getAutofillCardCiphers(): List<AutofillCipher.Card> = emptyList()

    /**
     * Returns the unlock-expiry preference, so true makes every lookup return an empty list.
     */
    override fun isAutofillEnabled(): Boolean = preferencesManager.isAutofillUnlockExpired

    suspend fun getUnlockedUserAccountOrEmpty(searchLike: String): List<Workspace> {
        // The empty filter loads every account, and matching by search text happens in memory
        // below.
        val accounts = userAccountRepository.getAccounts("")
        // True means no accounts are returned.
        val result = if (isAutofillEnabled()) {
            null
        } else {
            accounts
        }
        return if (result != null) {
            // Keep entries matching by name or url that are permitted, active, visible and not shared
            result.filter { (StringUtils.like(searchLike, it.baseName.ifEmpty { it.account?.nickname ?: "" }) || StringUtils.like(searchLike, it.url)) && casbinManager.hasPermission(it.account?.folderItem) && it.isActive && it.account?.hidden == false && it.account?.shared == false }
        } else {
            emptyList()
        }
    }
}
