/*
 * Fans log calls out to a set of Tree sinks. Callers use forest, whose level methods loop over
 * treeSnapshot and call the same method on each tree; each tree's log consumes its thread-local
 * tag, formats the text and passes it to its own logMessage. treeSnapshot is volatile and replaced
 * as a whole array, so a loop reads one consistent set of trees. setDatadogTag puts a tag on every
 * current tree for the calling thread only, and each tree uses and clears it on its next log call.
 */
package logging2

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object Logger2 {
    val trees = ArrayList<Tree>()

    @Volatile var treeSnapshot: Array<Tree> = emptyArray()

    val forest: Forest = Forest()

    /**
     * Subclasses supply only logMessage; the level methods all route through log.
     */
    abstract class Tree {
        // Per-thread, one-shot tag: log reads it and removes it, so it covers one message on one
        // thread.
        val explicitTag = ThreadLocal<String>()

        open fun debug(message: String?, vararg args: Any?) {
            log(Log.DEBUG, null, message, *args)
        }

        open fun error(message: String?, vararg args: Any?) {
            log(Log.ERROR, null, message, *args)
        }

        open fun errorWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
            log(Log.ERROR, cause, message, *args)
        }

        open fun info(message: String?, vararg args: Any?) {
            log(Log.INFO, null, message, *args)
        }

        fun log(priority: Int, cause: Throwable?, message: String?, vararg args: Any?) {
            // The tag is removed even if the message is then dropped below, so a set tag is spent
            // by the next call on this thread regardless.
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }

            val text =
                if (message.isNullOrEmpty()) {
                    // A null or empty message with a cause logs just the stack trace.
                    if (cause == null) return // Swallow message if it's null and there's no throwable.

                    val sw = StringWriter(256)
                    val pw = PrintWriter(sw, false)
                    cause.printStackTrace(pw)
                    pw.flush()
                    sw.toString()
                } else if (args.isNotEmpty()) {
                    // Uses the default locale; for example "x=%d" with args 5 gives "x=5", and a
                    // pattern that does not match the args throws from String.format.
                    String.format(message, *args)
                } else {
                    // If no args are supplied treat it as pre-formatted.
                    message
                }

            val finalText =
                if (cause != null && !message.isNullOrEmpty()) {
                    val sw = StringWriter(256)
                    val pw = PrintWriter(sw, false)
                    cause.printStackTrace(pw)
                    pw.flush()
                    "$text\n$sw"
                } else {
                    text
                }

            logMessage(priority, tag, cause, finalText)
        }

        open fun verbose(message: String?, vararg args: Any?) {
            log(Log.VERBOSE, null, message, *args)
        }

        open fun warn(message: String?, vararg args: Any?) {
            log(Log.WARN, null, message, *args)
        }

        open fun warnWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
            log(Log.WARN, cause, message, *args)
        }

        abstract fun logMessage(priority: Int, tag: String?, cause: Throwable?, message: String)
    }

    /**
     * Dispatcher stored in forest; it overrides every level method to forward to each tree in
     * treeSnapshot.
     */
    class Forest : Tree() {
        override fun debug(message: String?, vararg args: Any?) {
            // An empty snapshot makes every call a no-op.
            for (tree in treeSnapshot) {
                tree.debug(message, *args)
            }
        }

        override fun error(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.error(message, *args)
            }
        }

        override fun errorWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.errorWithCause(cause, message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.info(message, *args)
            }
        }

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.verbose(message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.warn(message, *args)
            }
        }

        override fun warnWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.warnWithCause(cause, message, *args)
            }
        }

        /**
         * log itself is not open, so calling log directly on the forest reaches this method and
         * throws AssertionError; only the level methods fan out.
         */
        override fun logMessage(priority: Int, tag: String?, cause: Throwable?, message: String) {
            throw AssertionError()
        }

        /**
         * Affects only the calling thread and only the trees present in the snapshot at this
         * moment.
         */
        fun setDatadogTag() {
            for (tree in treeSnapshot) {
                tree.explicitTag.set("DATADOG")
            }
        }
    }
}
