/*
 * Serializes a JsonObject with the JSON model serializer and passes the bytes to the caller's
 * ByteWriter, reporting whether they were written.
 */
package app.storage.json

import com.google.gson.JsonObject
import api.ByteWriter
import api.InternalLogger
import app.functional.Serializer
import app.serialization.JsonModelSerializer
import logging.DefaultInternalLogger
import serialization.SerializationUtils
import writers.ElementWriter

class JsonEventWriter(
    jsonSerializer: JsonModelSerializer,
    logger: DefaultInternalLogger,
) : ElementWriter {
    val serializer: Serializer<JsonObject> = jsonSerializer
    val logger: InternalLogger = logger

    override fun write(writer: ByteWriter, element: Any): Boolean {
        // An element that isn't a JsonObject throws ClassCastException here.
        val jsonObject = element as JsonObject
        val data = SerializationUtils.serialize(serializer, jsonObject, logger)
        // A null serialization result gives false; otherwise the result of writeBytes, called
        // under this instance's lock, is returned.
        return if (data != null) {
            synchronized(this) {
                writer.writeBytes(data)
            }
        } else {
            false
        }
    }
}
