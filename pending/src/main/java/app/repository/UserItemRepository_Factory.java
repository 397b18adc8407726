/*
 * Creates a UserItemRepository on each get() from the FolderRepository2 provided by
 * FolderRepository2_Factory. The same factory type feeds CompanyDataDeleter_Factory's folder
 * dependency.
 */
package app.repository;

import app.backup.FolderRepository2;
import app.backup.FolderRepository2_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserItemRepository_Factory implements Factory {
    public final Provider<FolderRepository2> dependencyProvider;

    public UserItemRepository_Factory(FolderRepository2_Factory folderRepository2Factory) {
        this.dependencyProvider = folderRepository2Factory;
    }

    @Override
    public final Object get() {
        return new UserItemRepository(this.dependencyProvider.get());
    }
}
