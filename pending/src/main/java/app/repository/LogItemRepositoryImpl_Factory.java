/*
 * Builds a new LogItemRepositoryImpl on each get(), giving it the ObjectCopier that
 * ObjectCopier_Factory returns at that moment. PincodeChangedRunnable writes its records through
 * such a repository's logItemDao.
 */
package app.repository;

import app.backup.ObjectCopier;
import app.backup.ObjectCopier_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogItemRepositoryImpl_Factory implements Factory {
    public final Provider<ObjectCopier> dependencyProvider;

    public LogItemRepositoryImpl_Factory(ObjectCopier_Factory objectCopierFactory) {
        this.dependencyProvider = objectCopierFactory;
    }

    @Override
    public final Object get() {
        return new LogItemRepositoryImpl(this.dependencyProvider.get());
    }
}
