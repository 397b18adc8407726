/*
 * Builds ConfirmAccountArgs from a SavedStateHandle while the view model is constructed, so a
 * missing or null argument fails construction instead of surfacing later. Each key is first
 * checked for presence, then read and checked for null, in a fixed order. The first failing key
 * throws IllegalArgumentException, and later keys are not examined. args is assigned only on the
 * innermost path, once all five values have been read.
 */
package confirmaccount

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

class ConfirmAccountArgsLoader(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Always set once init finishes; if any argument is invalid the constructor throws, so no
     * instance exists with args unset.
     */
    val args: ConfirmAccountArgs

    init {
        val handle = savedStateHandle
        var email: String
        var sessionToken: String
        var existing: Boolean
        var isCall: Boolean
        var timeOut: Int

        // A key absent from the handle and a key present but holding null give different messages,
        // so the two cases can be told apart in a crash report.
        if (!handle.contains("email")) {
            throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
        }

        val emailVal = handle.get<String>("email")
        if (emailVal == null) {
            throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        } else {
            email = emailVal
            if (!handle.contains("sessionToken")) {
                throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
            }

            val tokenVal = handle.get<String>("sessionToken")
            if (tokenVal == null) {
                throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
            } else {
                sessionToken = tokenVal
                if (!handle.contains("existing")) {
                    throw IllegalArgumentException("Required argument \"existing\" is missing and does not have an android:defaultValue")
                }

                // Boolean and Int arguments have no null form, so a stored null is rejected with a
                // type-specific message rather than defaulting to false or zero.
                val existingVal = handle.get<Boolean>("existing")
                if (existingVal == null) {
                    throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
                } else {
                    existing = existingVal
                    if (!handle.contains("isCall")) {
                        throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
                    }

                    val isCallVal = handle.get<Boolean>("isCall")
                    if (isCallVal == null) {
                        throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
                    } else {
                        isCall = isCallVal
                        if (!handle.contains("timeOut")) {
                            throw IllegalArgumentException("Required argument \"timeOut\" is missing and does not have an android:defaultValue")
                        }

                        val timeOutVal = handle.get<Int>("timeOut")
                        if (timeOutVal == null) {
                            throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
                        } else {
                            timeOut = timeOutVal
                            // Passes timeOut third to match the constructor order, which differs
                            // from the order the keys are read; e.g. email "a", token "t",
                            // existing true, isCall false and timeOut 30 become
                            // ConfirmAccountArgs("a", "t", 30, true, false).
                            args = ConfirmAccountArgs(email, sessionToken, timeOut, existing, isCall)
                        }
                    }
                }
            }
        }
    }
}
