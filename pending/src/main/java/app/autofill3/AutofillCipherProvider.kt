package app.autofill3

import autofill2.AutofillCipher

interface AutofillCipherProvider {
    /**
     * Null is allowed, so callers must handle an unknown state.
     */
    fun isAutofillEnabled(): Boolean?
    suspend fun getLoginAutofillCiphers(url: String): List<AutofillCipher.Login>?
}
