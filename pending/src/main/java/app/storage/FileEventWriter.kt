/*
 * Serializes each element and writes it to a file chosen by a batch file provider, skipping
 * payloads over the configured item size. write serializes outside the lock, then holds this
 * instance's monitor for writeToFile, so writers sharing one instance never write at the same
 * time. A null serialization result, an oversized payload or a null file each drops the item, and
 * only the size case is logged.
 */
package app.storage

import api.InternalLogger
import app.functional.EventWriter
import app.functional.Serializer
import logging.DefaultInternalLogger
import persistence.FileConfig
import persistence.FileDataWriter
import persistence.FileProvider
import persistence.FileSource
import persistence.batch.BatchFileProvider
import serialization.SerializationUtils
import java.util.Locale

open class FileEventWriter<T>(
    fileProvider: BatchFileProvider,
    val serializer: Serializer<T>,
    fileWriter: FileSource,
    logger: DefaultInternalLogger,
    val config: FileConfig,
) : EventWriter<T> {
    val fileProvider: FileProvider = fileProvider
    val fileWriter: FileDataWriter = fileWriter
    val logger: InternalLogger = logger

    final override fun write(element: T) {
        val data = SerializationUtils.serialize(serializer, element, logger)
        if (data != null) {
            synchronized(this) {
                writeToFile(data)
            }
        }
    }

    /**
     * Takes no lock itself, so only calls that go through write are serialized.
     */
    fun writeToFile(data: ByteArray) {
        val size = data.size
        // A payload equal to the limit is still written: with maxItemSize 1024, 1024 bytes pass
        // and 1025 bytes are logged and dropped.
        if (size > config.maxItemSize) {
            logger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                String.format(
                    Locale.US, "Can't write data with size %d (max item size is %d)", size, config.maxItemSize
                ),
                null,
            )
            return
        }

        val file = fileProvider.getFile(false) ?: return
        fileWriter.write(file, false, data)
    }
}
