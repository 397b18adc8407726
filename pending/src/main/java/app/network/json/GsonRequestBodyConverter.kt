/*
 * Serializes a value to JSON through the Gson TypeAdapter into an in-memory buffer, then wraps the
 * bytes as an OkHttp request body labelled as UTF-8 JSON. Using gson.newJsonWriter applies that
 * Gson instance's writer settings, such as null serialization and HTML escaping.
 */
package app.network.json

import buffer.DataBuffer
import buffer.DataBufferOutputStream
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import converter.ValueConverter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class GsonRequestBodyConverter<T> constructor(
  private val gson: Gson,
  private val adapter: TypeAdapter<T>,
) : ValueConverter<T, RequestBody> {
  override fun convert(value: T): RequestBody {
    val buffer = DataBuffer()
    val writer = OutputStreamWriter(DataBufferOutputStream(buffer), StandardCharsets.UTF_8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing the JsonWriter closes and flushes the OutputStreamWriter, so every encoded character
    // is in the buffer before its bytes are read; reading first could give a truncated body.
    jsonWriter.close()
    return buffer.readBytes(buffer.size).toRequestBody(JSON_MEDIA_TYPE)
  }

  companion object {
    private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
  }
}
