/*
 * Builds a new BackupPublicKeyRepositoryImpl on each get(), passing it the RealmConfigHolder
 * obtained from RealmConfigHolderFactory at that moment. The factory holds the provider, not a
 * resolved holder.
 */
package app.repository;

import app.backup.RealmConfigHolder;
import app.backup.RealmConfigHolderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackupPublicKeyRepositoryImpl_Factory implements Factory {
    public final Provider<RealmConfigHolder> dependencyProvider;

    public BackupPublicKeyRepositoryImpl_Factory(RealmConfigHolderFactory realmConfigHolderFactory) {
        this.dependencyProvider = realmConfigHolderFactory;
    }

    @Override
    public final Object get() {
        return new BackupPublicKeyRepositoryImpl(this.dependencyProvider.get());
    }
}
