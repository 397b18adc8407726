package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/** Builds a new RealmConfigHolder2 on each get() around the configuration the provider gives. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealmConfigHolder2_Factory implements Factory<RealmConfigHolder2> {
  public final Provider<RealmConfiguration> configurationProvider;

  public RealmConfigHolder2_Factory(Provider<RealmConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public RealmConfigHolder2 get() {
    return new RealmConfigHolder2(configurationProvider.get());
  }
}
