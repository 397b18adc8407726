/*
 * FragmentException subtype named for a fragment not retained; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class FragmentNotRetainedException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
