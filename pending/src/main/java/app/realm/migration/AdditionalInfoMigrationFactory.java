/*
 * get() builds a fresh AccessListPeerRequestMigration on each call and returns it as a Migration
 * after Dagger's non-null check.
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
public final class AdditionalInfoMigrationFactory implements Factory {
  @Override
  public final Object get() {
    return (Migration) Preconditions.checkNotNullFromProvides(new AccessListPeerRequestMigration());
  }

  public static final class SingletonHolder {
    /**
     * Created once, when SingletonHolder is first initialized, which the JVM does a single time.
     */
    public static final AdditionalInfoMigrationFactory INSTANCE = new AdditionalInfoMigrationFactory();
  }
}
