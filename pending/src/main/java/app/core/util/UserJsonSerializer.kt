/*
 * Turns a user model into a JSON object string, writing id, name and email only when they are
 * non-null, then adding each extra entry as a property unless its key is listed in f5.g_2.e.
 */
package app.core.util

import com.google.android.gms.internal.measurement.p6_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.gson.JsonObject

object UserJsonSerializer : ValueProvider, l4.c_2 {
    override fun serialize(model: Any?): String {
        val user = model as f5.g_2
        return JsonObject().apply {
            val id = user.a
            if (id != null) addProperty("id", id)

            val name = user.b
            if (name != null) addProperty("name", name)

            val email = user.c
            if (email != null) addProperty("email", email)

            // A later add with a key that is already set replaces the earlier value in the Gson
            // object.
            user.d.forEach { (k, v) ->
                val reservedKeys = f5.g_2.e
                if (k !in reservedKeys) {
                    val jsonElement = Qc.A_2.c(v)
                    add(k, jsonElement)
                }
            }
        }.asJsonObject.toString()
    }

    override fun zza() = (p6_2.b.get() as s6_2).zzb()
}
