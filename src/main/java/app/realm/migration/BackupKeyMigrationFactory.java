/*
 * get() builds a fresh Migration1 on each call and returns it as a Migration after Dagger's
 * non-null check.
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
public final class BackupKeyMigrationFactory implements Factory {
  @Override
  public final Object get() {
    return (Migration) Preconditions.checkNotNullFromProvides(new Migration1());
  }

  public static final class SingletonHolder {
    /**
     * Created lazily when SingletonHolder is first initialized, which the JVM does only once.
     */
    public static final BackupKeyMigrationFactory INSTANCE = new BackupKeyMigrationFactory();
  }
}
