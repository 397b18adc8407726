/*
 * Builds the access-revoked screen's arguments from a SavedStateHandle when the view model is
 * created. It fails with IllegalArgumentException if any of the five keys is missing or holds
 * null. Each key is first checked with contains, then read and null-checked, so an absent key and
 * a stored null give different messages. The validated values are packed into the
 * AccessRevokedFragmentArgs held in args.
 */
package app.accessrevoked

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

class AccessRevokedArgsViewModel(savedStateHandle: SavedStateHandle): BaseViewModel() {
    val args: AccessRevokedFragmentArgs

    init {
        // contains separates a key that was never set from one set to null. Both cases stop
        // construction, so the view model never exists with partial arguments.
        if (!savedStateHandle.contains("email")) {
            throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
        }
        val email = savedStateHandle.get<String>("email")
            ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("sessionToken")) {
            throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
        }
        val sessionToken = savedStateHandle.get<String>("sessionToken")
            ?: throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("existing")) {
            throw IllegalArgumentException("Required argument \"existing\" is missing and does not have an android:defaultValue")
        }
        val existing = savedStateHandle.get<Boolean>("existing")
            ?: throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
        if (!savedStateHandle.contains("isCall")) {
            throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
        }
        val isCall = savedStateHandle.get<Boolean>("isCall")
            ?: throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
        if (!savedStateHandle.contains("timeOut")) {
            throw IllegalArgumentException("Required argument \"timeOut\" is missing and does not have an android:defaultValue")
        }
        val timeOut2 = savedStateHandle.get<Int>("timeOut")
            ?: throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
        // The order of the checks sets which problem is reported first: email, then sessionToken,
        // existing, isCall and timeOut.
        this.args = AccessRevokedFragmentArgs(email = email, sessionToken = sessionToken, existing = existing, isCall = isCall, timeOut = timeOut2)
    }
}
