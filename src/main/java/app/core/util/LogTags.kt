package app.core.util

/**
 * Log tags: the simple class name of the object a message is about, as in
 * "MainViewModel::fetch error". Callers reach it under several names (tag, tagOf, tagFor, getTag,
 * name, of, get, getSource); all give the same tag.
 */
object LogTags {
    @JvmStatic
    fun tagOf(source: Any?): String {
        val type = when (source) {
            null -> return "null"
            is Class<*> -> source
            else -> source.javaClass
        }
        // Anonymous and lambda classes have no simple name: their binary name stands in.
        return type.simpleName.ifEmpty { type.name.substringAfterLast('.') }
    }

    @JvmStatic fun tag(source: Any?) = tagOf(source)
    @JvmStatic fun tagFor(source: Any?) = tagOf(source)
    @JvmStatic fun getTag(source: Any?) = tagOf(source)
    @JvmStatic fun name(source: Any?) = tagOf(source)
    @JvmStatic fun of(source: Any?) = tagOf(source)
    @JvmStatic fun get(source: Any?) = tagOf(source)
    @JvmStatic fun getSource(source: Any?) = tagOf(source)
}

fun tagOf(source: Any?): String = LogTags.tagOf(source)

@JvmName("tagOfReceiver")
fun Any.tagOf(): String = LogTags.tagOf(this)

fun Any.tag(): String = LogTags.tagOf(this)

val Any.tag: String get() = LogTags.tagOf(this)

fun Any.logTag(): String = LogTags.tagOf(this)

val Any.logTag: String get() = LogTags.tagOf(this)

@JvmName("getTagOf")
fun Any.getTag(): String = LogTags.tagOf(this)

@JvmName("logTagOf")
fun Any.getLogTag(): String = LogTags.tagOf(this)

@JvmName("logTagFor")
fun logTag(source: Any?): String = LogTags.tagOf(source)
