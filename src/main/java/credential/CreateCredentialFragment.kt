package credential

/** The add-credential screen that MainActivity's add_account route opens: the add-login form. */
typealias CreateCredentialFragment = addaccount2.AddAccountFragment
