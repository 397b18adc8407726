/*
 * Keeps in the shared Ref the first element the predicate accepts; b stores only while the Ref is
 * empty, and c returns false once it holds a match.
 */
package filter.items

import kotlin.jvm.internal.Ref
import yc.b_2

class FirstMatchCollector(
  private val result: Ref.ObjectRef<b_2?>,
  private val predicate: (b_2) -> Boolean
): xd.a_2.b_2<b_2, b_2?>() {

  override fun a(): b_2? {
    return result.element
  }

  override fun b(current: b_2) {
    if (result.element == null && predicate(current)) {
      result.element = current
    }
  }

  override fun c(current: b_2): Boolean {
    return result.element == null
  }
}
