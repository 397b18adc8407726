/*
 * Wraps a single delegate chosen by the constructor and uses it in two unrelated roles.
 * deserialize turns a string into NdkCrashInfo, logging and returning null when parsing fails.
 * apply hands a JSONObject to the use case's folderParser. Each method casts delegate to the type
 * it needs: deserialize requires an InternalLogger and apply a PeripheralBackupUseCase. An
 * instance holding the other kind fails with ClassCastException.
 */
package app.rum.parsing

import io.reactivex.rxjava3.functions.Function

import app.functional.Transformer
import com.google.gson.JsonParseException
import logging.InternalLogger
import math.galois.Gf929Element
import org.json.JSONObject
import app.sync4.PeripheralBackupUseCase
import java.util.Locale

/**
 * Object which exposes a function to deserialize the NDK crash info serialized previously,
 * and a function which hands a folders object to a [PeripheralBackupUseCase].
 */
internal class NdkCrashLogDeserializer : Transformer<String, NdkCrashInfo?>, Function<JSONObject, Any?> {

    /**
     * Holds whichever argument the chosen constructor received, and no other field records which
     * kind it is.
     */
    @JvmField
    val delegate: Any

    constructor(backupUseCase: PeripheralBackupUseCase) {
        delegate = backupUseCase
    }

    /**
     * @param internalLogger the internal logger responsible of reporting errors.
     */
    constructor(internalLogger: Gf929Element) {
        delegate = internalLogger
    }

    override fun deserialize(model: String): NdkCrashInfo? {
        val internalLogger = delegate as InternalLogger
        var crashInfo: NdkCrashInfo? = null
        // JsonParseException and IllegalStateException from NdkCrashInfo.deserialize are logged
        // with the full input and yield null, while other exceptions propagate.
        try {
            crashInfo = NdkCrashInfo.deserialize(model)
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                String.format(
                    Locale.US,
                    ERROR_NDK_DESERIALIZER_FORMAT,
                    model
                ),
                e
            )
        } catch (e: IllegalStateException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                String.format(
                    Locale.US,
                    ERROR_NDK_DESERIALIZER_FORMAT,
                    model
                ),
                e
            )
        }
        return crashInfo
    }

    override fun apply(foldersObject: JSONObject): Any? {
        return (delegate as PeripheralBackupUseCase).folderParser.parseFolders(foldersObject)
    }

    companion object {
        internal const val ERROR_NDK_DESERIALIZER_FORMAT =
            "Error while trying to deserialize the serialized NDK Crash info: %s"
    }
}
