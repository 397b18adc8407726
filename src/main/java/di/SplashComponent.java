package di;

import app.di2.AppComponent;

import co.valrifen.android.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

import splash.SplashPresenter;

/**
 * The splash screen's component: fills SplashActivity's injected fields from the app component
 * it depends on. Each inject builds a new presenter.
 */
public final class SplashComponent {
  public final AppComponent dependencies;
  public final SplashActivity.SplashModule splashModule;

  public SplashComponent(AppComponent dependencies, SplashActivity.SplashModule splashModule) {
    this.dependencies = dependencies;
    this.splashModule = splashModule;
  }

  public void inject(SplashActivity instance) {
    AppComponent app = dependencies;
    instance.eventBus = Preconditions.checkNotNullFromComponent(app.eventBus());
    instance.preferencesManager = Preconditions.checkNotNullFromComponent(app.apiClient());
    instance.presenter = Preconditions.checkNotNullFromProvides(
        new SplashPresenter(Preconditions.checkNotNullFromComponent(app.apiClient())));
  }
}
