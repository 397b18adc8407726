package home

import android.os.Bundle
import android.view.View
import app.devices2.DevicesFragment
import co.valrifen.android.R
import items.TabHostFragment
import recent.RecentFragment

/**
 * The home tab: the recently used items and, below them, this account's devices (the devices page
 * that a finished pairing goes to). A screen opened from either list takes the whole tab.
 */
class HomeFragment : TabHostFragment(R.layout.fragment_home, R.id.home_recent) {
    override fun firstScreen() = RecentFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.home_devices) == null) {
            childFragmentManager.beginTransaction().replace(R.id.home_devices, DevicesFragment()).commit()
        }
        showOpenedScreen()
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        showOpenedScreen()
    }

    /** While one list has opened a screen, the other list is hidden; with both lists shown, both are. */
    private fun showOpenedScreen() {
        val view = view ?: return
        val fragments = childFragmentManager
        view.findViewById<View>(R.id.home_recent).visibility =
            if (fragments.findFragmentById(R.id.home_devices).let { it == null || it is DevicesFragment }) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.home_devices).visibility =
            if (fragments.findFragmentById(R.id.home_recent).let { it == null || it is RecentFragment }) View.VISIBLE else View.GONE
    }
}
