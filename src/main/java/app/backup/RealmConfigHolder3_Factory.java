package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/** Builds a new RealmConfigHolder3 on each get() around the configuration the provider gives. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealmConfigHolder3_Factory implements Factory<RealmConfigHolder3> {
  public final Provider<RealmConfiguration> configurationProvider;

  public RealmConfigHolder3_Factory(Provider<RealmConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public RealmConfigHolder3 get() {
    return new RealmConfigHolder3(configurationProvider.get());
  }
}
