/*
 * Dagger factory that resolves the peripheral repository on each get call and wraps it in a new
 * PeripheralRepositoryHolder, the holder SimpleGetter reads from. The constructor only stores the
 * provider.
 */
package app.sync4;

import app.data.PeripheralRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TokenFactory implements Factory {

    public final Provider<PeripheralRepository> peripheralRepositoryProvider;

    public TokenFactory(Provider<PeripheralRepository> peripheralRepositoryProvider) {
        this.peripheralRepositoryProvider = peripheralRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new PeripheralRepositoryHolder(this.peripheralRepositoryProvider.get());
    }
}
