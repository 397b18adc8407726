package app.core.util

import android.view.View
import androidx.viewbinding.ViewBinding
import com.selrovel.core.base.FragmentViewBindingDelegate

/**
 * Creates an [FragmentViewBindingDelegate] associated with the fragment.
 *
 * @param viewBindingFactory The function to create the viewBinding from a fragment view
 */
fun <T : ViewBinding> androidx.fragment.app.Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
) = FragmentViewBindingDelegate(this, viewBindingFactory)

object ViewBindingFactory {
    fun <T : ViewBinding> viewBinding(fragment: androidx.fragment.app.Fragment, viewBindingFactory: (View) -> T) =
        fragment.viewBinding(viewBindingFactory)
}
