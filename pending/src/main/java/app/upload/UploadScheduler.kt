package app.upload

import android.content.Context
import app.core.util.UploadWorkerScheduler
import app.shared.SharedCodecs
import app.upload.ActivityLifecycleTracker.ForegroundListener
import cancellation.CancelWorkRunnable
import executor.WorkTaskExecutor
import logging.Logger
import java.lang.ref.WeakReference
import network.NetworkInfoProvider
import work.WorkManager

/**
 * Cancels the upload work when the app is started and schedules it again
 * when the app is stopped, as long as the network state is 1.
 */
class UploadScheduler(
    val networkInfoProvider: NetworkInfoProvider,
    context: Context
): ForegroundListener {
    /**
     * Held weakly so this listener never keeps the Context alive; once it is collected, both
     * callbacks do nothing.
     */
    val contextRef = WeakReference(context)

    override fun onStarted() {
        contextRef.get()?.let { context ->
            // nothing to do when the work manager can't be obtained
            try {
                // Probe only: the return leaves onStarted entirely, so nothing is cancelled when
                // the work manager can't be obtained.
                WorkManager.getInstance(context)
            } catch (e: Exception) {
                return
            }
            // Only IllegalStateException is logged here; any other exception reaches the lifecycle
            // callback.
            try {
                val workManager = WorkManager.getInstance(context)
                (workManager.taskExecutor as WorkTaskExecutor)
                    .execute(CancelWorkRunnable(workManager))
            } catch (e: IllegalStateException) {
                SharedCodecs.defaultCodec.log(Logger.Level.ERROR, listOf(
                    Logger.Target.MAINTAINER,
                    Logger.Target.TELEMETRY
                ), "Error cancelling the UploadWorker", e)
            }
        }
    }

    override fun onStopped() {
        // The worker is scheduled only when the network state is 1; in any other state a stop does
        // nothing.
        if (networkInfoProvider.getNetworkInfo().state == 1) {
            contextRef.get()?.let { context ->
                try {
                    WorkManager.getInstance(context)
                } catch (e: Exception) {
                    return
                }
                UploadWorkerScheduler.scheduleUploadWorker(context)
            }
        }
    }
}
