package app.repository;

import apimodule.ApiModule;

import app.net.RestAdapter;
import app.network2.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Builds the ApiService calls of the REST adapter the provider gives. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalRepositoryFactory implements Factory<ApiService> {
  public final ApiModule module;
  public final Provider<RestAdapter> restAdapterProvider;

  public LocalRepositoryFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNullFromProvides(module.provideApiService(restAdapterProvider.get()));
  }
}
