package app.core.util

/** The log tag of [source], called as `tag(x)`. */
fun tag(source: Any?): String = LogTags.tagOf(source)
