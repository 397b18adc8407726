/*
 * Singleton function object returning the f_5() result of its argument.
 */
package filter.items

import yc.k_2

object ItemValueMapper: (k_2) -> Any {

  override fun invoke(param: k_2): Any {
    return param.f_5()
  }
}
