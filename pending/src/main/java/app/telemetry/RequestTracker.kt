/*
 * onRequest accepts any request, including null, and does nothing. zza returns zza() of the g6_2
 * held by d6_2.b.
 */
package app.telemetry

import R6.Y0_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.g6_2
import okhttp3.Request

class RequestTracker : Y0_2 {
    // intentionally does nothing
    fun onRequest(request: Request?) {}

    override fun zza(): Any? = (d6_2.b.get() as g6_2).zza()
}
