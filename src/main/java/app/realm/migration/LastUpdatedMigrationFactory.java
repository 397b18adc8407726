/*
 * Dagger factory that returns a newly built LastUpdatedMigration as a MigrationStep from each
 * get() call; the holder keeps one factory instance.
 */
package app.realm.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LastUpdatedMigrationFactory implements Factory<MigrationStep> {
  public static final class InstanceHolder {
    public static final LastUpdatedMigrationFactory INSTANCE = new LastUpdatedMigrationFactory();
  }

  @Override
  public MigrationStep get() {
    // checkNotNullFromProvides turns a null step into an immediate failure.
    return Preconditions.checkNotNullFromProvides(new LastUpdatedMigration());
  }
}
