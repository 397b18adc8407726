package injection

import androidx.fragment.app.Fragment

/** The sign-up component of the restore screens. */
object MainController {
    @JvmStatic
    fun component(fragment: Fragment): ActivityComponent = ComponentLookup.find(fragment)
}
