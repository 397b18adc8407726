/*
 * Dagger factory that builds a UserNoteHolder, taking the note repository from the injected
 * provider only when get is called, not at construction.
 */
package app.sync4;

import app.repository.UserNoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HolderFactory implements Factory<UserNoteHolder> {
    public final Provider<UserNoteRepository> userNoteRepositoryProvider;

    public HolderFactory(Provider<UserNoteRepository> userNoteRepositoryProvider) {
        this.userNoteRepositoryProvider = userNoteRepositoryProvider;
    }

    @Override
    public UserNoteHolder get() {
        // Each call makes a new holder; whether the repository inside is shared depends on how its
        // provider is bound.
        return new UserNoteHolder(userNoteRepositoryProvider.get());
    }
}
