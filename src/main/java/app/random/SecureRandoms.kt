package app.random

import java.security.SecureRandom

/** One SecureRandom for the app's random codes and seeds. */
object SecureRandoms {
    @JvmField
    val random = SecureRandom()
}
