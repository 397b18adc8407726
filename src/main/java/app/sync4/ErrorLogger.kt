package app.sync4

import app.common.AppLogger
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter

/** Ends an Rx source with an error carrying the message, after logging it. */
object ErrorLogger {
    @JvmStatic
    fun report(message: String, emitter: SingleEmitter<*>) {
        AppLogger.logError(message, null)
        emitter.onError(Exception(message))
    }

    @JvmStatic
    fun report(message: String, emitter: CompletableEmitter) {
        AppLogger.logError(message, null)
        emitter.onError(Exception(message))
    }

    @JvmStatic fun emitError(message: String, emitter: SingleEmitter<*>) = report(message, emitter)
    @JvmStatic fun fail(message: String, emitter: SingleEmitter<*>) = report(message, emitter)
    @JvmStatic fun log(message: String, emitter: SingleEmitter<*>) = report(message, emitter)
    @JvmStatic fun logAndEmit(message: String, emitter: SingleEmitter<*>) = report(message, emitter)
    @JvmStatic fun reportError(message: String, emitter: SingleEmitter<*>) = report(message, emitter)
}
