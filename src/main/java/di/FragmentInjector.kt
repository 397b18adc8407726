package di

import androidx.fragment.app.Fragment
import injection.ActivityComponent

/** Hands a sign-up screen its component; the screens build their collaborators from it. */
object FragmentInjector {
    class Injection(val component: ActivityComponent)

    @JvmStatic
    fun inject(fragment: Fragment): Injection = Injection(SignupComponentProvider.getComponent(fragment))
}

fun Fragment.inject(): FragmentInjector.Injection = FragmentInjector.inject(this)
