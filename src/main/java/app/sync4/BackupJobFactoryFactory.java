/*
 * Supplies BackupJobFactory instances for dependency injection with no inputs; get() makes a new
 * one per call.
 */
package app.sync4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackupJobFactoryFactory implements Factory<BackupJobFactory> {
    @Override // javax.inject.Provider
    public final BackupJobFactory get() {
        return new BackupJobFactory();
    }

    /**
     * The single factory is created lazily, the first time InstanceHolder is touched.
     */
    public static final class InstanceHolder {
        public static final BackupJobFactoryFactory instance = new BackupJobFactoryFactory();
    }
}
