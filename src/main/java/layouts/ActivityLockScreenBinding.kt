package layouts

/** The autofill lock screen's layout: the one-fragment frame (fragment_container) the app's hosts share. */
typealias ActivityLockScreenBinding = databinding.ActivityLayoutBinding
