package injection

import androidx.fragment.app.Fragment
import di.ComponentProvider

/** Finds the sign-up component of a fragment: the one of the app component its Application holds. */
object ComponentLookup {

    @JvmStatic
    fun find(fragment: Fragment): ActivityComponent =
        DaggerActivityComponent.builder()
            .appComponent((fragment.requireContext().applicationContext as ComponentProvider).provideComponent())
            .build()
}
