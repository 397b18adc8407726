package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** Shows a message in a view and in a dialog whose button runs the listener. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static AlertDialog show(Activity activity, TextView view, String message, boolean cancelable,
                                   DialogInterface.OnClickListener listener) {
        view.setText(message);
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
