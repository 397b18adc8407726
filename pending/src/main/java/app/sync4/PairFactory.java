/*
 * Dagger factory that builds a PeripheralLoader2 from a peripheral repository and a
 * PeripheralBackupUseCase. The constructor takes concrete factory classes and keeps them as
 * providers; each get resolves both and creates a new loader.
 */
package app.sync4;

import app.data.PeripheralRepositoryFactory;
import app.repository.PeripheralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairFactory implements Factory<PeripheralLoader2> {
    public final Provider<PeripheralRepository> peripheralRepositoryProvider;

    public final Provider<PeripheralBackupUseCase> peripheralBackupUseCaseProvider;

    public PairFactory(PeripheralRepositoryFactory peripheralRepositoryFactory,
            PeripheralBackupUseCaseFactory peripheralBackupUseCaseFactory) {
        // The double cast through raw Provider is unchecked, so the compiler does not verify the
        // element type; a mismatch would throw ClassCastException in get rather than here.
        this.peripheralRepositoryProvider =
                (Provider<PeripheralRepository>) (Provider) peripheralRepositoryFactory;
        this.peripheralBackupUseCaseProvider = peripheralBackupUseCaseFactory;
    }

    @Override
    public PeripheralLoader2 get() {
        return new PeripheralLoader2(peripheralRepositoryProvider.get(), peripheralBackupUseCaseProvider.get());
    }
}
