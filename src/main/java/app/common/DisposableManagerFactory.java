/*
 * Dagger factory whose get builds a new DisposableManager on every call; the scope metadata ties
 * the binding to the app scope, and InstanceHolder supplies one shared factory instance.
 */
package app.common;

import com.selrovel.core.utils.DisposableManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.selrovel.core.di.scopes.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class DisposableManagerFactory implements Factory<DisposableManager> {
   @Override
   public DisposableManager get() {
      return new DisposableManager();
   }

   public static final class InstanceHolder {
      public static final DisposableManagerFactory INSTANCE = new DisposableManagerFactory();
   }
}
