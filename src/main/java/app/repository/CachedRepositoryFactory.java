package app.repository;

import apimodule.ApiModule;

import app.net.RestAdapter;

import com.selrovel.core.data.local.Region;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Builds the REST adapter of the region's server (or app.server.url) on the app's HTTP client. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CachedRepositoryFactory implements Factory<RestAdapter> {
  public final ApiModule module;
  public final Provider<Region> regionProvider;
  public final Provider<OkHttpClient> httpClientProvider;

  public CachedRepositoryFactory(ApiModule module, Provider<Region> regionProvider, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.regionProvider = regionProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RestAdapter get() {
    return Preconditions.checkNotNullFromProvides(module.provideRestAdapter(regionProvider.get(), httpClientProvider.get()));
  }
}
