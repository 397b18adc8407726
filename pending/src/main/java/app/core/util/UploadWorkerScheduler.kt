/*
 * Schedules a one-time background upload job through the work and workimpl classes, and also acts
 * as an analytics listener and snapshot source. scheduleUploadWorker first obtains the work
 * manager, then builds constraints and a request, and enqueues it as unique work. A failure at
 * either stage is logged as an error to the maintainer and telemetry targets and swallowed, so
 * callers never see an exception. onAnalyticsEvent ignores its bundle and at most writes a debug
 * log line.
 */
package app.core.util

import analytics.AnalyticsListener
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.datadog.android.core.internal.data.upload.UploadWorker
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2
import logging.InternalLogger
import logs.GlobalLogger
import work.Constraints
import work.ContentUriTriggers
import work.ExistingWorkPolicy
import work.NetworkType
import work.OneTimeWorkRequest
import workimpl.UniqueWorkRequest
import workimpl.WorkManagerInstance
import java.util.Collections
import java.util.concurrent.TimeUnit

class UploadWorkerScheduler : ValueProvider, AnalyticsListener {

    override fun onAnalyticsEvent(bundle: Bundle?) {
        // Log.isLoggable gates the message, so nothing is written unless debug logging is enabled
        // for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun getSnapshot(): Any? {
        return (R4_2.b.get() as Q4_2).c()
    }

    companion object {

        @JvmStatic
        @Suppress("TooGenericExceptionCaught")
        fun scheduleUploadWorker(context: Context) {
            var workManager: WorkManagerInstance
            // If no instance can be obtained, the method returns before any request is built, so
            // nothing is enqueued.
            try {
                workManager = WorkManagerInstance.getInstance(context)
            } catch (e: Exception) {
                GlobalLogger.instance.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(
                        InternalLogger.LogTarget.MAINTAINER,
                        InternalLogger.LogTarget.TELEMETRY
                    ),
                    "Error while trying to setup the UploadWorker",
                    e
                )
                return
            }
            try {
                val uriTriggers = ContentUriTriggers()

                // defaults first, then only a connected network is required
                val contraints = Constraints(0)
                contraints.requiredNetworkType = NetworkType.NOT_REQUIRED
                contraints.triggerContentUpdateDelay = -1L
                contraints.triggerMaxContentDelay = -1L
                ContentUriTriggers()
                contraints.requiresCharging = false
                contraints.requiresDeviceIdle = false
                // This assignment overrides the NOT_REQUIRED set above, so the job needs a
                // connected network. Charging, idle, battery and storage conditions are not
                // required.
                contraints.requiredNetworkType = NetworkType.CONNECTED
                contraints.requiresBatteryNotLow = false
                contraints.requiresStorageNotLow = false
                contraints.contentUriTriggers = uriTriggers
                contraints.triggerContentUpdateDelay = -1L
                contraints.triggerMaxContentDelay = -1L

                val requestBuilder = OneTimeWorkRequest.Builder(UploadWorker::class.java)
                requestBuilder.workSpec.constraints = contraints
                requestBuilder.tags.add("DatadogBackgroundUpload")
                // The 5000 ms delay is checked against Long.MAX_VALUE minus the current time so
                // that now plus the delay cannot overflow. The exception thrown here is caught by
                // the outer catch and logged.
                requestBuilder.workSpec.initialDelay = TimeUnit.MILLISECONDS.toMillis(5000L)
                if (Long.MAX_VALUE - System.currentTimeMillis() <= requestBuilder.workSpec.initialDelay) {
                    throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                }

                val oneTimeWorkRequest = requestBuilder.build()

                // REPLACE is passed with a fixed unique name, so repeated calls target the same
                // unique work entry rather than adding separately named ones.
                UniqueWorkRequest(
                    workManager,
                    "DatadogUploadWorker",
                    ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(oneTimeWorkRequest)
                ).enqueue()

                // The info record is written only when enqueue returns without throwing.
                GlobalLogger.instance.record(
                    InternalLogger.LogLevel.INFO,
                    InternalLogger.LogTarget.MAINTAINER,
                    "UploadWorker was scheduled.",
                    null
                )
            } catch (e: Exception) {
                GlobalLogger.instance.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(
                        InternalLogger.LogTarget.MAINTAINER,
                        InternalLogger.LogTarget.TELEMETRY
                    ),
                    "Error while trying to setup the UploadWorker",
                    e
                )
            }
        }
    }
}
