/*
 * Dagger factory that builds an EditDeviceViewModel from a device repository, an account
 * presenter, a peer sync coordinator and an event bus. It fetches each of these from its provider
 * on every get call.
 */
package app.editdevice;

import app.sync3.PeerSyncCoordinator;

import app.valrifen.presenter.MykiPresenter;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScreenModelFactory implements Factory {
  public final Provider<DeviceRepository> deviceRepositoryProvider;

  public final Provider<MykiPresenter> accountPresenterProvider;

  public final Provider<PeerSyncCoordinator> peerSyncCoordinatorProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * The repository slot takes a SyncModelFactory, so each new view model gets a fresh
   * DeviceRepository. The other three providers arrive untyped and are stored as they are.
   */
  public ScreenModelFactory(SyncModelFactory deviceRepositoryProvider,
      Provider accountPresenterProvider,
      Provider peerSyncCoordinatorProvider,
      Provider eventBusProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.accountPresenterProvider = accountPresenterProvider;
    this.peerSyncCoordinatorProvider = peerSyncCoordinatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final Object get() {
    return new EditDeviceViewModel(deviceRepositoryProvider.get(), accountPresenterProvider.get(), peerSyncCoordinatorProvider.get(), eventBusProvider.get());
  }
}
