/*
 * Abstract unchecked base exception that keeps the fragment involved beside the message.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentException(
    @Suppress("unused")
    val fragment: Fragment,
    message: String?
) :
    RuntimeException(message)
