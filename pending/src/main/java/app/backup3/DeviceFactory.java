/*
 * Dagger factory that assembles a VaultBackup from twelve injected dependencies. The constructor
 * stores one provider per dependency. Eight arrive as concrete repository factory types and are
 * cast to generic Provider fields; the other four arrive as raw Provider. Each get() call asks
 * every provider for its value in a fixed order and passes the results by position to the
 * VaultBackup constructor, so every call builds a new VaultBackup. Field names do not describe
 * their values; go by each field's generic type.
 */
package app.backup3;

import app.data.FolderRepository;
import app.data.PeripheralRepository;
import app.data.UserAccountRepository;
import app.data.UserIdCardRepository;
import app.data.UserIdentitiesRepository;
import app.data.UserNoteRepository;
import app.data.UserTwofaRepository;
import app.data.CreditCardsRepository;
import app.data.AccessListRepository;

import app.preferences.UserPreferences;
import app.network2.SyncApi;
import app.socket.SocketClient;
import app.repository.PeripheralRepositoryFactory;
import app.repository.UserAccountRepositoryFactory;
import app.repository.UserIdCardRepositoryFactory;
import app.repository.UserIdentitiesRepositoryFactory;
import app.repository.UserNoteRepositoryFactory;
import app.repository.UserTwofaRepositoryFactory;
import app.repository.CreditCardsRepositoryFactory;
import app.repository.FolderRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceFactory implements Factory {
    /**
     * Each field feeds one VaultBackup constructor argument, and get() reads the fields in this
     * declaration order.
     */
    public final Provider<UserPreferences> settingsProvider;
    public final Provider<SyncApi> cryptoProvider;
    public final Provider<SocketClient> sessionProvider;
    public final Provider<FolderRepository> keyProvider;
    public final Provider<UserAccountRepository> storageProvider;
    public final Provider<UserTwofaRepository> peripheralProvider;
    public final Provider<CreditCardsRepository> commandProvider;
    public final Provider<UserNoteRepository> cardProvider;
    public final Provider<UserIdCardRepository> networkProvider;
    public final Provider<UserIdentitiesRepository> clockProvider;
    public final Provider<PeripheralRepository> cacheProvider;
    public final Provider<AccessListRepository> loggerProvider;

    /**
     * Arguments are matched by position, so swapping two of the four raw Provider parameters still
     * compiles but wires the wrong dependency into a field.
     */
    public DeviceFactory(Provider settingsProvider, Provider cryptoProvider, Provider sessionProvider, FolderRepositoryFactory keyProvider, UserAccountRepositoryFactory storageProvider, UserTwofaRepositoryFactory peripheralProvider, CreditCardsRepositoryFactory commandProvider, UserNoteRepositoryFactory cardProvider, UserIdCardRepositoryFactory networkProvider, UserIdentitiesRepositoryFactory clockFactory, PeripheralRepositoryFactory cacheProvider, Provider loggerProvider) {
        this.settingsProvider = settingsProvider;
        this.cryptoProvider = cryptoProvider;
        this.sessionProvider = sessionProvider;
        // The cast through raw Provider is unchecked, so the element type is not verified here; a
        // provider yielding the wrong type fails with ClassCastException in get(), where its value
        // is assigned.
        this.keyProvider = (Provider<FolderRepository>) (Provider) keyProvider;
        this.storageProvider = (Provider<UserAccountRepository>) (Provider) storageProvider;
        this.peripheralProvider = (Provider<UserTwofaRepository>) (Provider) peripheralProvider;
        this.commandProvider = (Provider<CreditCardsRepository>) (Provider) commandProvider;
        this.cardProvider = (Provider<UserNoteRepository>) (Provider) cardProvider;
        this.networkProvider = (Provider<UserIdCardRepository>) (Provider) networkProvider;
        // The parameter is named clockFactory, so this assignment reaches the field without this.
        clockProvider = (Provider<UserIdentitiesRepository>) (Provider) clockFactory;
        this.cacheProvider = (Provider<PeripheralRepository>) (Provider) cacheProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried one by one; if any throws, VaultBackup is never built, though the
        // earlier providers have already been called.
        UserPreferences userPreferences = settingsProvider.get();
        SyncApi syncApi = cryptoProvider.get();
        SocketClient socketClient = sessionProvider.get();
        FolderRepository folderRepository = keyProvider.get();
        UserAccountRepository accountRepository = storageProvider.get();
        UserTwofaRepository twofaRepository = peripheralProvider.get();
        CreditCardsRepository creditCardsRepository = commandProvider.get();
        UserNoteRepository noteRepository = cardProvider.get();
        UserIdCardRepository idCardRepository = networkProvider.get();
        UserIdentitiesRepository identitiesRepository = clockProvider.get();
        PeripheralRepository peripheralRepository = cacheProvider.get();
        AccessListRepository accessListRepository = loggerProvider.get();
        // Values are passed in the same order the providers were queried.
        return new VaultBackup(userPreferences, syncApi, socketClient, folderRepository, accountRepository, twofaRepository, creditCardsRepository, noteRepository, idCardRepository, identitiesRepository, peripheralRepository, accessListRepository);
    }
}
