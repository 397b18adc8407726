/*
 * FragmentException subtype named for a fragment not attached; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class FragmentNotAttachedException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
