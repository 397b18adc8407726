/*
 * Dagger factory that assembles a VaultExporter from nine providers: a socket client, user
 * preferences, a Casbin manager and six repositories for peripherals, profiles, accounts, credit
 * cards, notes and identities. The constructor only stores the providers, so nothing is resolved
 * until get runs. Each get resolves every provider once and builds a new exporter from the
 * results.
 */
package app.sync4;

import app.socket.SocketClient;
import app.preferences.UserPreferences;
import com.selrovel.core.utils.casbin.CasbinManager;
import app.repository.PeripheralRepository;
import app.repository.ProfileRepository;
import app.repository.UserAccountRepository;
import app.repository.CreditCardsRepository;
import app.repository.UserNoteRepository;
import app.repository.UserIdentitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainFactory implements Factory<VaultExporter> {
    public final Provider<SocketClient> socketProvider;

    public final Provider<UserPreferences> preferencesProvider;

    public final Provider<CasbinManager> casbinManagerProvider;

    public final Provider<PeripheralRepository> peripheralRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public final Provider<CreditCardsRepository> creditCardsRepositoryProvider;

    public final Provider<UserNoteRepository> userNoteRepositoryProvider;

    public final Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider;

    /**
     * Parameter order mirrors the argument order used in get and in the VaultExporter constructor,
     * so adding or removing a dependency means changing all three together.
     */
    public MainFactory(Provider<SocketClient> socketProvider,
            Provider<UserPreferences> preferencesProvider,
            Provider<CasbinManager> casbinManagerProvider,
            Provider<PeripheralRepository> peripheralRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<UserAccountRepository> userAccountRepositoryProvider,
            Provider<CreditCardsRepository> creditCardsRepositoryProvider,
            Provider<UserNoteRepository> userNoteRepositoryProvider,
            Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider) {
        this.socketProvider = socketProvider;
        this.preferencesProvider = preferencesProvider;
        this.casbinManagerProvider = casbinManagerProvider;
        this.peripheralRepositoryProvider = peripheralRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        this.creditCardsRepositoryProvider = creditCardsRepositoryProvider;
        this.userNoteRepositoryProvider = userNoteRepositoryProvider;
        this.userIdentitiesRepositoryProvider = userIdentitiesRepositoryProvider;
    }

    @Override
    public VaultExporter get() {
        // Arguments are positional and Java evaluates them left to right, so providers are
        // resolved in that order; swapping two providers of the same type here would compile but
        // wire the wrong dependency.
        return new VaultExporter(socketProvider.get(), preferencesProvider.get(), casbinManagerProvider.get(), peripheralRepositoryProvider.get(), profileRepositoryProvider.get(), userAccountRepositoryProvider.get(), creditCardsRepositoryProvider.get(), userNoteRepositoryProvider.get(), userIdentitiesRepositoryProvider.get());
    }
}
