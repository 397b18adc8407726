/*
 * Two callbacks that an implementer receives when a fragment is detached or attached.
 */
package app.compat2

import androidx.fragment.app.y_2

interface FragmentVisibilityListener {
    fun onFragmentDetached(fragment: y_2)

    fun onFragmentAttached(fragment: y_2)
}
