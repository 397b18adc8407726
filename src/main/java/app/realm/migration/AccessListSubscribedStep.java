package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Set the subscribed flag on every existing access list
 */
public final class AccessListSubscribedStep implements RealmObjectSchema.Function {
  @Override
  public void apply(final DynamicRealmObject obj) {
    // Unconditional: rows that were false also become true.
    obj.setBoolean("subscribed", true);
  }
}
