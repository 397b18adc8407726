/*
 * Dagger factory for one migration: each get call builds a new CustomTemplateTypeMigration, and
 * Dagger's non-null check throws rather than returning null.
 */
package app.realm.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MigrationProviderV20Factory implements Factory<Migration> {
    @Override
    public final Migration get() {
        return (Migration) Preconditions.checkNotNullFromProvides(new CustomTemplateTypeMigration());
    }

    public static final class InstanceHolder {
        /**
         * Single shared factory instance; the factory keeps no state, so one object can serve
         * every caller.
         */
        public static final MigrationProviderV20Factory INSTANCE = new MigrationProviderV20Factory();
    }
}
