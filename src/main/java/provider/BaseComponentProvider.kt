package provider

/** The sign-up screens' name for the app's component holder. */
typealias BaseComponentProvider = di.ComponentProvider
