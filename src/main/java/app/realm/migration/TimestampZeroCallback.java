package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Resets {@code timestamp} to zero.
 *
 * @see RequestQueueTimestampMigration
 */
public final class TimestampZeroCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Every queued request gets 0, not the migration time.
    realmObject.setValue("timestamp", 0);
  }
}
