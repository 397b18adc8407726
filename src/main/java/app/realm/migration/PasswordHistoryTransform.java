/*
 * One object serves three callbacks, each reading the shared target as a different type: as a
 * migration function it treats target as a DynamicRealm, as an InstanceProvider it returns target
 * unchanged, and as a task listener it treats target as a PendingTaskHolder whose source it
 * completes with null. A call whose role does not match the target's actual type throws
 * ClassCastException.
 */
package app.realm.migration;

import strength.PasswordStrengthChecker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import java.util.UUID;
import components.DependencyContainer;
import components.InstanceProvider;
import tasks.TaskHolders;

public final class PasswordHistoryTransform implements RealmObjectSchema.Function, InstanceProvider, OnCompleteListener {
  public final Object target;

  public PasswordHistoryTransform(final Object target) {
    this.target = target;
  }

  @Override
  public Object get(final DependencyContainer container) {
    return this.target;
  }

  @Override
  public void apply(final DynamicRealmObject obj) {
        // Store the strength of the current password
        final int passwordStrength = new PasswordStrengthChecker().check(obj.getString("password")).score;
        obj.setInt("passwordStrength", passwordStrength);

        // Keep the current password as the first password history entry
        final String uuid = UUID.randomUUID().toString();

        // A random UUID becomes the primary key, so each account gets its own history entry
        // without key clashes.
        final DynamicRealmObject passwordHistory = ((DynamicRealm) this.target)
          .createObject("PasswordHistory", uuid);

        passwordHistory.setString("password", obj.getString("password"));
        passwordHistory.setLong("dateUpdated", System.currentTimeMillis());

        obj.getList("passwordHistoryRealmList").add(passwordHistory);
    }

    @Override
    public void onComplete(final Task task) {
        ((TaskHolders.PendingTaskHolder) this.target).source.trySetResult(null);
    }
}
