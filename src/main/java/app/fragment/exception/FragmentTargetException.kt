/*
 * FragmentException subtype named for a fragment target problem; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class FragmentTargetException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
