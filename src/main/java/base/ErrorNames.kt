@file:JvmName("ErrorNames")

package base

/** The screens' name for [BaseFragment.handleError]. */
fun BaseFragment.showError(error: Throwable) = handleError(error)
