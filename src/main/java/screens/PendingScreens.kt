package screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.BaseFragment
import co.valrifen.android.R

/**
 * The screen of the app named [className]. Screens that are not in this build yet (they come with
 * their own work) open as a [PendingScreenFragment] naming them, so the route to them still shows.
 */
fun screenByName(context: Context, className: String): BaseFragment =
    try {
        Fragment.instantiate(context, className) as BaseFragment
    } catch (e: Fragment.InstantiationException) {
        PendingScreenFragment().apply {
            name = className
            arguments = Bundle().apply { putString(PendingScreenFragment.SCREEN, className) }
        }
    }

/** Stands where a screen of the app is not in this build yet; it names that screen. */
class PendingScreenFragment : BaseFragment() {

    /** The screen it stands for (its arguments may be replaced by the caller's). */
    var name: String? = null
    val screen: String? get() = arguments?.getString(SCREEN) ?: name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pending_screen, container, false)
        view.findViewById<TextView>(R.id.pending_screen_name)!!.text = getString(R.string.pending_screen, screen)
        return view
    }

    companion object {
        const val SCREEN = "screen"
    }
}
