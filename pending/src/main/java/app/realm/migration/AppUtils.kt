package app.realm.migration

import android.content.Context
import android.util.Log
import app.core.util.ValueProvider
import app.naming.NamingStrategy
import app.reflection.ClassUtils
import app.text.casing.CaseUtils
import app.text.segment.NameSegment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2

open class AppUtils : ValueProvider {

    override fun zza(): Any? {
        return (R4_2.b.get() as Q4_2).z().toInt()
    }

    companion object {
        @JvmStatic
        fun toEnumNamingStrategy(provider: Any?, exceptionOnError: Boolean): NamingStrategy? {
            // Order matters: null gives null, a ready NamingStrategy is returned as is, and any
            // other non-Class value throws.
            return when (provider) {
                null -> null
                is NamingStrategy -> provider
                !is Class<*> -> {
                    throw IllegalArgumentException(
                        "AnnotationIntrospector returned EnumNamingStrategy definition of type ${ClassUtils.describe(provider)}; expected " +
                                "type `Class<EnumNamingStrategy>` instead"
                    )
                }

                else -> {
                    val type = provider as Class<*>
                    // Passing the NamingStrategy type itself yields null rather than an instance.
                    if (type == NamingStrategy::class.java) return null
                    if (!NamingStrategy::class.java.isAssignableFrom(type)) {
                        val describe = ClassUtils.describe(type)
                        throw IllegalArgumentException(
                            "Problem with AnnotationIntrospector returned Class $describe; expected `Class<EnumNamingStrategy>`"
                        )
                    }
                    // exceptionOnError is passed through unchanged; the nullable cast lets a null
                    // result come back as null.
                    ClassUtils.createInstance(type, exceptionOnError) as NamingStrategy?
                }
            }
        }

        /**
         * Derives a property name from an accessor name that starts with [prefix].
         * Bit 4 of [defaultsMask] turns truncation on, bit 8 drops [forcePrefix].
         */
        @JvmStatic
        fun computePropertyName(
            name: NameSegment,
            prefix: String,
            forcePrefix: String?,
            defaultsMask: Int
        ): NameSegment? {
            val truncate = (defaultsMask and 4) != 0
            val addPrefix = if ((defaultsMask and 8) != 0) null else forcePrefix

            if (name.isRoot) return null

            val identifier = name.identifier
            // The prefix must be strict, so an identifier equal to the prefix, such as "get"
            // alone, gives null.
            if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null

            // next char after prefix must not be a lowercase letter
            val ch = identifier[prefix.length]
            // With prefix "is", "issue" is rejected because 's' is lowercase; digits, '_' and
            // uppercase letters pass.
            if ('a' <= ch && ch <= 'z') return null

            // forcePrefix swaps in without case change or validity check, so "getName" with "with"
            // gives "withName".
            if (addPrefix != null) return NameSegment.of("$addPrefix${identifier.removePrefix(prefix)}")
            if (!truncate) {
                // but if caller is not going to truncate, return name as is
                return name
            }

            // Otherwise decapitalize what remains after the prefix
            var new = identifier.removePrefix(prefix)
            val len = new.length
            if (len != 0 && CaseUtils.isUpperCaseCharAt(0, new)) {
                // Example: "URLValue" becomes "urlValue". Indices 0 and 1 are uppercase, so cp is
                // at least 2 and the lowered part is never empty.
                if (len != 1 && CaseUtils.isUpperCaseCharAt(1, new)) {
                    // lower-case the leading upper-case run, except its last letter
                    val cp: Int? = (0..len - 1).find {
                        !CaseUtils.isUpperCaseCharAt(it, new)
                    }
                    new = if (cp != null) {
                        CaseUtils.toLowerCaseAsciiOnly(new.substring(0, cp - 1)) + new.substring(cp - 1)
                    } else {
                        // means it's something like UPDT ("updt"); can just lower case it
                        CaseUtils.toLowerCaseAsciiOnly(new)
                    }
                } else if (len != 0) {
                    // otherwise just lower case the first char
                    val first = new[0]
                    // Only ASCII A to Z is lowered here; any other first character stays as it is.
                    if ('A' <= first && first <= 'Z') {
                        new = first.lowercaseChar() + new.substring(1)
                    }
                }
            }

            // A result that fails isValidName gives null rather than an exception.
            return if (NameSegment.isValidName(new)) {
                NameSegment.of(new)
            } else {
                null
            }
        }

        @JvmStatic
        fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
            // Throws IllegalStateException when the dialog view has no buttons layout.
            return this.view.buttonsLayout?.actionButtons?.get(which.index)
                ?: error("The dialog does not have an attached buttons layout.")
        }


        /**
         * Returns the user-facing error message for the given [errorCode].
         * @return Error string that can be shown to the user, or an empty string without a [context].
         */
        @JvmStatic
        fun getBiometricErrorString(context: Context?, errorCode: Int): String {
            // Without a context there is nothing to resolve strings from, so nothing is logged
            // either.
            if (context == null) {
                return ""
            }

            // Codes 7 and 9 share one message; any unlisted code is logged and gets a separate
            // default string.
            return when (errorCode) {
                1 -> context.getString(2131951974)
                7, 9 -> context.getString(2131951976)
                10 -> context.getString(2131951978)
                11 -> context.getString(2131951977)
                12 -> context.getString(2131951975)
                else -> {
                    val logMsg = "Unknown error code: $errorCode"
                    Log.e("BiometricUtils", logMsg)
                    context.getString(2131951863)
                }
            }
        }
    }
}
