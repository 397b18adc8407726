package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Swap the type values 1 and 3 of every existing custom template
 */
public final class CustomTemplateTypeStep implements RealmObjectSchema.Function {
  @Override
  public void apply(final DynamicRealmObject obj) {
    // The else-if stops a fresh 3 swapping back; 1 becomes 3, 3 becomes 1, others stay.
    if ((int) obj.getLong("type") == 1) {
      obj.setValue("type", 3);
    } else if ((int) obj.getLong("type") == 3) {
      obj.setValue("type", 1);
    }
  }
}
