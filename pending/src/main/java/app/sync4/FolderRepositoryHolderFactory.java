/*
 * Builds a FolderRepositoryHolder for dependency injection by taking a FolderRepositoryImpl from
 * its provider and handing it to the holder's constructor.
 */
package app.sync4;

import app.repository.FolderRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FolderRepositoryHolderFactory implements Factory<FolderRepositoryHolder> {
    public final Provider<FolderRepositoryImpl> folderRepositoryProvider;

    public FolderRepositoryHolderFactory(Provider<FolderRepositoryImpl> provider) {
        this.folderRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final FolderRepositoryHolder get() {
        // A new holder is made on every get(); whether the repository is the same instance each
        // time depends on the provider.
        FolderRepositoryImpl folderRepository = this.folderRepositoryProvider.get();
        return new FolderRepositoryHolder(folderRepository);
    }
}
