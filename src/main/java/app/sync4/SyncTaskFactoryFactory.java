/*
 * Supplies SyncTaskFactory instances for dependency injection with no inputs; get() creates a new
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
public final class SyncTaskFactoryFactory implements Factory<SyncTaskFactory> {
    @Override // javax.inject.Provider
    public final SyncTaskFactory get() {
        return new SyncTaskFactory();
    }

    /**
     * The one factory instance is built lazily when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final SyncTaskFactoryFactory instance = new SyncTaskFactoryFactory();
    }
}
