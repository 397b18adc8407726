/*
 * Carries an error code, a user-facing message and an optional cause.
 */
package app.common

data class ApiError(val code: String, val message: String, val exception: Throwable?)
