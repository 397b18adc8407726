package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.preferences.UserPreferences
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.realm.Realm

/**
 * A secondary screen of the main screen: a title and the lines it reads from the vault and the
 * settings, or a line saying there are none.
 */
abstract class ListScreenFragment(private val titleRes: Int) : BaseFragment() {

    abstract fun lines(realm: Realm, preferences: UserPreferences): List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.list_screen_title)!!.setText(titleRes)
        val component = (requireContext().applicationContext as MykiApp).appComponent
        val lines = Realm.getInstance(component.realmConfiguration()).use { lines(it, component.userPreferences()) }
        val list = view.findViewById<ListView>(R.id.list_screen_list)!!
        list.emptyView = view.findViewById(R.id.list_screen_empty)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines)
    }
}
