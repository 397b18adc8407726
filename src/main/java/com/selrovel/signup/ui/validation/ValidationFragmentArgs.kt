/*
 * Rebuilds the validation screen's five navigation arguments from a SavedStateHandle.
 * fromSavedStateHandle checks each key in declaration order and throws IllegalArgumentException at
 * the first one that is absent or holds null, so a handle lacking both email and timeOut reports
 * only email.
 */
package com.selrovel.signup.ui.validation

import androidx.lifecycle.SavedStateHandle

/**
 * All five fields are required; none has a default.
 */
data class ValidationFragmentArgs(
    val email: String,
    val sessionToken: String,
    val existing: Boolean,
    val isCall: Boolean,
    val timeOut: Int
) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): ValidationFragmentArgs {
            val args = savedStateHandle

            val email : String
            // contains separates a missing key from one stored with null, so each case gets its
            // own message.
            if (args.contains("email")) {
                email = args.get<String>("email")
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }

            val sessionToken : String
            if (args.contains("sessionToken")) {
                sessionToken = args.get<String>("sessionToken")
                    ?: throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
            }

            val existing : Boolean
            if (args.contains("existing")) {
                // Null is refused because the field is a non-null Boolean.
                existing = args.get<Boolean>("existing")
                    ?: throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"existing\" is missing and does not have an android:defaultValue")
            }

            val isCall : Boolean
            if (args.contains("isCall")) {
                isCall = args.get<Boolean>("isCall")
                    ?: throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
            }

            val timeOut : Int
            if (args.contains("timeOut")) {
                // get is an unchecked cast; a value of another type under this key fails with
                // ClassCastException on assignment, not IllegalArgumentException.
                timeOut = args.get<Int>("timeOut")
                    ?: throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"timeOut\" is missing and does not have an android:defaultValue")
            }

            // Positional order must match the constructor; swapping existing and isCall would
            // still compile.
            return ValidationFragmentArgs(
                email,
                sessionToken,
                existing,
                isCall,
                timeOut
            )
        }

    }
}
