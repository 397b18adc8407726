package app.realm.migration;

import app.common.StringUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

/**
 * The type of target decides the role: DynamicRealm for the migration function, ScheduledFuture
 * for the completion listener. A mismatch fails the cast. (MainActivity's permission result waits
 * in MainActivityUserTwofaTransform.)
 */
public final class UserTwofaTransform implements RealmObjectSchema.Function, OnCompleteListener {

    public final Object target;

    public UserTwofaTransform(Object target) {
        this.target = target;
    }

    @Override
    public void apply(final DynamicRealmObject obj) {
        // Move the account's two-factor token into its own UserTwofa entry
        final String twoFactAuthToken = obj.getString("twoFactAuthToken");

        // Accounts whose token fails StringUtils.isNotEmpty get neither a UserTwofa nor a
        // UserItem.
        if (StringUtils.isNotEmpty(twoFactAuthToken)) {
            final String uuid = UUID.randomUUID().toString();

            final DynamicRealm dynamicRealm = (DynamicRealm) target;

            final DynamicRealmObject userTwofa = dynamicRealm.createObject("UserTwofa", uuid);

            userTwofa.setString("authToken", obj.getString("twoFactAuthToken"));
            userTwofa.setString("linkedItemUuid", obj.getString("uuid"));

            // The same uuid keys both the UserTwofa and the new UserItem, pairing them.
            final DynamicRealmObject userItem = dynamicRealm.createObject("UserItem", uuid);

            userItem.setString("nickname", obj.getString("accountName"));
            userItem.setInt("privilegeId", 1);
            userItem.setBoolean("archived", false);
            userItem.setLong("lastUpdated", System.currentTimeMillis());

            final DynamicRealmObject profile = obj.getObject("userItem").getObject("profile");

            userItem.setObject("profile", profile);

            // Link the new item to the two-factor entry
            userTwofa.setObject("userItem", userItem);
        }
    }

    /**
     * cancel(false) does not interrupt a run already in progress; it only prevents runs that have
     * not started.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
