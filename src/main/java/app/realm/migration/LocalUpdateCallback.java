/*
 * Serves LocalUpdateMigration as a Realm transform function, and can also act as an RxJava
 * Completable source.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Clears {@code localUpdate} on each migrated object.
 *
 * @see LocalUpdateMigration
 */
public final class LocalUpdateCallback implements RealmObjectSchema.Function, CompletableOnSubscribe {
  /**
   * Completes the emitter at once, so a Completable built from this object ends without doing any
   * work or emitting an error.
   */
  @Override
  public void subscribe(CompletableEmitter emitter) {
    emitter.onComplete();
  }

  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setBoolean("localUpdate", false);
  }
}
