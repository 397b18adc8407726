package splash

/** The splash screen as its presenter sees it. */
interface SplashView {
    /** 0: the vault (lock screen or main), 1: sign-up to create the PIN, else sign-up. */
    fun openNextScreen(screen: Int)
}
