package security

/** The password rating under the restore's name (strength's). */
typealias PasswordStrengthChecker = strength.PasswordStrengthChecker
