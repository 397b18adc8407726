/*
 * FragmentException subtype named for a destroyed fragment; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class FragmentDestroyedException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
