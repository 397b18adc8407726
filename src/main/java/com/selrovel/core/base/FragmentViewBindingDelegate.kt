/*
 * A property delegate that creates a fragment's view binding on first read and caches it until the
 * fragment's current view is destroyed. On construction it observes the fragment's lifecycle. From
 * the fragment's onCreate it watches viewLifecycleOwnerLiveData, attaching an observer to each new
 * view lifecycle that clears the cache on destroy, and it stops watching in the fragment's
 * onDestroy. A read after the view is recreated therefore binds the new view rather than returning
 * the old binding.
 */
package com.selrovel.core.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
) {
    /**
     * Null before the first read and again after each view lifecycle is destroyed.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // Clears the cached binding whenever a view lifecycle of the fragment is destroyed
                private val viewLifecycleOwnerLiveDataObserver =
                    Observer<LifecycleOwner?> { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    binding = null
                                }
                            }
                        )
                    }

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever keeps the observer registered across all view lifecycles, so
                    // the matching removeObserver in onDestroy is needed.
                    fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
                }
            }
        )
    }

    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        // Return the binding if we have it
        binding?.let {
            return it
        }
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so a read
        // before onCreateView or after onDestroyView fails here.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle

        // Every lifecycle state except DESTROYED is at least INITIALIZED, so this rejects only a
        // view lifecycle that is already destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException(
                "Should not attempt to get bindings when Fragment views are destroyed."
            )
        }
        // Bind the fragment's view using our viewBindingFactory function
        val newBinding = viewBindingFactory(thisRef.requireView())
        // Save our new view binding
        binding = newBinding
        // Return the new view binding
        return newBinding
    }
}
