package strength

/**
 * Rates a password from 0 (very weak) to 4 (strong): by its length, one point more when it mixes
 * at least three kinds of characters (lower case, upper case, digits, others). Shorter than 6
 * characters, or one character repeated, rates 0.
 */
class PasswordStrengthChecker {
    class Result(@JvmField val score: Int)

    fun check(password: String?): Result {
        val text = password ?: ""
        if (text.length < 6 || text.all { it == text[0] }) {
            return Result(0)
        }
        val kinds = listOf(
            text.any { it.isLowerCase() },
            text.any { it.isUpperCase() },
            text.any { it.isDigit() },
            text.any { !it.isLetterOrDigit() }
        ).count { it }
        val base = if (text.length < 8) 1 else if (text.length < 12) 2 else 3
        return Result(minOf(4, base + if (kinds >= 3) 1 else 0))
    }
}
