package app.realm.migration;

import app.core.MigrationContext;
import app.core.MigrationEvents;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import java.util.Date;

/**
 * Sets the item type and copies the user item's last updated time into its date added.
 */
public final class UserItemDateAddedStep implements RealmObjectSchema.Function, MigrationEvents.MigrationListener {
  @Override
  public void onInit(final MigrationContext context) {

  }

  @Override
  public void apply(final DynamicRealmObject obj) {
    obj.setInt("type", 51);

    // Needs a linked userItem; an unset link yields null, making getLong throw.
    DynamicRealmObject userItem = obj.getObject("userItem");
    // lastUpdated is taken as epoch milliseconds.
    Date lastUpdated = new Date(userItem.getLong("lastUpdated"));
    userItem.setDate("dateAdded", lastUpdated);
  }
}
