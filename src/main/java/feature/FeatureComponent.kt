package feature

import app.di2.AppComponent
import presenter.PresenterModule
import storage.StorageModule
import tracking.TrackingModule

/**
 * The feature graph: the screens' bindings on top of the app component it depends on. One is
 * built per app, after the app component (MykiApp.onCreate).
 */
class FeatureComponent(
    val featureModule: FeatureModule,
    val presenterModule: PresenterModule,
    val trackingModule: TrackingModule,
    val storageModule: StorageModule,
    val appComponent: AppComponent,
)
