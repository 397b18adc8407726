/*
 * Callback contract for a fragment being resumed or paused.
 */
package app.base

interface FragmentLifecycleListener {

  fun onFragmentResumed(fragment: androidx.fragment.app.A_2)

  fun onFragmentPaused(fragment: androidx.fragment.app.A_2)
}
