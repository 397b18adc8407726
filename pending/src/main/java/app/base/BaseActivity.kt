/*
 * Base activity that gives KeyEventHelper the first look at key and shortcut events before normal
 * dispatch. It also acts as its own LifecycleOwner through a LifecycleRegistry that getLifecycle
 * returns.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import app.collections.KeyValueMap
import app.keys.KeyEventHelper

open class BaseActivity : Activity(), LifecycleOwner, KeyEventHelper.Dispatchable {
  init {
    KeyValueMap<Any, Any>()
  }

  val lifecycleRegistry = LifecycleRegistry(this)

  /**
   * preDispatch may consume the event outright; otherwise KeyEventHelper.dispatch decides the
   * route, with this activity passed in as the Dispatchable.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val root = window.decorView

    if (KeyEventHelper.preDispatch(root, event)) {
      return true
    }

    return KeyEventHelper.dispatch(this, root, this, event)
  }

  /**
   * After preDispatch, shortcuts skip KeyEventHelper.dispatch and go straight to Activity's own
   * handling.
   */
  final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
    val root = window.decorView

    if (KeyEventHelper.preDispatch(root, event)) {
      return true
    }

    return super.dispatchKeyShortcutEvent(event)
  }

  /**
   * Reaches Activity's own dispatchKeyEvent without going back through the override above.
   */
  final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
    return super.dispatchKeyEvent(event)
  }

  override fun getLifecycle() = lifecycleRegistry

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets lifecycle events of this plain Activity reach the registry that getLifecycle returns.
    ReportFragment.injectIfNeededIn(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Move the lifecycle back to CREATED before the state is saved
    lifecycleRegistry.h(Lifecycle.State.CREATED)
    super.onSaveInstanceState(outState)
  }
}
