package app.backup2

import com.google.gson.JsonObject

/** Encodes an empty JSON object, ignoring the input. */
object EmptyJsonEncoder : (ByteArray) -> ByteArray {
    /**
     * The output is always the UTF-8 bytes of "{}", whatever the input.
     */
    override fun invoke(input: ByteArray): ByteArray = JsonObject().toString().toByteArray(Charsets.UTF_8)
}
