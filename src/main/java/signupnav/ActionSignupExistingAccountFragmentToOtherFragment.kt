package signupnav

/**
 * The existing-account screen's second choice: on to confirming a new account, with the same five
 * arguments (nothing else builds that direction).
 */
typealias ActionSignupExistingAccountFragmentToOtherFragment =
    signup.existing.ActionSignupExistingAccountFragmentToConfirmNewAccountCreationFragment
