/*
 * Wraps Timber with level helpers that format and screen the text before logging it. Debug, info,
 * warn and error calls run String.format only when arguments are given. redactSensitive then
 * replaces the whole message, naming the calling frame instead, when the text exceeds 110
 * characters or looks like it holds an email address or a card number. Verbose and raw calls hand
 * the message and arguments to Timber unscreened. Event logging writes a JSON payload and then a
 * status and audience summary at debug level.
 */
package app.common

import org.json.JSONObject
import timber.log.Timber

object AppLogger {
	
	/**
	 * Only the regexes are read. The card pattern wants four groups of four digits, each gap an
	 * optional space or dash, e.g. 1234-5678-9012-3456 or 1234567890123456.
	 */
	private val sensitivePatterns = mapOf(
		"email" to Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"),
		"creditCard" to Regex("\\b\\d{4}[-\\s]?\\d{4}[-\\s]?\\d{4}[-\\s]?\\d{4}\\b")
	)
	
	@JvmStatic
	fun logVerbose(message: String?, vararg args: Any?) {
		Timber.v(message.toString(), *args)
	}

    @JvmStatic
    fun logDebug(message: String?, vararg args: Any?) {
		// Without arguments the text skips String.format, so a literal % cannot make formatting
		// throw; a null message logs as the text null.
		var message = if (args.isEmpty()) message.toString() else String.format(message.toString(), *args)
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		Timber.d(fullMessage)
	}
	
	@JvmStatic
	fun logInfo(message: String?, vararg args: Any?) {
		var message = if (args.isEmpty()) message.toString() else String.format(message.toString(), *args)
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		Timber.i(fullMessage)
	}
	
	@JvmStatic
	fun logWarn(message: String?, vararg args: Any?) {
		var message = if (args.isEmpty()) message.toString() else String.format(message.toString(), *args)
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		Timber.w(fullMessage)
	}
	
	@JvmStatic
	fun logError(message: String?, throwable: Throwable?) {
		var message = message.toString()
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		Timber.e(throwable, fullMessage)
	}
	
	@JvmStatic
	fun logException(message: String, throwable: Throwable?) {
		var message = message
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		Timber.w(throwable, fullMessage)
	}
	
	@JvmStatic
	fun logIncoming(eventName: String, data: JSONObject?) {
		logJsonPayload("<-- $eventName ", data)
	}
	
	@JvmStatic
	fun logOutgoing(eventName: String, data: JSONObject?) {
		logJsonPayload("--> ${eventName} ", data)
	}
	
	private fun logJsonPayload(prefix: String, data: JSONObject?) {
		Timber.d("$prefix $data")
		
		// With a payload both parts are appended, left empty when a key is missing, so
		// {"status":"ok"} gives status:ok,audience:, while a null payload logs the word null.
		val extraParams = data?.let { payload ->
			val status = payload.optString("status")
			val audience = payload.optString("audience")
			StringBuilder().apply {
				if (status != null) {
					append("status:$status,")
				}
				if (audience != null) {
					append("audience:$audience,")
				}
			}.takeIf { it.isNotEmpty() }?.toString()
		}
		Timber.d("$prefix $extraParams")
	}
	
	@JvmStatic
	fun logRaw(message: String?, vararg args: Any?) {
		Timber.v(message.toString(), *args)
	}
	
	/**
	 * Length is checked first, so a long message is replaced even when it holds nothing sensitive;
	 * e.g. 111 characters is replaced, while 110 is kept if no pattern matches.
	 */
	private fun redactSensitive(message: String): String {
		if (message.length > 110) {
			return "REDACTED - Exceeds max length - ${getCallerLocation()}"
		}
		sensitivePatterns.forEach { (_, detector) ->
			if (detector.containsMatchIn(message)) {
				return "REDACTED - ${getCallerLocation()}"
			}
		}
		return message
	}
	
	private fun getCallerLocation(): String {
		// Takes the first stack frame whose class name contains none of the logger, Thread or
		// dalvik names and formats it as Class::method::line, or gives Unknown when every frame is
		// skipped.
		val stackTrace = Thread.currentThread().stackTrace
		var callerElement: StackTraceElement? = null
		
		for (i in stackTrace.indices) {
			val element = stackTrace[i]
			val className = element.className
			
			if (!(className.contains("JCLogger") || className.contains("AppLogger") || className.contains("java.lang.Thread") || className.contains("dalvik.system"))) {
				callerElement = element
				break
			}
		}
		
		var callerInfo = "Unknown"
		if (callerElement != null) {
			val className = callerElement.className
			val methodName = callerElement.methodName
			val lineNumber = callerElement.lineNumber
			callerInfo = "${className}::${methodName}::${lineNumber}"
		}
		
		return callerInfo
	}

	// The same levels under the shorter names that callers use.
	@JvmStatic fun d(message: String?, vararg args: Any?) = logDebug(message, *args)
	@JvmStatic fun debug(message: String?, vararg args: Any?) = logDebug(message, *args)
	@JvmStatic fun log(message: String?, vararg args: Any?) = logDebug(message, *args)
	@JvmStatic fun i(message: String?, vararg args: Any?) = logInfo(message, *args)
	@JvmStatic fun info(message: String?, vararg args: Any?) = logInfo(message, *args)
	@JvmStatic fun w(message: String?, vararg args: Any?) = logWarn(message, *args)
	@JvmStatic fun warn(message: String?, vararg args: Any?) = logWarn(message, *args)
	@JvmStatic fun logWarning(message: String?, vararg args: Any?) = logWarn(message, *args)
	/**
	 * Unlike the vararg overload, this one passes the throwable to logException, which logs it at
	 * warn level.
	 */
	@JvmStatic fun logWarning(message: String?, throwable: Throwable?) = logException(message.toString(), throwable)
	@JvmStatic fun e(message: String?, throwable: Throwable?) = logError(message, throwable)
	@JvmStatic fun error(message: String?, throwable: Throwable?) = logError(message, throwable)
	@JvmStatic fun verbose(message: String?, vararg args: Any?) = logVerbose(message, *args)
	@JvmStatic fun v(message: String?, vararg args: Any?) = logVerbose(message, *args)
	@JvmStatic fun outgoing(eventName: String, data: JSONObject?) = logOutgoing(eventName, data)
}
