package app.timing

/** The callers of this package name the one TOTP code clock. */
typealias CodeTimer = timer.CodeTimer
