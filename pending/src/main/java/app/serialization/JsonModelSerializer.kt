/*
 * Turns a Gson JsonObject into its JSON text through the Serializer interface, and as a
 * ValueProvider returns the value obtained through S4_2.b. Its companion holds a check that
 * rethrows only throwables the program cannot recover from.
 */
package app.serialization

import app.core.util.ValueProvider
import app.functional.Serializer
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.internal.measurement.W4_2
import com.google.gson.JsonObject

/**
 * Json serializer.
 */
class JsonModelSerializer : Serializer<JsonObject>, ValueProvider {

    override fun serialize(model: JsonObject): String {
        return model.toString()
    }

    override fun zza(): Any? {
        return (S4_2.b.get() as W4_2).zzb()
    }

    companion object {
        // Rethrows errors the program cannot recover from; anything else is ignored
        @JvmStatic
        fun throwIfFatal(e: Throwable) {
            if (e !is VirtualMachineError && e !is ThreadDeath && e !is InterruptedException
                && e !is ClassCircularityError && e !is ClassFormatError
                && e !is IncompatibleClassChangeError && e !is BootstrapMethodError
                && e !is VerifyError
            ) {
                return
            }
            if (e is Error) {
                throw e
            }
            if (e is RuntimeException) {
                throw e
            }
            // Checked fatal cases such as InterruptedException are neither Error nor
            // RuntimeException, so they are wrapped to be thrown unchecked.
            throw RuntimeException(e)
        }
    }
}
