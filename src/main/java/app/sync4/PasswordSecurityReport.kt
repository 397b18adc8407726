/*
 * Builds a Security summary of the stored accounts and passes it to the callback. The summary
 * counts all, weak, reused and old passwords and adds a score. All four repository lookups take
 * the same query value, and the score stays 0 when there are no accounts.
 */
package app.sync4

import tasks.LookupTask
import callbacks.ReaderScope
import com.selrovel.core.data.remote.metadata.Security
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PasswordSecurityReport(val accountHolder: AccountRepositoryHolder3) : LookupTask {
    /**
     * Passed unchanged to each of the four repository lookups.
     */
    val query = ""
    override fun subscribe(callback: ReaderScope.ReaderCallback) {

        var accounts = accountHolder.accountRepository.getAccounts(query)
        var passwordsOld = accountHolder.accountRepository.getOldPasswords(query)
        var passwordsWeak = accountHolder.accountRepository.getWeakPasswords(query)
        var passwordsRepeated = accountHolder.accountRepository.getReusedPasswords(query)

        var securityScore = 0f

        // Score is the share of non-weak passwords, rounded to two decimals
        if (!accounts.isEmpty()) {
            // For example, 8 accounts with 2 weak passwords give 100 * (8 - 2) / 8 = 75.0. The
            // weak list must be non-null here.
            securityScore = (100f * (accounts.size.toFloat() - passwordsWeak!!.size)) / accounts.size

            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.decimalSeparator = '.'
            val decimalFormat = DecimalFormat("#.##", symbols)

            // Locale.US symbols with a '.' separator keep the formatted text parseable by toFloat
            // on any device locale. For example, 66.6667 becomes "66.67" and then 66.67f.
            securityScore = decimalFormat.format(securityScore).toFloat()
        }

       var security = Security()
        // A null weak list counts as zero here, which only happens when there are no accounts.
        security.setWeakPasswords(passwordsWeak?.size ?: 0)
        security.setReusedPasswords(passwordsRepeated.size)
        security.setOldPasswords(passwordsOld.size)
        security.setAll(accounts.size)
        security.setScore(securityScore)
        callback.onSuccess(security)
    }
}
