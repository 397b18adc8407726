package items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseFragment

/**
 * A tab of the main screen that shows its first screen in a container of its own; what that screen
 * opens stays in the tab, and back returns within the tab first.
 */
abstract class TabHostFragment(private val layoutId: Int, private val containerId: Int) : BaseFragment(),
    FragmentManager.OnBackStackChangedListener {

    abstract fun firstScreen(): Fragment

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(containerId) == null) {
            childFragmentManager.beginTransaction().replace(containerId, firstScreen()).commit()
        }
    }

    override fun onBackStackChanged() {
        backCallback.isEnabled = childFragmentManager.backStackEntryCount > 0
    }
}
