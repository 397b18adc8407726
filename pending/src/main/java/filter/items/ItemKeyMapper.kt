/*
 * Exposes ItemFilters.keyOf as a function value for callers expecting a lambda.
 */
package filter.items

import yc.b_2

class ItemKeyMapper: (b_2) -> Any {

  override fun invoke(param: b_2): Any {
    return ItemFilters.keyOf(param)
  }
}
