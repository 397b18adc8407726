package items

import android.view.View
import android.os.Bundle
import android.widget.Button
import app.folders2.CategoriesFragment
import co.valrifen.android.R
import screens.Screen

/** The items tab: the vault's categories, with the buttons of the secondary screens above them. */
class ItemsFragment : TabHostFragment(R.layout.fragment_items, R.id.items_categories) {

    override fun firstScreen() = CategoriesFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screens = mapOf(
            R.id.items_profile to Screen.Profile,
            R.id.items_sharing to Screen.Sharing,
            R.id.items_archive to Screen.Archive,
            R.id.items_transfer to Screen.Transfer,
            R.id.items_backup to Screen.Backup,
            R.id.items_trash to Screen.Trash,
        )
        for ((id, screen) in screens) {
            view.findViewById<Button>(id)!!.setOnClickListener { (activity as? ScreenListener)?.openScreen(screen) }
        }
        onBackStackChanged()
    }

    /** A screen opened over the categories (a list, a detail) covers the buttons too. */
    override fun onBackStackChanged() {
        super.onBackStackChanged()
        view?.findViewById<View>(R.id.items_buttons)?.visibility =
            if (childFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
    }
}
