/*
 * FragmentException subtype named for a fragment not added; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class FragmentNotAddedException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
