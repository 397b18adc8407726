/*
 * Serves the RUM context from a session object that is cast to e4.c_2, keeping the RUM attributes
 * under the "rum" key of its B map. The same class also acts as an error consumer, and there the
 * session is cast to PeripheralViewModel instead. Each method therefore works only when session
 * has the type that method casts to.
 */
package app.telemetry.rum

import app.common.AppLogger
import app.core.util.LogTags
import app.peripheral.PeripheralViewModel
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class RumContextAdapter(val session: Any) : RumContextProvider, fb.c_2<Any?> {

    override fun getRumAttributes(): Map<String?, Any?> {
        // Returns a copy, so callers cannot change the stored map; a missing or null "rum" entry
        // yields an empty map.
        val attributes = (session as e4.c_2).B["rum"] as Map<String?, Any?>?
        return attributes?.toMap() ?: emptyMap()
    }

    // Error callback for peripheral updates; here the session is a PeripheralViewModel
    override fun accept(throwable: Any?) {
        val appError = throwable as Throwable
        val viewModel = session as PeripheralViewModel

        viewModel.errors.value = appError

        AppLogger.logException("${LogTags.tagOf(viewModel)}::updatePeripheral error", appError)
    }

    /**
     * Stores the given map object itself, replacing any earlier entry under "rum".
     */
    override fun setRumAttributes(attributes: LinkedHashMap<String?, Any?>) {
       (session as e4.c_2).B["rum"] = attributes
    }

    override fun getContext(): f5.a_2 {
        val rumSession = session as e4.c_2
        // Both times are taken as milliseconds: start 1000 and end 1500 give 1_000_000_000 and
        // 1_500_000_000 ns, a 500_000_000 ns duration, and 500 as the raw millisecond difference.
        val startTime = rumSession.f.a()
        val endTime = rumSession.f.b()

        // Each nested map in B is copied with toMap into a new LinkedHashMap, so the returned
        // context does not share maps with the session.
        return f5.a_2(
            rumSession.l,
            rumSession.o,
            rumSession.t,
            rumSession.n.b(),
            rumSession.u,
            rumSession.p,
            rumSession.q,
            f5.f_2(
                TimeUnit.MILLISECONDS.toNanos(startTime),
                TimeUnit.MILLISECONDS.toNanos(endTime),
                TimeUnit.MILLISECONDS.toNanos(endTime - startTime),
                endTime - startTime
            ),
            f5.e_2(
                e4.c_2.E,
                rumSession.s
            ),
            rumSession.d.b(),
            with(rumSession.androidInfoProvider) {
                f5.b_2(
                    a(),
                    g(),
                    d(),
                    f(),
                    b(),
                    c(),
                    h(),
                    e(),
                    i()
                )
            },
            rumSession.h.a(),
            rumSession.g.a(),
            LinkedHashMap(rumSession.B.mapValues { it.value.toMap() }),
        )
    }
}
