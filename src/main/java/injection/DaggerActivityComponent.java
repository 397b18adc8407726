package injection;

import apimodule.ApiModule;

import app.di2.AppComponent;
import app.backup.NodeDao;
import app.backup.OperationRepository;
import app.backup.UserRepository;
import app.di2.AppComponentImpl;
import app.domain.OperationScopeRepository;
import app.repository.OperationScopeRepositoryImpl;
import app.repository.ProfileRepository;
import app.signup.SignupRemoteDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** The sign-up screens' component: its calls go through the app component's REST adapter. */
public final class DaggerActivityComponent implements ActivityComponent {
  private final AppComponent appComponent;
  private final Provider<SignupRemoteDataSource> signupRemoteDataSourceProvider;

  private DaggerActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    this.signupRemoteDataSourceProvider = DoubleCheck.provider(() -> new SignupRemoteDataSource(
        new ApiModule().provideSignupApi(((AppComponentImpl) appComponent).restAdapterProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppComponent getAppComponent() {
    return appComponent;
  }

  @Override
  public SignupRemoteDataSource apiService() {
    return signupRemoteDataSourceProvider.get();
  }

  @Override
  public SignupRemoteDataSource api() {
    return apiService();
  }

  @Override
  public OperationScopeRepository operationScopes() {
    return new OperationScopeRepositoryImpl(new NodeDao(appComponent.realmConfiguration()),
        new OperationRepository(appComponent.realmConfiguration(), appComponent.analytics()),
        appComponent.apiClient(), appComponent.tokenStore());
  }

  @Override
  public ProfileRepository profileRepository() {
    return new ProfileRepository(new UserRepository(appComponent.realmConfiguration()));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(appComponent);
    }
  }
}
