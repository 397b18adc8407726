/*
 * Exposes an autofill check plus suspend login lookups by URL and card lookups.
 */
package app.autofill3

import autofill2.AutofillCipher

interface AutofillCipherProvider {
    fun isAutofillEnabled(): Boolean
    suspend fun getLoginAutofillCiphers(url: String): List<AutofillCipher.Login>
    suspend fun getAutofillCardCiphers(): List<AutofillCipher.Card>
}
