/*
 * Dagger Factory that returns a new MigrationStepI as a MigrationStep on each get() call; no step
 * instance is kept.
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
public final class MigrationStepIFactory implements Factory<MigrationStep> {
  @Override
  public MigrationStep get() {
    return Preconditions.checkNotNullFromProvides(new MigrationStepI());
  }

  /**
   * INSTANCE is created only when this holder class is first accessed, by JVM class-initialization
   * rules.
   */
  public static final class SingletonHolder {
    public static final MigrationStepIFactory INSTANCE = new MigrationStepIFactory();
  }
}
