package app.prirelin

/**
 * Holds the email argument, which the view model requires to be present and non-null.
 */
data class PrireLinAccountFragmentArgs(
    val email:String
)
