/*
 * Dagger factory that creates a new RestoreSession on every get(), from one UserPreferences and
 * one SocketClient.
 */
package app.restore2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.preferences.UserPreferences;
import app.socket.SocketClient;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreSessionFactory implements Factory {
  public final Provider<UserPreferences> storeProvider;

  public final Provider<SocketClient> clientProvider;

  public RestoreSessionFactory(Provider<UserPreferences> storeProvider,
      Provider<SocketClient> clientProvider) {
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    UserPreferences store = storeProvider.get();
    SocketClient client = clientProvider.get();
    // RestoreSession takes the client first and the store second, which is the reverse of how they
    // are fetched above. Keep that order when editing.
    return new RestoreSession(client, store);
  }
}
