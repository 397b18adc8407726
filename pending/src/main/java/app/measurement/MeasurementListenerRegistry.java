/*
 * Registers an OnEventListener with the wrapped F0_2 instance at most once. registerListener scans
 * the Pair entries in that instance's e collection while holding e's monitor, then records a new
 * Pair of the listener and its F0_2.c_2 wrapper. It then hands the wrapper over: directly through
 * h when h is set, otherwise by passing a b1_2 to b. The b route is also taken when the direct
 * call throws one of the listed exceptions.
 */
package app.measurement;

import app.core.util.MeasurementEventListener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.gms.internal.measurement.b1_2;

public final class MeasurementListenerRegistry {
    public final F0_2 measurementService;

    public MeasurementListenerRegistry(F0_2 measurementService) {
        this.measurementService = measurementService;
    }

    public final void registerListener(OnEventListener onEventListener) {
        F0_2.c_2 listenerWrapper;
        F0_2 measurementService = this.measurementService;
        measurementService.getClass();
        // The duplicate check and the insertion happen under one lock, so two threads registering
        // the same listener here cannot both add it. A duplicate returns after a warning and is
        // never handed over again.
        synchronized (measurementService.e) {
            for (int i = 0; i < measurementService.e.size(); i++) {
                if (onEventListener.equals(((Pair) measurementService.e.get(i)).first)) {
                    Log.w(measurementService.a, "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new F0_2.c_2(onEventListener);
            measurementService.e.add(new Pair(onEventListener, listenerWrapper));
        }
        if (measurementService.h != null) {
            try {
                measurementService.h.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                    | NetworkOnMainThreadException | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                Log.w(measurementService.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurementService.b(new b1_2(measurementService, listenerWrapper));
    }

    public interface OnEventListener extends MeasurementEventListener {
    }
}
