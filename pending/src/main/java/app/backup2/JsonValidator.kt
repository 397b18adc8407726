/*
 * Checks a byte array by decoding it as UTF-8 and requiring Gson to parse it into a JSON object.
 * The parsed value is thrown away, so the only outputs are a ParseResult or an exception.
 */
package app.backup2

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import datastore.ParseResult

/** Checks that the bytes parse as a UTF-8 JSON object. */
object JsonValidator : (ByteArray) -> ParseResult {
    override fun invoke(input: ByteArray): ParseResult {
        val bytes = input
        try {
            JsonParser.parseString(
                String(bytes, Charsets.UTF_8)
            ).getAsJsonObject()
            // Every accepted input gets the same ParseResult(0).
            return ParseResult(0)
        } catch (cause: IllegalStateException) {
            // getAsJsonObject on a valid but non-object value, such as an array, ends up here.
            throw JsonParseException(cause)
        } catch (cause: ClassCastException) {
            throw JsonParseException(cause)
        } catch (cause: NumberFormatException) {
            throw JsonParseException(cause)
        } catch (cause: NullPointerException) {
            throw JsonParseException(cause)
        }
    }
}
