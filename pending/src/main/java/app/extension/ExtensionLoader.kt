/*
 * Keeps one untyped value, and each method casts it differently. applyBuffered needs a list of
 * handlers, and with the no-argument constructor's empty list it does nothing. accept needs an
 * ExtensionsViewModel and clears its extensions before logging the error.
 */
package app.extension

import app.common.AppLogger
import app.core.util.LogTags
import app.viewmodel.ExtensionsViewModel

class ExtensionLoader : fb.c_2<Throwable> {
  val value: Any

  constructor(value: Any) {
    this.value = value
  }

  constructor() {
    value = ArrayList<Any>()
  }

  // Replays the buffered content once for every handler held in the list.
  fun applyBuffered(source: D5.k_2, context: M5.g_2, target: Any, buffer: e6.D_2) {
    val handlers = value as List<P5.t_2>
    val size = handlers.size
    for (i in 0 until size) {
      val handler = handlers[i]
      val constraints = source.a1()
      // Each handler gets a fresh replay built from the buffer's fields rather than one shared
      // instance.
      val replay = e6.D_2.a_2(buffer.D, buffer.b, buffer.f, buffer.i, buffer.c, constraints)
      replay.S0()
      handler.p(replay, context, target)
    }
  }

  override fun accept(error: Throwable) {
    val viewModel = value as ExtensionsViewModel
    viewModel.extensions.update(null)
    AppLogger.logException("${LogTags.name(viewModel)}::loadExtensions onError", error)
  }
}
