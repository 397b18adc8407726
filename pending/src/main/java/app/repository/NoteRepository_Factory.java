/*
 * Builds a NoteRepository on each get() from the UserNoteRepository supplied by
 * UserNoteRepository_Factory. CompanyDataDeleter_Factory receives the same factory type for its
 * note dependency.
 */
package app.repository;

import app.backup.UserNoteRepository;
import app.backup.UserNoteRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteRepository_Factory implements Factory {
    public final Provider<UserNoteRepository> dependencyProvider;

    public NoteRepository_Factory(UserNoteRepository_Factory userNoteRepositoryFactory) {
        this.dependencyProvider = userNoteRepositoryFactory;
    }

    @Override
    public final Object get() {
        return new NoteRepository(this.dependencyProvider.get());
    }
}
