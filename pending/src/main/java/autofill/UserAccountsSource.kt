/*
 * Exposes the one account it was built with to autofill as a single login cipher, and reports
 * autofill as not enabled.
 */
package autofill

import app.autofill3.AutofillCipherProvider
import autofill2.LoginCipher
import com.selrovel.core.data.local.database.entities.UserAccount

class UserAccountsSource(private val currentUser: UserAccount) : AutofillCipherProvider {
    override val isAutofillEnabled: Boolean
        get() = false
    /**
     * Ignores applicationId, so every app gets the same one-item list.
     */
    override suspend fun getLoginAutofillCiphers(applicationId: String?): List<LoginCipher> =
        listOf(
            LoginCipher(
                currentUser.rawUuid,
                currentUser.accountName,
                currentUser.password,
                currentUser.username,
                false
            )
        )
}
