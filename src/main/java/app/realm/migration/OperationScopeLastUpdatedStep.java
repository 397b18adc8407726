package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Set the last updated value of every existing OperationScope to the maximum.
 */
public final class OperationScopeLastUpdatedStep implements RealmObjectSchema.Function {
  @Override
  public void apply(final DynamicRealmObject obj) {
    // Long.MAX_VALUE, 9223372036854775807, is not less than any other lastUpdated value.
    obj.setLong("lastUpdated", Long.MAX_VALUE);
  }
}
