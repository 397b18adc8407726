/*
 * Parses JSON text into a Gson JsonObject, exposes a snapshot value, and offers static helpers
 * that compare type markers structurally through a TypeContext and print a BigInteger in hex.
 * deserialize does not let parse failures escape; it logs them and returns null. strictEqualTypes
 * dispatches to strictEqualSimpleTypes, which recurses back into strictEqualTypes for each
 * non-star argument, so nested generic arguments are compared to any depth. All type queries go
 * through the passed context, and the helpers hold no state.
 */
package app.core.util

import app.functional.Transformer
import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.c5
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import logging.InternalLogger
import logs.GlobalLogger
import typesystem.SimpleTypeMarker
import typesystem.TypeContext
import typesystem.TypeMarker
import java.math.BigInteger
import java.util.Locale

class JsonObjectParser : ValueProvider, Transformer<String, JsonObject?> {

    /**
     * Gson throws JsonParseException for text that is not valid JSON. asJsonObject throws
     * IllegalStateException when the parsed value is not an object, such as an array or a number.
     * Both cases are logged with the whole input and yield null.
     */
    override fun deserialize(model: String): JsonObject? {
        var rumEvent: JsonObject? = null

        try {
            rumEvent = JsonParser.parseString(model).asJsonObject
        } catch (e: JsonParseException) {
            GlobalLogger.instance.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                String.format(
                    Locale.US,
                    ERROR_RUM_DESERIALIZER_FORMAT,
                    model
                ),
                e
            )
        } catch (e: IllegalStateException) {
            GlobalLogger.instance.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                String.format(
                    Locale.US,
                    ERROR_RUM_DESERIALIZER_FORMAT,
                    model
                ),
                e
            )
        }
        return rumEvent
    }

    override fun getSnapshot(): Any? {
        return (Z4_2.b.get() as c5).zzd()
    }

    companion object {
        private const val ERROR_RUM_DESERIALIZER_FORMAT =
            "Error while trying to deserialize the serialized RumEvent: %s"

        /**
         * Two simple types are strictly equal when argument count, nullability, definitely-not-null
         * form and constructor match, and all arguments match pairwise.
         */
        @JvmStatic
        fun strictEqualSimpleTypes(context: TypeContext, first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean {
            if (context.argumentsCount(first) == context.argumentsCount(second) &&
                context.isMarkedNullable(first) == context.isMarkedNullable(second) &&
                (context.asDefinitelyNotNullType(first) == null) == (context.asDefinitelyNotNullType(second) == null) &&
                context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second))
            ) {
                // identicalArguments is only a shortcut; when it is false, the arguments are
                // compared one by one. The checks above guarantee that both types have the same
                // argument count.
                if (context.identicalArguments(first, second)) {
                    return true
                }
                val count = context.argumentsCount(first)
                for (i in 0 until count) {
                    val firstArgument = context.getArgument(first, i)
                    val secondArgument = context.getArgument(second, i)
                    // A star projection matches only another star projection, and two stars need
                    // nothing more. Otherwise both variance and argument type must match, so
                    // List<out String> and List<in String> differ.
                    if (context.isStarProjection(firstArgument) != context.isStarProjection(secondArgument)) {
                        return false
                    }
                    if (!context.isStarProjection(firstArgument)) {
                        if (context.getVariance(firstArgument) != context.getVariance(secondArgument)) {
                            return false
                        }
                        if (!strictEqualTypes(context, context.getType(firstArgument), context.getType(secondArgument))) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun strictEqualTypes(context: TypeContext, first: TypeMarker, second: TypeMarker): Boolean {
            // Reference identity short-circuits before any context lookup.
            if (first === second) {
                return true
            }
            val firstSimple = context.asSimpleType(first)
            val secondSimple = context.asSimpleType(second)
            // A simple type compared with a flexible one passes neither branch and yields false.
            // Flexible types are equal only when both lower and upper bounds are strictly equal.
            if (firstSimple != null && secondSimple != null) {
                return strictEqualSimpleTypes(context, firstSimple, secondSimple)
            }
            val firstFlexible = context.asFlexibleType(first)
            val secondFlexible = context.asFlexibleType(second)
            if (firstFlexible != null && secondFlexible != null) {
                return strictEqualSimpleTypes(context, context.lowerBound(firstFlexible), context.lowerBound(secondFlexible)) &&
                    strictEqualSimpleTypes(context, context.upperBound(firstFlexible), context.upperBound(secondFlexible))
            }
            return false
        }

        // Only the low 64 bits of the value are kept.
        @JvmStatic
        fun BigInteger.toHexString(): String {
            // Long.toString(16) prints a signed value, so 255 gives ff, -255 gives -ff, and 2^64 +
            // 1 gives 1.
            val longValue = toLong()
            return longValue.toString(16)
        }
    }
}
