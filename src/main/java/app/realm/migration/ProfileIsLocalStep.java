/*
 * Sets isLocal on each Profile row during a schema transform. The value is true when the row is
 * valid and its token is not blank by StringUtils.isBlank, and false otherwise.
 */
package app.realm.migration;

import androidx.fragment.app.Fragment;
import app.common.StringUtils;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Set profile isLocal value
 */
public final class ProfileIsLocalStep implements RealmObjectSchema.Function {
  public static String concat(String prefix, Fragment value, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix).toString();
  }

  @Override
  public void apply(final DynamicRealmObject obj) {
    // For a valid row, the second clause reduces to the token check. An invalid row goes to the
    // false branch without token being read.
    if (obj.isValid() && (!obj.isValid() || !StringUtils.isBlank(obj.getString("token")))) {
      obj.setValue("isLocal", true);
    } else {
      obj.setValue("isLocal", false);
    }
  }
}
