/*
 * Dagger factory that builds a UserIdCardViewModel from two repository holders, a
 * PeerSyncCoordinator, a VaultExporter and a PasswordSecurityReporter. The two holders arrive as
 * concrete factory classes and are stored in Provider-typed fields, while the other three arrive
 * as providers. Each get resolves all five and constructs a new view model.
 */
package app.ui;

import app.sync3.PeerSyncCoordinator;

import app.sync4.IdCardRepositoryHolderFactory;
import app.sync4.IdCardRepositoryHolder;
import app.sync4.UserIdCardRepositoryHolder;
import app.sync4.IdentityFactory;
import app.sync4.VaultExporter;
import app.sync4.PasswordSecurityReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ControllerFactory implements Factory<UserIdCardViewModel> {
    public final Provider<IdCardRepositoryHolder> idCardRepositoryHolderProvider;

    public final Provider<UserIdCardRepositoryHolder> userIdCardRepositoryHolderProvider;

    public final Provider<PeerSyncCoordinator> peerSyncCoordinatorProvider;

    public final Provider<VaultExporter> vaultExporterProvider;

    public final Provider<PasswordSecurityReporter> passwordSecurityReporterProvider;

    public ControllerFactory(IdCardRepositoryHolderFactory idCardRepositoryHolderFactory,
            IdentityFactory identityFactory,
            Provider<PeerSyncCoordinator> peerSyncCoordinatorProvider,
            Provider<VaultExporter> vaultExporterProvider,
            Provider<PasswordSecurityReporter> passwordSecurityReporterProvider) {
        // These assignments compile without a cast, so IdCardRepositoryHolderFactory must itself
        // be a Provider of IdCardRepositoryHolder and IdentityFactory a Provider of
        // UserIdCardRepositoryHolder.
        this.idCardRepositoryHolderProvider = idCardRepositoryHolderFactory;
        this.userIdCardRepositoryHolderProvider = identityFactory;
        this.peerSyncCoordinatorProvider = peerSyncCoordinatorProvider;
        this.vaultExporterProvider = vaultExporterProvider;
        this.passwordSecurityReporterProvider = passwordSecurityReporterProvider;
    }

    @Override
    public UserIdCardViewModel get() {
        // Arguments follow the view model's constructor order and are resolved left to right; each
        // call returns a distinct view model.
        return new UserIdCardViewModel(idCardRepositoryHolderProvider.get(), userIdCardRepositoryHolderProvider.get(), peerSyncCoordinatorProvider.get(), vaultExporterProvider.get(), passwordSecurityReporterProvider.get());
    }
}
