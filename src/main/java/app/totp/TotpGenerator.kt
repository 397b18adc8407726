package app.totp

/** The callers of this package name the one TOTP generator. */
typealias TotpGenerator = otp.TotpGenerator
