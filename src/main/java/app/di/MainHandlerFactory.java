/*
 * Dagger factory supplying a Handler bound to the main Looper, so work posted to it runs on the
 * main thread. get() builds a new Handler on every call rather than caching one.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.selrovel.core.di.scopes.AppScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainHandlerFactory implements Factory<Handler> {
  public final CursorColumns module;

  public MainHandlerFactory(CursorColumns module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNullFromProvides(new Handler(Looper.getMainLooper()));
  }
}
