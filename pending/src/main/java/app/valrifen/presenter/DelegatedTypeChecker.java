/*
 * Tests an od.F_2 value through its classifier, recursing when the classifier is a yc.d0_2. The
 * class is also the module object that VaultPresenter_Factory stores and null-checks.
 */
package app.valrifen.presenter;

import R6.Y0_2;

import com.google.android.gms.internal.measurement.Z4_2;
import com.google.android.gms.internal.measurement.c5;

public final class DelegatedTypeChecker implements Y0_2 {
    public static final boolean isDelegatedType(od.F_2 type) {
        yc.h classifier = type.N0().t();
        // A null classifier always enters this block, because && binds tighter than ||. A non-null
        // classifier returns true at once in two cases: ad.k_2.b and ad.k_2.f both accept it and
        // ed.e_2.g differs from vc.p_2.h, or ad.k_2.h accepts the type.
        if (classifier == null || (!ad.k_2.b(classifier) || !ad.k_2.f(classifier) || ed.e_2.g((yc.e_2) classifier).equals(vc.p_2.h)) && !ad.k_2.h(type)) {
            yc.h classifier2 = type.N0().t();
            yc.d0_2 parameter;
            if (classifier2 instanceof yc.d0_2) {
                parameter = (yc.d0_2) classifier2;
            } else {
                parameter = null;
            }
            // Inside the block, only a yc.d0_2 classifier can still yield true, by recursing on
            // G3.b_2.h of it; any other classifier returns false.
            if (parameter == null || !isDelegatedType(G3.b_2.h(parameter))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object zza() {
        return ((c5) Z4_2.b.get()).zze();
    }
}
