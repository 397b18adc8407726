/*
 * Dagger factory that builds a new LinkAccountViewModelFactory on each get call, asking its
 * provider for an AccountRepositoryProvider at that moment rather than when the factory itself is
 * constructed.
 */
package app.avatar;

import app.sync4.AccountRepositoryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewHolderFactory implements Factory {

  public final Provider<AccountRepositoryProvider> accountRepositoryProvider;

  public ViewHolderFactory(final Provider<AccountRepositoryProvider> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new LinkAccountViewModelFactory(accountRepositoryProvider.get());
  }
}
