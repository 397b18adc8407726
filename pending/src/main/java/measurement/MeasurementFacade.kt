package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Facade for getting Measurement API status and registering sources and triggers.
 */
abstract class MeasurementFacade {
  /** Gets state of Measurement API. */
  abstract suspend fun getMeasurementApiStatus(): Int

  /** Registers source for click or view registration. */
  abstract suspend fun registerSource(
      attributionSource: Uri,
      inputEvent: InputEvent?,
  )

  /** Registers trigger for click or view registration. */
  abstract suspend fun registerTrigger(trigger: Uri)

  /**
   * Lint's API-level checks are silenced here, so callers must only create this class on devices
   * that provide MeasurementManager.
   */
  @SuppressLint("NewApi", "ClassVerificationFailure")
  class PlatformMeasurementFacade(context: Context) : MeasurementFacade() {
    // The declared type is non-null, so construction throws if getSystemService returns null.
    val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    // Suspends until the callback passed to the manager resumes the continuation; each call gets
    // its own executor.
    override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { cont ->
      measurementManager.getMeasurementApiStatus(MeasurementExecutor(), o0.g_2(cont))
    }

    override suspend fun registerTrigger(trigger: Uri) {
      // The resumed value is discarded; the call only waits for completion or failure.
      suspendCancellableCoroutine<Any> { cont ->
        measurementManager.registerTrigger(trigger, MeasurementExecutor(), o0.g_2(cont))
      }
    }

    // Web and app registrations are not available here; the helper always throws.
    suspend fun registerWebSource(params: WebSourceParams): Unit = suspendCancellableCoroutine {
      WebSourceRegistration.unavailable()
    }

    suspend fun registerWebTrigger(params: WebTriggerParams): Unit = suspendCancellableCoroutine {
      WebTriggerRegistration.unavailable()
    }

    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
      suspendCancellableCoroutine<Any> { cont ->
        measurementManager.registerSource(
            attributionSource,
            inputEvent,
            MeasurementExecutor(),
            o0.g_2(cont),
        )
      }
    }

    suspend fun registerAppSource(params: AppSourceParams): Unit = suspendCancellableCoroutine {
      AppSourceRegistration.unavailable()
    }
  }
}
