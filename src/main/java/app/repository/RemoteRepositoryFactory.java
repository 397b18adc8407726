package app.repository;

import apimodule.ApiModule;

import app.net.RestAdapter;
import app.network2.SyncApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Builds the SyncApi calls of the REST adapter the provider gives. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteRepositoryFactory implements Factory<SyncApi> {
  public final ApiModule module;
  public final Provider<RestAdapter> restAdapterProvider;

  public RemoteRepositoryFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SyncApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideSyncApi(restAdapterProvider.get()));
  }
}
