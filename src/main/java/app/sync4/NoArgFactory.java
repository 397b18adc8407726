/*
 * Dagger factory for DecryptingObservableFactory, which takes no dependencies, so each get simply
 * builds a new instance.
 */
package app.sync4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoArgFactory implements Factory<DecryptingObservableFactory> {
    @Override
    public DecryptingObservableFactory get() {
        return new DecryptingObservableFactory();
    }

    /**
     * Holds one shared NoArgFactory, created when this nested class is first loaded; one instance
     * is enough because the factory has no state.
     */
    public static final class InstanceHolder {
        public static final NoArgFactory INSTANCE = new NoArgFactory();
    }
}
