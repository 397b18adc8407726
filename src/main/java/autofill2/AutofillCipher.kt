package autofill2

/** A vault item offered to a form: a login, or a card. */
sealed class AutofillCipher {
    abstract val id: String
    abstract val name: String

    /** What the TOTP copy screen is handed after a fill: the item's uuid when it has a TOTP secret. */
    abstract fun totpSecret(): String?

    data class Login(
        override val id: String,
        override val name: String,
        val password: String?,
        val username: String?,
        val hasTwoFactor: Boolean
    ) : AutofillCipher() {
        fun autofillPassword(): String? = password

        override fun totpSecret(): String? = if (hasTwoFactor) id else null
    }

    data class Card(override val id: String, override val name: String) : AutofillCipher() {
        override fun totpSecret(): String? = null
    }
}
