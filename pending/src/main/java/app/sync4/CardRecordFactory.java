/*
 * Dagger factory that builds a new PasswordSecurityReporter on each get call from user
 * preferences, the restored items importer, the account repository and the sync API. The
 * constructor only stores the providers.
 */
package app.sync4;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.repository.AccountRepository;
import app.repository.NFactory;
import app.repository.RestoredItemsImporter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardRecordFactory implements Factory {

    public final Provider<UserPreferences> userPreferencesProvider;

    public final Provider<RestoredItemsImporter> restoredItemsImporterProvider;

    public final Provider<AccountRepository> accountRepositoryProvider;

    public final Provider<SyncApi> syncApiProvider;

    /**
     * The importer arrives as an NFactory and is stored in a Provider field, so NFactory has to be
     * usable as that Provider type.
     */
    public CardRecordFactory(Provider userPreferencesProvider, NFactory restoredItemsImporterProvider, Provider accountRepositoryProvider, Provider syncApiProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.restoredItemsImporterProvider = restoredItemsImporterProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.syncApiProvider = syncApiProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are resolved in constructor order:
     * preferences, importer, account repository, sync API.
     */
    @Override
    public final Object get() {
        return new PasswordSecurityReporter(this.userPreferencesProvider.get(), this.restoredItemsImporterProvider.get(), this.accountRepositoryProvider.get(), this.syncApiProvider.get());
    }
}
