/*
 * Provides an event mapper that returns each event unchanged, plus a companion check that first
 * asks Context.checkPermission about this process's pid and uid and then runs a second step
 * through the h and i_2 helpers. The result starts at -1 and changes to 0 or -2 only after the
 * permission itself is granted.
 */
package app.compat2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import app.serialization2.EventMapper
import events.Event
import app.base.h
import app.base.i_2

/**
 * Library code that the optimizer merged into PermissionChecker (PermissionChecker.kt): Datadog's
 * pass-through event mapper and androidx.core's PermissionChecker.checkPermission. Not the app's code;
 * nothing calls it.
 */
class PermissionCheckerLibraryParts : EventMapper<Event> {
    /**
     * Delegates to validateEvent, which returns its argument, so mapping never alters or drops an
     * event.
     */
    override fun map(event: Event): Event {
        return validateEvent(event)
    }

    fun validateEvent(event: Event): Event {
        return event
    }

    companion object {
        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
        fun checkPermissionStatus(
            context: Context,
            permission: String
        ): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            var result = -1
            // Context.checkPermission returns PackageManager.PERMISSION_DENIED (-1) on denial; in
            // that case every later step is skipped and -1 is returned.
            if (context.checkPermission(permission, pid, uid) != -1) {
                val op = h.d(permission)
                if (op != null) {
                    // The package name is the context's own package; only when it is null does the
                    // code fall back to the first package listed for this uid, and no listed
                    // packages returns -1.
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid)
                        if (packages == null || packages.size <= 0) {
                            return -1
                        }
                        packageName = packages[0]
                    }
                    // The SDK 29+ branch runs only when packageName equals this context's own
                    // package name.
                    val attributedOp = if (Process.myUid() == uid && context.packageName == packageName) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val manager = i_2.c(context)
                            val op2 =
                                i_2.a(manager, op, Binder.getCallingUid(), packageName)
                            // A nonzero first result is kept, and only a zero result leads to a
                            // second call with uid and i_2.b(context).
                            if (op2 != 0) op2
                            else i_2.a(
                                manager,
                                op,
                                uid,
                                i_2.b(context)
                            )
                        } else {
                            h.c(
                                h.a(context, AppOpsManager::class.java),
                                op,
                                packageName
                            )
                        }
                    } else {
                        h.c(
                            h.a(context, AppOpsManager::class.java),
                            op,
                            packageName
                        )
                    }
                    // For example, a granted permission whose second step returns 1 gives -2,
                    // while a second step of 0 gives 0.
                    result = if (attributedOp != 0) -2 else 0
                } else {
                    // When h.d returned null there is no second step, so a permission that passed
                    // checkPermission counts as granted.
                    result = 0
                }
            }
            return result
        }
    }
}
