/*
 * Replaces any incoming list, whatever its contents, with a Single of an empty string, so
 * collected results can continue a String chain.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EmptyListMapper : Function<List<*>, Single<String>> {

  override fun apply(input: List<*>): Single<String> {
    return Single.just("")
  }

  companion object {
    // Shared stateless instance.
    @JvmField
    val INSTANCE = EmptyListMapper()
  }
}
