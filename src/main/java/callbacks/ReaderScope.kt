package callbacks

/** Where a lookup (tasks.LookupTask) delivers its result. */
interface ReaderScope {
    fun interface ReaderCallback {
        fun onSuccess(value: Any?)

        /** The same delivery, under the name the Java lookups call. */
        fun emit(value: Any?) = onSuccess(value)
    }
}
