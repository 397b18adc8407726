package app.core.util

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.m6_2
import com.selrovel.core.base.FragmentViewBindingDelegate

/**
 * Creates an [FragmentViewBindingDelegate] associated with the fragment.
 *
 * @param viewBindingFactory The function to create the viewBinding from a fragment view
 */
fun <T : ViewBinding> androidx.fragment.app.j_2.viewBinding(
    viewBindingFactory: (View) -> T,
) = FragmentViewBindingDelegate(this, viewBindingFactory)

object ViewBindingFactory : ValueProvider, t5.d_2 {
    // Reads the same m6_2 as DialogUtils but returns zzc() rather than zzb().
    override fun zza() = (j6_2.b.get() as m6_2).zzc()
}
