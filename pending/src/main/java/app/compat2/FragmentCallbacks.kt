/*
 * Two callbacks: one registers a listener for Configuration values and one receives an attached
 * fragment.
 */
package app.compat2

import android.content.res.Configuration
import androidx.fragment.app.x_2

interface FragmentCallbacks {
    fun addConfigurationListener(listener: r0.a_2<Configuration>)

    fun onAttachFragment(fragment: x_2)
}
