/*
 * Message-less Throwable that ApiErrorMapper turns into the captcha_failed error.
 */
package app.common

class CaptchaException : Throwable()
