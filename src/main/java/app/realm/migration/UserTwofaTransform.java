/*
 * One object serves three callbacks, each casting the shared target to a different type. As a
 * permission result callback with a MainActivity target, it logs a grant or, on denial, shows an
 * indefinite snackbar with an action button. As a migration function with a DynamicRealm target,
 * it gives each account that has a two-factor token a new UserTwofa and a new UserItem. As a task
 * listener with a ScheduledFuture target, it cancels that future. A target of any other type makes
 * the matching call throw ClassCastException.
 */
package app.realm.migration;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.common.AppLogger;
import app.common.StringUtils;
import app.core.util.LogTags;
import app.main.actions.SnackbarDismissListener;
import databinding.MainActivityBinding;

import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

public final class UserTwofaTransform implements RealmObjectSchema.Function, ActivityResultCallback<Boolean>, OnCompleteListener {

    public final Object target;

    public UserTwofaTransform(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean result) {
        // Unboxing a null result throws NullPointerException.
        boolean isGranted = (boolean) result;

        MainActivity that = (MainActivity) target;

        if (!isGranted) {
            MainActivityBinding binding = that.binding;
            CoordinatorLayout coordinator;
            Snackbar snackbar;

            // Without a binding or a coordinator layout, snackbar stays null and every later step
            // is skipped, so nothing is shown.
            if (binding != null && (coordinator = binding.mykiCoordinatorLayout) != null) {
                snackbar = Snackbar.make(coordinator, that.getString(R.string.oem_change_needed), Snackbar.LENGTH_INDEFINITE);
            } else {
                snackbar = null;
            }

            if (snackbar != null) {
                View view = snackbar.getView();

                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(that, 2131100570));
                }
            }

            if (snackbar != null) {
                snackbar.setActionTextColor(ContextCompat.getColor(that, R.color.colorPrimary));
            }

            if (snackbar != null) {
                snackbar.setAction(R.string.ok, new SnackbarDismissListener(snackbar));
            }

            // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action
            // is used.
            if (snackbar != null) {
                snackbar.show();
            }
        } else {
            AppLogger.logDebug(LogTags.tagOf(that).concat("::Notification permission granted"));
        }
    }

    @Override
    public void apply(final DynamicRealmObject obj) {
        // Move the account's two-factor token into its own UserTwofa entry
        final String twoFactAuthToken = obj.getString("twoFactAuthToken");

        if (StringUtils.isNotEmpty(twoFactAuthToken)) {
            // The same random UUID keys both new objects; they live in different classes, so the
            // key does not clash, and it ties the pair together.
            final String uuid = UUID.randomUUID().toString();

            final DynamicRealm dynamicRealm = (DynamicRealm) target;

            final DynamicRealmObject userTwofa = dynamicRealm.createObject("UserTwofa", uuid);

            userTwofa.setString("authToken", obj.getString("twoFactAuthToken"));
            // linkedItemUuid records which account the token came from.
            userTwofa.setString("linkedItemUuid", obj.getString("uuid"));

            final DynamicRealmObject userItem = dynamicRealm.createObject("UserItem", uuid);

            userItem.setString("nickname", obj.getString("accountName"));
            userItem.setInt("privilegeId", 1);
            userItem.setBoolean("archived", false);
            userItem.setLong("lastUpdated", System.currentTimeMillis());

            // Assumes the account links to a userItem; a null link makes this chain throw
            // NullPointerException.
            final DynamicRealmObject profile = obj.getObject("userItem").getObject("profile");

            // setObject stores a link, so the new item and the account's item share one profile
            // object.
            userItem.setObject("profile", profile);

            // Link the new item to the two-factor entry
            userTwofa.setObject("userItem", userItem);
        }
    }

    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
