package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import async.AsyncAction;
import task.TaskSource;

/**
 * Clears {@code localUpdate} on each migrated object.
 *
 * @see LocalUpdateMigration
 */
public final class LocalUpdateCallback implements RealmObjectSchema.Function, AsyncAction {
  @Override
  public void run(TaskSource.Completion emitter) {
    // Completes at once without doing any work.
    emitter.onComplete();
  }

  @Override
  public void apply(DynamicRealmObject obj) {
    // Every migrated item starts with localUpdate false.
    obj.s("localUpdate", false);
  }
}
