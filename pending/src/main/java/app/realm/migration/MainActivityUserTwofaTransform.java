package app.realm.migration;

import androidx.core.content.ContextCompat;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.main.actions.SnackbarDismissListener;
import app.ui.layouts.FragmentBinding;

import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.snackbar.Snackbar;

import results.ResultCallback;

/**
 * Branch (onResult, the notification permission result) of the R8-merged class UserTwofaTransform
 * serving MainActivity, whose binding here is a FragmentBinding with a coordinator and whose
 * callback type is ResultCallback (both exist nowhere; the built MainActivity answers the prompt
 * with NotificationPermissionCallback); rejoins UserTwofaTransform when they build.
 */
public final class MainActivityUserTwofaTransform implements ResultCallback {

    public final Object target;

    public MainActivityUserTwofaTransform(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        // Unboxing throws if result is null or not a Boolean.
        boolean isGranted = (boolean) result;

        MainActivity that = (MainActivity) target;

        if (!isGranted) {
            FragmentBinding binding = that.binding;
            CoordinatorLayout coordinator;
            Snackbar snackbar;

            // Without a binding or coordinator no snackbar is built, and each step below then does
            // nothing.
            if (binding != null && (coordinator = binding.coordinator) != null) {
                snackbar = Snackbar.make(coordinator, that.getString(R.string.oem_change_needed), Snackbar.LENGTH_INDEFINITE);
            } else {
                snackbar = null;
            }

            if (snackbar != null) {
                View view = snackbar.i;

                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(that, 2131100570));
                }
            }

            if (snackbar != null) {
                snackbar.k(ContextCompat.getColor(that, R.color.colorPrimary));
            }

            if (snackbar != null) {
                snackbar.setAction(R.string.ok, new SnackbarDismissListener(snackbar));
            }

            if (snackbar != null) {
                snackbar.l();
            }
        } else {
            AppLogger.logDebug(LogTags.tagOf(that).concat("::Notification permission granted"));
        }
    }
}
