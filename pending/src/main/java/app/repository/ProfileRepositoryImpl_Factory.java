/*
 * Builds a ProfileRepositoryImpl from a UserRepository. CompanyDataDeleter_Factory takes an
 * instance of this factory directly as its profile provider, so each deleter it makes gets its own
 * new ProfileRepositoryImpl.
 */
package app.repository;

import app.backup.UserRepository;
import app.backup.UserRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileRepositoryImpl_Factory implements Factory {
    public final Provider<UserRepository> dependencyProvider;

    public ProfileRepositoryImpl_Factory(UserRepository_Factory userRepositoryFactory) {
        this.dependencyProvider = userRepositoryFactory;
    }

    @Override
    public final Object get() {
        return new ProfileRepositoryImpl(this.dependencyProvider.get());
    }
}
