package autofill2

/** A field of a login form and the part of the login it takes. */
sealed class LoginField {
    abstract val field: FormField

    data class Username(override val field: FormField) : LoginField()
    data class Password(override val field: FormField) : LoginField()
}
