package app.json

import org.json.JSONObject

/** A JSON object of the given pairs, for the socket's payloads. */
fun payloadOf(vararg pairs: Pair<String, Any?>): JSONObject {
    val payload = JSONObject()
    for ((key, value) in pairs) payload.put(key, value)
    return payload
}
