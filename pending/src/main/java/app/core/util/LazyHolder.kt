package app.core.util

import app.common.AppLogger
import app.folder.FolderViewModel
import com.google.android.gms.internal.measurement.y6_2

/**
 * Utility functions for wrapping objects and a [Lazy] instance of objects.
 */
class LazyHolder(@JvmField val value: Any?) : fb.c_2, y.z_2 {
    override fun getValue(): Any? {
        // Only works when value holds a Lazy; a holder built around anything else throws
        // ClassCastException here.
        return (value as Lazy<*>).value
    }

    /**
     * Create a [LazyHolder] for the provided synchronized lazy.
     */
    constructor(valueProducer: () -> Any?) : this(value = LazyFactory.createSynchronizedLazy(valueProducer) as Any)

    /**
     * Writes [message] with up to three [args] through the logger of the wrapped [MigrationStep],
     * picking the writer from [level] and the [service] and [external] flags.
     */
    fun log(level: y6_2, message: String, args: List<*>, service: Boolean, external: Boolean) {
        // The switch map turns the level's ordinal into cases 1 to 4; any other result logs at
        // info.
        val index = LogLevelSwitchMap.`$SwitchMap$com$google$android$gms$internal$measurement$y6_2`[level.ordinal]
        val owner = value as MigrationStep
        val writer = when (index) {
            1 -> owner.zzj().debug
            // service takes priority over external, so internalError is used only when both flags
            // are false. Case 3 does the same for warnings.
            2 -> if (service) {
                owner.zzj().serviceError
            } else if (!external) {
                owner.zzj().internalError
            } else {
                owner.zzj().error
            }
            3 -> if (service) {
                owner.zzj().serviceWarning
            } else if (!external) {
                owner.zzj().internalWarning
            } else {
                owner.zzj().warning
            }
            4 -> owner.zzj().verbose
            else -> owner.zzj().info
        }
        // Only one to three args are forwarded. An empty list or more than three args logs the
        // message alone and drops the args.
        when (args.size) {
            1 -> writer.logWithOneArg(args[0], message)
            2 -> writer.logWithTwoArgs(args[0], message, args[1])
            3 -> writer.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> writer.logMessage(message)
        }
    }

    /**
     * value must be a FolderViewModel and throwable a Throwable, or the casts throw.
     */
    override fun accept(throwable: Any?) {
        AppLogger.e(
            LogTags.tagOf(value as FolderViewModel) + "::loadFilteredFolder error",
            throwable as Throwable,
        )
    }
}
