/*
 * Dagger factory that resolves the user ID card repository on each get call and returns a new
 * UserIdCardHolder around it, the holder UserIdCardCreator saves new contacts through. The
 * constructor only stores the provider.
 */
package app.sync4;

import app.data.UserIdCardRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserIdCardHolderFactory implements Factory {

    public final Provider<UserIdCardRepository> userIdCardRepositoryProvider;

    public UserIdCardHolderFactory(Provider<UserIdCardRepository> userIdCardRepositoryProvider) {
        this.userIdCardRepositoryProvider = userIdCardRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserIdCardHolder(this.userIdCardRepositoryProvider.get());
    }
}
