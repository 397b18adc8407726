/*
 * Reads the existing-account screen's five arguments from a SavedStateHandle once, during
 * construction, and exposes them as one SignupExistingAccountFragmentArgs value. Each argument is
 * checked in a fixed order (existing, isCall, timeOut, email, sessionToken), first for presence
 * and then for a non-null value. The first failure throws IllegalArgumentException and ends
 * construction, so no instance exists with partial arguments. The keys are the same strings that
 * the two directions classes in this package write into their Bundles.
 */
package signup.existing

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

class SignupExistingAccountFragmentArgsFactory(savedStateHandle: SavedStateHandle): BaseViewModel() {

    /**
     * Assigned only at the end of init; every other path through init throws first.
     */
    public val args: SignupExistingAccountFragmentArgs
    /**
     * Returns the same instance as args.
     */
    val account: SignupExistingAccountFragmentArgs get() = args

    init {
        // The contains check separates a missing key from a key stored with a null value, so each
        // case gets its own message.
        if (!savedStateHandle.contains("existing")) {
            throw IllegalArgumentException("Required argument \"existing\" is missing and does not have an android:defaultValue")
        } else {
            val existing: Boolean = savedStateHandle.get<Boolean>("existing") ?: throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
            if (!savedStateHandle.contains("isCall")) {
                throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
            } else {
                val isCall: Boolean = savedStateHandle.get<Boolean>("isCall") ?: throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
                // For example, a handle with existing=true and isCall=false but no timeOut key
                // fails here with the timeOut message, and email is never read.
                if (!savedStateHandle.contains("timeOut")) {
                    throw IllegalArgumentException("Required argument \"timeOut\" is missing and does not have an android:defaultValue")
                } else {
                    val timeOut: Int = savedStateHandle.get<Int>("timeOut") ?: throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
                    if (!savedStateHandle.contains("email")) {
                        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
                    } else {
                        val email: String = savedStateHandle.get<String>("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                        if (!savedStateHandle.contains("sessionToken")) {
                            throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
                        } else {
                            val sessionToken: String = savedStateHandle.get<String>("sessionToken") ?: throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
                            // Reached only when all five checks pass; named arguments keep each
                            // value on the right parameter even though the constructor's order
                            // differs from the directions' order.
                            this.args = SignupExistingAccountFragmentArgs(
                                existing = existing,
                                isCall = isCall,
                                timeOut = timeOut,
                                email = email,
                                sessionToken = sessionToken
                            )
                        }
                    }
                }
            }
        }
    }
}
