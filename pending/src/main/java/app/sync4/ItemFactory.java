/*
 * Dagger factory that resolves the log item repository implementation on each get call and returns
 * it inside a new LogItemRepositoryHolder. Constructing the factory only stores the provider and
 * resolves nothing.
 */
package app.sync4;

import app.repository.LogItemRepositoryImpl;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ItemFactory implements Factory {

    public final Provider<LogItemRepositoryImpl> logItemRepositoryProvider;

    public ItemFactory(Provider<LogItemRepositoryImpl> logItemRepositoryProvider) {
        this.logItemRepositoryProvider = logItemRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new LogItemRepositoryHolder(this.logItemRepositoryProvider.get());
    }
}
