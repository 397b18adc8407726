/*
 * Provides a snapshot value plus static helpers that schedule work and iterate over g_2 arrays
 * with script callbacks. getSnapshot reads R4_2.b, casts it to Q4_2 and returns its f().
 * filterArray and reduceArray both walk a g_2 by index and skip indices where j(index) is false.
 * For each remaining index they call the callback with the element, the index wrapped in j_2, and
 * the array itself. None of the helpers keeps state between calls.
 */
package app.core.util

import android.content.Context
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.r_2
import logging.InternalLogger
import logs.GlobalLogger
import snapshot.SnapshotProvider
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ArrayFunctions : ValueProvider, SnapshotProvider {

    /**
     * Both context hooks are empty, so no Context reference is kept.
     */
    override fun onContextAvailable(ctx: Context) {
        // do nothing
    }

    override fun onContextReleased(ctx: Context) {
        // do nothing
    }

    override fun getSnapshot(): Any? {
        return (R4_2.b.get() as Q4_2).f()
    }

    companion object {

        @JvmStatic
        fun scheduleSafely(
            executor: ScheduledExecutorService,
            name: String,
            delay: Long,
            timeUnit: TimeUnit,
            command: Runnable
        ) {
            // Only RejectedExecutionException is caught. It is logged with the task name and the
            // call returns normally, while any other exception still propagates.
            try {
                executor.schedule(command, delay, timeUnit)
            } catch (e: RejectedExecutionException) {
                GlobalLogger.instance.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(
                        InternalLogger.LogTarget.MAINTAINER,
                        InternalLogger.LogTarget.TELEMETRY
                    ),
                    String.format(Locale.US, "Unable to schedule %s task on the executor", name),
                    e
                )
            }
        }

        /**
         * The callback's result, not the element, is stored at its original index, so the output
         * can be sparse. With exitValue false and retainedValue true, results true, true, false at
         * 0, 1, 2 return entries 0 and 1. With retainedValue null, every result is kept.
         */
        @JvmStatic
        fun filterArray(
            jsArray: g_2,
            scope: a2_2,
            callback: r_2,
            exitValue: Boolean?,
            retainedValue: Boolean?
        ): g_2 {
            val result = g_2()

            for (index in jsArray.k()) {
                if (jsArray.j(index)) {
                    val value = jsArray.d(index)
                    val testResult = callback.d(
                        scope,
                        listOf(value, j_2(index.toDouble()), jsArray)
                    )

                    // a result equal to the exit value stops the iteration
                    if (testResult.zzd() == exitValue) {
                        return result
                    }

                    if (retainedValue == null || testResult.zzd() == retainedValue) {
                        result.i(index, testResult)
                    }
                }
            }

            return result
        }

        /**
         * G1_2.k and G1_2.m run first with the name reduce and the counts 1 and 2 against args.
         * Then args[0] is evaluated through scope.b.a and must be an m_2, otherwise
         * IllegalArgumentException is thrown.
         */
        @JvmStatic
        fun reduceArray(
            jsArray: g_2,
            scope: a2_2,
            args: ArrayList<q_2>,
            isLeftToRight: Boolean
        ): q_2 {
            G1_2.k("reduce", 1, args)
            G1_2.m("reduce", 2, args)

            val callbackFunction = scope.b.a(scope, args[0])
            if (callbackFunction !is m_2) {
                throw IllegalArgumentException("Callback should be a method")
            }

            // An evaluated second argument seeds the accumulator, and a k_2 value is rejected.
            // Without one, an empty array is an error, and null marks that the first visited
            // element must become the seed.
            var accValue = if (args.size == 2) {
                val initialValue = scope.b.a(scope, args[1])
                if (initialValue is k_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
                initialValue
            } else {
                if (jsArray.f() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                null
            }

            val lastIndex = jsArray.f() - 1
            val startIndex = if (isLeftToRight) 0 else lastIndex
            val endIndex = if (isLeftToRight) lastIndex else 0
            val step = if (isLeftToRight) 1 else -1

            // With no initial value, the element at startIndex seeds the accumulator and the walk
            // starts one step later. For three elements left-to-right, the callback then runs for
            // indices 1 and 2 only.
            var index = if (accValue == null) {
                accValue = jsArray.d(startIndex)
                startIndex + step
            } else startIndex

            // Multiplying by step lets one test serve both directions. For f() = 3, left-to-right
            // visits 0, 1, 2, and right-to-left visits 2, 1, 0 and stops once index reaches -1.
            while ((endIndex - index) * step >= 0) {
                if (jsArray.j(index)) {
                    accValue = callbackFunction.d(
                        scope,
                        listOf(accValue!!, jsArray.d(index), j_2(index.toDouble()), jsArray)
                    )

                    if (accValue is k_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }

            return accValue!!
        }
    }
}
