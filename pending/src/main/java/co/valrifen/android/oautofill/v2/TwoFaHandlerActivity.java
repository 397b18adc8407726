/*
 * Handles a two-factor autofill request that arrives with a JSON-encoded TwoFaItem extra. onCreate
 * decodes the item with Gson and posts a high-priority notification showing a generated TOTP code.
 * It then tries to answer the autofill request and finishes. Tapping the notification starts
 * ShareToClipboardActivity with the same code and the notification id, so that activity can copy
 * the code and cancel exactly this notification. Notification ids come from a counter kept in
 * UserPreferences' shared preferences under "notificationId".
 */
package co.valrifen.android.oautofill.v2;

import app.common.AppLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.autofill.Dataset;
import android.view.autofill.AutofillManager;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.preferences.UserPreferences;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.native_login.ShareToClipboardActivity;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import base.BaseCompatActivity;

import app.base.NotificationCompatBuilder;

import app.autofill4.AssistStructureParser;
import app.autofill4.FormData;
import autofill.TwoFaItem;

import res.ResourceHelpers;

import totp.TotpGenerator;

import util.time.NotificationBuilders;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class TwoFaHandlerActivity extends BaseCompatActivity {

    @Inject
    public UserPreferences preferences;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        getApplicationContext();
        // The field is filled from the application's component here, before any use;
        // show2FaNotification reads its notification counter from it.
        preferences = Preconditions.checkNotNullFromComponent(
                ((MykiApp) getApplicationContext()).appComponent.coreComponent.userPreferences());

        final Intent pramsIntent = getIntent();
        // When the intent or its TWO_FA_ITEM extra is missing, no notification is posted and the
        // activity is not finished here.
        if (pramsIntent != null) {
            final String twoFaItemJson = pramsIntent.getStringExtra("TWO_FA_ITEM");
            if (twoFaItemJson != null) {
                final Gson gson = new Gson();
                final TwoFaItem twoFaItem = gson.fromJson(twoFaItemJson, TwoFaItem.class);
                show2FaNotification(this, twoFaItem, preferences);
                sendFillReplyIntent(this, twoFaItem);
                // finish only asks for the activity to close; super.onCreate still runs afterwards
                // on every path.
                finish();
            }
        }
        super.onCreate(savedInstanceState);
    }

    private static void show2FaNotification(
            @NonNull final Context context,
            @NonNull final TwoFaItem twoFaItem,
            @NonNull final UserPreferences userPreferences) {
        try {
            // Reads the previous id, defaulting to 0, and stores the next one before posting. For
            // example, 0 gives 1 and 5 gives 6, while Integer.MAX_VALUE is mapped to -1 so the
            // next id wraps to 0 instead of overflowing.
            final int tempId = userPreferences.sharedPreferences.getInt("notificationId", 0);
            final int notificationId = (tempId == Integer.MAX_VALUE ? -1 : tempId) + 1;
            userPreferences.sharedPreferences.edit().putInt("notificationId", notificationId).apply();
            final TotpGenerator totpGenerator = new TotpGenerator(null);
            final Intent intent = new Intent(context, ShareToClipboardActivity.class);
            intent.putExtra("co.valrifen.android.two_factor_token", totpGenerator.generate());
            intent.putExtra("co.valrifen.android.notification_id", notificationId);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for this
            // activity, because extras are not part of intent matching, so only the newest
            // notification's tap stays live. FLAG_IMMUTABLE keeps the code and id extras from
            // being changed by whoever sends it.
            PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Getting system notification manager
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = NotificationBuilders.createDefaultChannel(context);
                // The channel is registered before posting, since notify needs an existing channel
                // on systems with notification channels; registering an existing channel again
                // does not duplicate it.
                notificationManager.createNotificationChannel(channel);
                final NotificationCompatBuilder notificationCompatBuilder =
                        new NotificationCompatBuilder(context, "co.valrifen.android.notifications.default_channel_id");
                notificationCompatBuilder.notification.icon = R.drawable.ic_notification;
                notificationCompatBuilder.priority = Notification.PRIORITY_MAX;
                // The notification text is the localized title string formatted with a freshly
                // generated code.
                notificationCompatBuilder.contentText = NotificationCompatBuilder.formatText(
                        String.format(Locale.getDefault(), context.getString(R.string.two_fa_notification_title),
                                totpGenerator.generate()));
                notificationCompatBuilder.color = ResourceHelpers.ColorLookup.getColor(
                        context.getResources(), R.color.notification_color, null);
                notificationCompatBuilder.setSound(defaultSoundUri);

                notificationCompatBuilder.contentIntent = notificationPendingIntent;

                // Posting under notificationId lets ShareToClipboardActivity cancel this
                // notification by the id passed in its extra.
                notificationManager.notify(notificationId, notificationCompatBuilder.build());
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so onCreate still goes on to the autofill reply
            // and finish.
            AppLogger.logException("AutofillHelpers::show2FaNotification error", e);
        }
    }

    private void sendFillReplyIntent(
            @NonNull final Context context,
            @NonNull final TwoFaItem twoFaItem) {
        try {
            // The assist structure comes from the launching intent. When it is absent, or the
            // parser declines to autofill, no result is set and the caller gets the activity's
            // default canceled result.
            AssistStructure structure =
                    getIntent().getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE);

            if (structure != null) {
                final Intent fillReplyIntent = new Intent();
                final AssistStructureParser parser = new AssistStructureParser(structure, context);
                parser.parseStructure();
                if (parser.shouldAutofill()) {
                    final ArrayList<TwoFaItem> twoFaItems = new ArrayList<>();
                    twoFaItems.add(twoFaItem);
                    final FormData formData = parser.formData;
                    final TwoFaItem firstItem = twoFaItems.get(0);
                    final RemoteViews fillRemoteViews =
                            new RemoteViews(this.getPackageName(), R.layout.item_autofill);
                    fillRemoteViews.setTextViewText(R.id.textView, "");
                    fillRemoteViews
                            .setTextViewText(R.id.authCodeTextView, null);
                    fillRemoteViews
                            .setTextViewText(R.id.progressBar, null);
                    new Dataset.Builder(fillRemoteViews);
                    if (formData != null && formData.fields != null) {
                        formData.fields.isEmpty();
                    }
                    fillReplyIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, (Parcelable) null);
                    // When the parsed structure qualifies for autofill, the reply is returned as
                    // RESULT_OK carrying an EXTRA_AUTHENTICATION_RESULT entry.
                    setResult(RESULT_OK, fillReplyIntent);
                }
            }
        } catch (Exception e) {
            AppLogger.logException("AutofillHelpers::sendFillReplyIntent error", e);
        }
    }
}
