package app.identity

import io.reactivex.rxjava3.functions.Consumer

import app.model.Company

class IdentityLoadedConsumer<T>(val viewModel: UserIdentityViewModel) : Consumer<T> {
  override fun accept(item: T) {
    // Any item that is not a Company throws ClassCastException here.
    viewModel.userIdentityLiveData.j((item as Company))
  }
}
