@file:JvmName("Toolbars")

package app.ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.viewutils.setupToolbar

/** The add screens' toolbar: back arrow tinted with [colorRes]. */
fun Fragment.initToolbar(toolbar: Toolbar, colorRes: Int) = setupToolbar(toolbar, colorRes)
