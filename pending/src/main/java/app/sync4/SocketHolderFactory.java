/*
 * Builds a SocketHolder for dependency injection by taking a SocketClient from its provider and
 * wrapping it in a new holder.
 */
package app.sync4;

import app.socket.SocketClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SocketHolderFactory implements Factory<SocketHolder> {
    public final Provider<SocketClient> socketProvider;

    public SocketHolderFactory(Provider<SocketClient> provider) {
        this.socketProvider = provider;
    }

    @Override // javax.inject.Provider
    public final SocketHolder get() {
        // Nothing is cached here; each call asks the provider for a socket again.
        SocketClient socket = this.socketProvider.get();
        return new SocketHolder(socket);
    }
}
