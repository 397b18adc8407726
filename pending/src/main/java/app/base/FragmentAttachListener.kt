/*
 * Callback contract for a fragment being attached or detached.
 */
package app.base

interface FragmentAttachListener {
  fun onFragmentAttached(fragment: androidx.fragment.app.z_2)

  fun onFragmentDetached(fragment: androidx.fragment.app.z_2)
}
