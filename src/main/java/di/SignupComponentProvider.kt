package di

import androidx.fragment.app.Fragment
import injection.ActivityComponent
import injection.ComponentLookup

/** The sign-up component of a sign-up screen. */
object SignupComponentProvider {
    @JvmStatic
    fun getComponent(fragment: Fragment): ActivityComponent = ComponentLookup.find(fragment)
}
