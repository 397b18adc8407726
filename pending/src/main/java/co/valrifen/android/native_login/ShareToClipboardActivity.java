/*
 * Copies a two-factor token from the launching intent to the clipboard, dismisses the notification
 * that launched it, and closes without showing any screen.
 */
package co.valrifen.android.native_login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import co.valrifen.android.R;

public class ShareToClipboardActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dismiss the Notification
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The notification id arrives as an intent extra; without it, the default -1 is
            // cancelled.
            notificationManager.cancel(getIntent()
                    .getIntExtra("co.valrifen.android.notification_id", -1));
        }

        final String twoFaToken = getIntent().getStringExtra("co.valrifen.android.two_factor_token");
        final ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, twoFaToken));
            // The toast confirming the copy appears only when a clipboard service was available.
            Toast.makeText(this, getString(R.string.clipboard_copy), Toast.LENGTH_SHORT).show();
        }

        // finish runs on every path, even when nothing was copied.
        finish();
    }
}
