/*
 * Puts a fetched Company into the view model's identity LiveData. Any other item type fails the
 * cast.
 */
package app.identity

import io.reactivex.rxjava3.functions.Consumer

import app.model.Company

class IdentityLoadedConsumer<T : Any>(val viewModel: UserIdentityViewModel) : Consumer<T> {
  override fun accept(item: T) {
    viewModel.userIdentityLiveData.setValue((item as Company))
  }
}
