/*
 * Dagger factory that wraps the item metadata repository in a new ItemMetaDataRepositoryHolder on
 * each get call.
 */
package app.sync4;

import app.data.ItemMetaDataRepository;
import app.repository.NFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ItemWrapperFactory implements Factory {

    public final Provider<ItemMetaDataRepository> itemMetaDataRepositoryProvider;

    public ItemWrapperFactory(NFactory nFactory) {
        // The double cast is unchecked, so nothing here verifies that the NFactory yields an
        // ItemMetaDataRepository.
        this.itemMetaDataRepositoryProvider = (Provider<ItemMetaDataRepository>) (Provider) nFactory;
    }

    @Override
    public final Object get() {
        return new ItemMetaDataRepositoryHolder(this.itemMetaDataRepositoryProvider.get());
    }
}
