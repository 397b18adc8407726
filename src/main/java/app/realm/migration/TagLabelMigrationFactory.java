/*
 * Dagger factory whose get() builds a new TagLabelMigration on every call and returns it as a
 * MigrationStep; the holder keeps one factory instance.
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
public final class TagLabelMigrationFactory implements Factory<MigrationStep> {
  public static final class InstanceHolder {
    public static final TagLabelMigrationFactory INSTANCE = new TagLabelMigrationFactory();
  }

  @Override
  public MigrationStep get() {
    // A null step would fail here at once.
    return Preconditions.checkNotNullFromProvides(new TagLabelMigration());
  }
}
