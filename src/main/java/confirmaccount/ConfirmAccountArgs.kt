/*
 * Holds the five values the account-confirmation screen is started with, and overrides equality,
 * hashing and the text form by hand over those same five fields.
 */
package confirmaccount

data class ConfirmAccountArgs(
    val email: String,
    val sessionToken: String,
    val timeOut: Int,
    val existing: Boolean,
    val isCall: Boolean
) {
    /**
     * Two instances are equal only when all five fields match; the identity check returns early
     * for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmAccountArgs) return false
        if (email != other.email) return false
        if (sessionToken != other.sessionToken) return false
        if (existing != other.existing) return false
        if (isCall != other.isCall) return false
        if (timeOut != other.timeOut) return false
        return true
    }

    /**
     * Uses the same five fields as equals, so equal instances hash alike; each step multiplies the
     * running value by 31 and adds the next field's hash, and timeOut adds its raw value.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + sessionToken.hashCode()
        result = 31 * result + existing.hashCode()
        result = 31 * result + isCall.hashCode()
        result = 31 * result + timeOut
        return result
    }

    /**
     * Lists the fields in the order email, sessionToken, existing, isCall, timeOut, which differs
     * from the constructor order.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("ConfirmNewAccountCreationFragmentArgs(email=")
            .append(email)
            .append(", sessionToken=")
            .append(sessionToken)
            .append(", existing=")
            .append(existing)
            .append(", isCall=")
            .append(isCall)
            .append(", timeOut=")
            .append(timeOut)
            .append(")")
            .toString()
    }
}
