package app.common

import org.json.JSONObject
import logging2.a_2

object AppLogger {
	
	/**
	 * A match blanks the whole message; nothing is masked in place.
	 */
	private val sensitivePatterns = mapOf(
		"email" to Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"),
		"creditCard" to Regex("\\b\\d{4}[-\\s]?\\d{4}[-\\s]?\\d{4}[-\\s]?\\d{4}\\b")
	)
	
	/**
	 * Unlike the other levels, this skips redaction. A null message is logged as the text "null".
	 */
	fun logVerbose(message: String?, vararg args: Any?) {
		a_2.a.a(message.toString(), *args)
	}

    fun logDebug(message: String?, vararg args: Any?) {
		var message = message.toString()
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		a_2.a.j()
		a_2.a.d(fullMessage, *args)
	}
	
	fun logInfo(message: String?, vararg args: Any?) {
		var message = message.toString()
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		a_2.a.j()
		a_2.a.b(fullMessage, *args)
	}
	
	fun logWarn(message: String?, vararg args: Any?) {
		var message = message.toString()
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		a_2.a.j()
		a_2.a.h(fullMessage, *args)
	}
	
	fun logError(message: String?, throwable: Throwable?) {
		var message = message.toString()
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		a_2.a.j()
		a_2.a.i(throwable, fullMessage)
	}
	
	/**
	 * Unlike the other levels, this requires a non-null message.
	 */
	fun logException(message: String, throwable: Throwable?) {
		var message = message
		message = redactSensitive(message)
		val fullMessage = StringBuilder(message).toString()
		a_2.a.j()
		a_2.a.c(throwable, fullMessage)
	}
	
	fun logIncoming(eventName: String, data: JSONObject?) {
		logJsonPayload("<-- $eventName ", data)
	}
	
	fun logOutgoing(eventName: String, data: JSONObject?) {
		logJsonPayload("--> ${eventName} ", data)
	}
	
	private fun logJsonPayload(prefix: String, data: JSONObject?) {
		a_2.a.d("$prefix $data")
		
		val extraParams = data?.let { payload ->
			val status = payload.optString("status")
			val audience = payload.optString("audience")
			StringBuilder().apply {
				// optString returns "" for absent keys. A payload without them still logs
				// "status:,audience:,". A null payload logs "null".
				if (status != null) {
					append("status:$status,")
				}
				if (audience != null) {
					append("audience:$audience,")
				}
			}.takeIf { it.isNotEmpty() }?.toString()
		}
		a_2.a.j()
		a_2.a.d("$prefix $extraParams")
	}
	
	fun logRaw(message: String?, vararg args: Any?) {
		a_2.a.g(message.toString(), *args)
	}
	
	private fun redactSensitive(message: String): String {
		// Any message over 110 characters is dropped whatever it contains. A 111-character message
		// logs only the caller location.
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
	
	/**
	 * Picks the first stack frame whose class name contains none of the listed markers. Gives
	 * "Class::method::line", or "Unknown" when every frame is skipped.
	 */
	private fun getCallerLocation(): String {
		val stackTrace = Thread.currentThread().stackTrace
		var callerElement: StackTraceElement? = null
		
		for (i in stackTrace.indices) {
			val element = stackTrace[i]
			val className = element.className
			
			if (!(className.contains("JCLogger") || className.contains("java.lang.Thread") || className.contains("dalvik.system"))) {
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
}
