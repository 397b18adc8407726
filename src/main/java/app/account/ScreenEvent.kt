/*
 * Payloads for the three screen streams: avatar URL, email and screenshot status.
 */
package app.account

sealed class ScreenEvent {
    data class SetImageUrl(val url: String) : ScreenEvent()
    data class SetEmail(val email: String) : ScreenEvent()
    data class SetScreenshotStatus(val enabled: Boolean) : ScreenEvent()
}
