/*
 * Dagger factory that builds a LogItemHolder, taking the concrete LogItemRepositoryImpl from the
 * injected provider only when get is called, not at construction.
 */
package app.sync4;

import app.repository.LogItemRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WrapperFactory implements Factory<LogItemHolder> {
    public final Provider<LogItemRepositoryImpl> logItemRepositoryProvider;

    public WrapperFactory(Provider<LogItemRepositoryImpl> logItemRepositoryProvider) {
        this.logItemRepositoryProvider = logItemRepositoryProvider;
    }

    @Override
    public LogItemHolder get() {
        // Each call makes a new holder; whether the repository inside is shared depends on how its
        // provider is bound.
        return new LogItemHolder(logItemRepositoryProvider.get());
    }
}
