/*
 * Models a user with an optional id, name and email, plus any extra JSON members, and parses it
 * from a Gson JsonObject. The parser reads the three known keys as strings and copies every other
 * member into an insertion-ordered map. Gson conversion errors of the three caught kinds are
 * rethrown as JsonParseException.
 */
package app.model2

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.util.LinkedHashMap

data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any> = emptyMap()
) {
    internal object UserInfoParser {
        fun fromJson(json: JsonObject): UserInfo {
            try {
                val id = json.get("id")
                val idString = id?.asString

                val name = json.get("name")
                val nameString = name?.asString

                val email = json.get("email")
                val emailString = email?.asString

                // Values stay as JsonElement instances. For example, {"id":"7","age":3} puts only
                // age into the map.
                val additionalPropertyKeys = json.entrySet().mapNotNull { (key, value) ->
                    if (key !in RESERVED_KEYS) key to value else null
                }.toMap(LinkedHashMap<String, Any>())

                return UserInfo(
                    additionalProperties = additionalPropertyKeys,
                    id = idString,
                    name = nameString,
                    email = emailString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        }
    }

    fun hasAnyField(): Boolean {
        // True if any known field is set or any extra member was kept. An object parsed from {}
        // gives false.
        return id != null
                || name != null
                || email != null
                || additionalProperties.isNotEmpty()
    }

    companion object {
        /**
         * These are the keys the parser reads into fields and leaves out of additionalProperties.
         */
        val RESERVED_KEYS = arrayOf(
            "id",
            "name",
            "email"
        )
    }
}
