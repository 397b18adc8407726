/*
 * Per-Tag function for TagUuidMigration, which runs it before dropping label and adding the uuid
 * key, so label is still readable and each row gets its own random UUID.
 */
package app.realm.migration;

import android.util.Log;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import hooks.MigrationContext;
import hooks.MigrationHooks;
import remoteconfig.RemoteConfigRollouts;

/**
 * Gives each tag a random {@code uuid} and copies its {@code label} into {@code name}.
 *
 * @see TagUuidMigration
 */
public final class UuidNameCallback implements RealmObjectSchema.Function, MigrationHooks.MigrationListener {
  /**
   * Casts the context value to RemoteConfigRollouts, so any other type throws ClassCastException;
   * the debug line is written only when that log tag is enabled at DEBUG.
   */
  @Override
  public void onMigration(MigrationContext context) {
    ((RemoteConfigRollouts) context.get()).subscribe();
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
    }
  }

  @Override
  public void apply(DynamicRealmObject realmObject) {
    String uuid = UUID.randomUUID().toString();
    String name = realmObject.getString("label");
    realmObject.setString("uuid", uuid);
    realmObject.setString("name", name);
  }
}
