/*
 * Dagger factory that assembles a SyncDependencies object from eleven providers on every get()
 * call. The constructor takes seven raw providers plus four concrete factories and stores them in
 * order; get() resolves them in that order into the SyncDependencies constructor. Among its inputs
 * are a PeerSyncCoordinator and a PeerSyncUseCase, the types that SessionStateFactory and
 * DisposableCasbinFactory build. The resulting object is what DeviceSyncCallback.subscribe expects
 * as its target.
 */
package app.sync3;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.repository.MFactory;
import app.sync.FetchSharedFoldersUseCase;
import app.sync.FetchSharedFoldersUseCaseFactory;
import app.sync.MissingFolderRequester;
import app.sync.MissingFolderRequesterFactory;
import app.sync.RequestDevicesUseCaseFactory;
import app.sync.repositories.AccessListRepository;
import app.sync.repositories.DeviceRepository;
import app.sync.repositories.FolderRepository;
import app.sync.repositories.OperationScopeRepository;

import com.selrovel.core.domain.usecase.RequestDevicesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UseCaseFactory implements Factory {
    public final Provider<SyncApi> repositoryProvider;
    public final Provider<UserPreferences> accountProvider;
    public final Provider<PeerSyncCoordinator> sessionProvider;
    public final Provider<OperationScopeRepository> deviceProvider;
    public final Provider<AccessListRepository> stateProvider;
    public final Provider<DeviceRepository> syncProvider;
    public final Provider<PeerSyncUseCase> handlerProvider;
    public final Provider<FolderRepository> listenerProvider;
    public final Provider<MissingFolderRequester> requestProvider;
    public final Provider<FetchSharedFoldersUseCase> responseProvider;
    public final Provider<RequestDevicesUseCase> useCaseProvider;

    public UseCaseFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, MFactory mFactory, MissingFolderRequesterFactory provider8, FetchSharedFoldersUseCaseFactory provider9, RequestDevicesUseCaseFactory provider10) {
        this.repositoryProvider = provider;
        this.accountProvider = provider2;
        this.sessionProvider = provider3;
        this.deviceProvider = provider4;
        this.stateProvider = provider5;
        this.syncProvider = provider6;
        this.handlerProvider = provider7;
        // MFactory is forced through a raw Provider cast with no runtime check, so if it does not
        // yield a FolderRepository the failure appears only when get() passes its result to
        // SyncDependencies.
        this.listenerProvider = (Provider<FolderRepository>) (Provider) mFactory;
        this.requestProvider = provider8;
        this.responseProvider = provider9;
        this.useCaseProvider = provider10;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Argument order must match the SyncDependencies constructor: the listenerProvider slot
        // carries the FolderRepository and the useCaseProvider slot the RequestDevicesUseCase.
        return new SyncDependencies(this.repositoryProvider.get(), this.accountProvider.get(), this.sessionProvider.get(), this.deviceProvider.get(), this.stateProvider.get(), this.syncProvider.get(), this.handlerProvider.get(), this.listenerProvider.get(), this.requestProvider.get(), this.responseProvider.get(), this.useCaseProvider.get());
    }
}
