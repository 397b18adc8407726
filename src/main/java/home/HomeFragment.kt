package home

import co.valrifen.android.R
import items.TabHostFragment
import recent.RecentFragment

/** The home tab: the recently used items. */
class HomeFragment : TabHostFragment(R.layout.fragment_home, R.id.home_recent) {
    override fun firstScreen() = RecentFragment()
}
