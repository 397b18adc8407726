package items

import screens.Screen

/** The host of the items tab: opens a secondary screen. */
interface ScreenListener {
    fun openScreen(screen: Screen)
}
