/*
 * Dagger factory that builds a FolderRepositoryHolder2, taking the folder repository from the
 * injected provider only when get is called, not at construction.
 */
package app.sync4;

import app.repository.FolderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderHolderFactory implements Factory<FolderRepositoryHolder2> {
    public final Provider<FolderRepository> folderRepositoryProvider;

    public FolderHolderFactory(Provider<FolderRepository> folderRepositoryProvider) {
        this.folderRepositoryProvider = folderRepositoryProvider;
    }

    @Override
    public FolderRepositoryHolder2 get() {
        // Each call makes a new holder; whether the repository inside is shared depends on how its
        // provider is bound.
        return new FolderRepositoryHolder2(folderRepositoryProvider.get());
    }
}
