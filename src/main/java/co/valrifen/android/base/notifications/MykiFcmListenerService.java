/*
 * Turns incoming push messages into system notifications. onMessageReceived reads the data map and
 * looks up the referenced uuid in the repository to choose an icon. It then picks one of several
 * show* helpers by type and topic, and every helper ends in showBasicNotification. That method
 * either adds action buttons whose taps are broadcast to NotificationReceiver, or, when no topic
 * is given, may connect the presenter's sockets and makes a tap open SplashActivity. Fields are
 * injected in onCreate, the presenter is bound per message and unbound in onDestroy, and
 * notification ids come from a counter kept in shared preferences.
 */
package co.valrifen.android.base.notifications;

import static app.common.TextHelpers.isNotBlank;
import static helpers.NotificationHelper.create;
import static helpers.NotificationHelper.createChannel;
import static helpers.NotificationHelper.createContentIntent;

import app.model.Workspace;
import app.model.Tag;
import app.model.ItemRecord;

import app.card.CardBrandUtils;

import app.valrifen.presenter.MykiPresenter;
import app.valrifen.presenter.ScopeEventListener;

import app.common.AppLogger;
import app.common.ImageLoader;

import app.preferences.UserPreferences;

import app.sync.tasks.DatabaseModel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.splash.SplashActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the push message service and as a ScopeEventListener whose callbacks do nothing, so it
 * can be bound to the presenter as a view while it decides how to notify.
 */
public class MykiFcmListenerService extends FirebaseMessagingService implements ScopeEventListener {

  /**
   * These fields are filled by the inject call in onCreate, so they are null until that call has
   * run.
   */
  @Inject public MykiPresenter presenter;
  @Inject public ImageLoader imageLoader;
  /**
   * Supplies the lock-screen login status, which picks between notifications with buttons and
   * instant ones, and the raw shared preferences that hold the notification id counter.
   */
  @Inject public UserPreferences preferences;
  /**
   * Resolves a payload uuid to a workspace, a tag or a shared item, and a record hash to an item
   * record, which decides the icon and the folder wording.
   */
  @Inject public DatabaseModel dataRepository;

  @Override
  public final void onMessageReceived(final RemoteMessage remoteMessage) {
    // Binding can throw IllegalStateException. That case is only logged, and the message is still
    // handled.
    try {
      presenter.bindView(this);
    } catch (IllegalStateException e) {
      AppLogger.logWarn("MykiFcmListenerService::onMessageReceived view didn't unbind!");
    }
    AppLogger.logDebug("MykiFcmListenerService::onMessageReceived received");
    // When the instant socket is on but sync is not registered, the message is dropped. The check
    // comes before createNotificationId, so a dropped message uses up no id.
    if (presenter.getInstantSocketEnabled() && !presenter.isRegisteredForSync()) {
      return;
    }

    // Values come from the data map, so a missing key gives null. Title, message, topic and
    // requestId may all be null from here on.
    String title = remoteMessage.getData().get("title");
    String message = remoteMessage.getData().get("message");
    String topic = remoteMessage.getData().get("topic");
    String requestId = remoteMessage.getData().get("requestId");
    // One id per message. The same id is passed to notify and put into every intent's extras, so a
    // receiver can cancel the exact notification that was tapped.
    final int mNotificationId = createNotificationId();
    final String uuid = remoteMessage.getData().containsKey("uuid") ? remoteMessage.getData().get("uuid") : null;

    // Missing type and params become empty strings, so the blank checks below treat a missing key
    // and an empty value the same way.
    String type = "";
    if (remoteMessage.getData().containsKey("type")) {
      type = remoteMessage.getData().get("type");
    }
    String params = "";
    if (remoteMessage.getData().containsKey("params")) {
      params = remoteMessage.getData().get("params");
    }

    // There are two payload shapes. With both type and a params JSON string, the structured branch
    // is used. Otherwise the else branch routes on the flat topic key alone.
    if (isNotBlank(params) && isNotBlank(type)) {
      JSONObject jsonObject = new JSONObject();
      String iconPath = "";
      String companyIconPath = null;
      String accountId = "";
      String itemRecordHash = "";
      int accountType = -1;
      String peripheralRequestId = "";
      boolean dropToWorkspace = true;
      Bitmap cardIcon = null;
      String eventSource = "";

      if (isNotBlank(params)) {
        // If parsing fails, the error is logged and jsonObject stays the empty object made above.
        // Every opt read below then returns its default: an empty string or 0.
        try {
          jsonObject = new JSONObject(params);
        } catch (JSONException e) {
          AppLogger.logException("MykiFcmListenerService::onMessageReceived JSONException", e);
        }
      }

      // optInt returns 0 for a missing key, so accountType never keeps its initial -1 past this
      // point. A payload without accountType passes 0 on.
      peripheralRequestId = jsonObject.optString("peripheralRequestId");
      accountType = jsonObject.optInt("accountType");
      accountId = jsonObject.optString("uuid");
      eventSource = jsonObject.optString("eventSource");

      // Lookup order is workspace, then tag, then shared item. A workspace gives a remote icon
      // path. A tag gives a brand icon chosen by its value hash. A shared item gives a fixed
      // drawable. When nothing matches, iconPath stays blank, cardIcon stays null and
      // dropToWorkspace stays true, so loadDeviceIcon later returns its default key icon.
      if (isNotBlank(accountId)) {
        Workspace item = dataRepository.getWorkspace(accountId);
        if (item != null) {
          // The path uses the workspace's own account id, not the payload uuid. loadDeviceIcon
          // adds the image host in front of it.
          iconPath = "/image/item/1/" + item.getAccountId();
          dropToWorkspace = true;
        } else {
          Tag card = dataRepository.getTag(accountId);
          if (card != null) {
            cardIcon =
                BitmapFactory.decodeResource(
                    getResources(), CardBrandUtils.getBrandIconRes(card.getValueHash()));
            dropToWorkspace = false;
          } else if (dataRepository.getSharedItem(accountId) != null) {
            cardIcon =
                BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_notification_shared_item);
            dropToWorkspace = false;
          }
        }
      }

      // The authKi value is the record hash. It drives the grant_reject folder lookup and travels
      // in intent extras as rauthki.
      itemRecordHash = jsonObject.optString("authKi");

      String companyId = jsonObject.optString("companyId");
      // Only the info branch reads companyIconPath, and only when no workspace icon path was
      // found.
      if (isNotBlank(companyId)) {
        companyIconPath = "/image/company/android/" + companyId;
      }

      // Types are compared ignoring case. A hidden message builds nothing under any topic and just
      // runs to the end of the method.
      if (type.equalsIgnoreCase("hidden")) {
        if (topic != null && topic.equalsIgnoreCase("sync")) {
          // silent sync messages show no notification
        }
      } else if (type.equalsIgnoreCase("unlock")) {
        // The title is always the app name. The payload topic is passed through, so only a topic
        // of exactly unlock gets the unlock and do-not-unlock buttons. Any other non-null topic
        // falls to the default case with these labels, and a null topic gives the tap-only path
        // with socket connect.
        showBasicNotification(
            requestId,
            mNotificationId,
            getString(R.string.app_name),
            message,
            null,
            true,
            topic,
            getString(R.string.notification_action_unlock),
            getString(R.string.notification_action_do_not_unlock),
            itemRecordHash,
            accountId,
            peripheralRequestId,
            accountType,
            eventSource);
        return;
      } else if (type.equalsIgnoreCase("grant_reject_all")) {
        // Same as unlock but with grant and reject labels. With topic batchRequestUserItem these
        // labels are ignored and that case's own three labels are used.
        showBasicNotification(
            requestId,
            mNotificationId,
            getString(R.string.app_name),
            message,
            null,
            true,
            topic,
            getString(R.string.notification_action_grant),
            getString(R.string.notification_action_reject),
            itemRecordHash,
            accountId,
            peripheralRequestId,
            accountType,
            eventSource);
        return;

      } else if (type.equalsIgnoreCase("info")) {
        // An info message tries three sources in turn: the workspace icon, then the company icon,
        // then plain topic-based handling. Topic is passed as null, so the tap path and socket
        // connect are used.
        if (isNotBlank(iconPath)) {
          showBasicNotification(
              requestId,
              mNotificationId,
              title,
              message,
              loadDeviceIcon(iconPath),
              true,
              null,
              "",
              "",
              itemRecordHash,
              accountId,
              peripheralRequestId,
              accountType,
              eventSource);
          return;
        } else if (isNotBlank(companyIconPath)) {
          // The app drawable is the starting value. The loader result then replaces it, and the
          // loader is given that same drawable as its placeholder.
          Bitmap bitmap =
              BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_notification_myki);

          if (isNotBlank(companyIconPath)) {
            String path = "https://devices.pwm.example" + companyIconPath;
            bitmap = imageLoader.decodeBitmap(R.drawable.ic_notification_myki, path);
          }

          showBasicNotification(
              requestId,
              mNotificationId,
              title,
              message,
              bitmap,
              true,
              null,
              "",
              "",
              itemRecordHash,
              accountId,
              peripheralRequestId,
              accountType,
              eventSource);
          return;
        } else {
          if (topic != null && topic.equalsIgnoreCase("appUpdateAvailable")) {
            // The topic is kept, so showBasicNotification builds the app update broadcast as the
            // tap action.
            showBasicNotification(
                requestId, mNotificationId, title, message, null, true, topic, "", "", "", "", "", accountType, eventSource);
            return;
          } else if (topic != null && topic.equalsIgnoreCase("info")) {
            // A null requestId and false connectSocket make a tap-only notification. Its open
            // intent carries no request id, uses request code 0 and does not touch the sockets.
            showBasicNotification(
                null, mNotificationId, title, message, null, false, null, "", "", "", "", "", 0, "");
            return;
          } else {
            // Any other info topic, including null, ends here. The record hash goes into the fifth
            // parameter of showSignupNotification.
            AppLogger.logDebug("MykiFcmListenerService::SIGNUP notification received");
            showSignupNotification(
                requestId,
                mNotificationId,
                title,
                message,
                itemRecordHash,
                accountType,
                eventSource);
            return;
          }
        }
      } else if (type.equalsIgnoreCase("approve_deny")) {
        // For a sharing request with a workspace icon, the topic is not forwarded, so the result
        // is a tap-only notification with socket connect. Without that icon,
        // showSignupNotification gets the topic string in its fifth parameter.
        if (topic.equalsIgnoreCase("sharingRequest")) {
          if (isNotBlank(iconPath)) {
            showBasicNotification(
                requestId,
                mNotificationId,
                title,
                message,
                loadDeviceIcon(iconPath),
                true,
                null,
                "",
                "",
                itemRecordHash,
                accountId,
                peripheralRequestId,
                accountType,
                eventSource);
          } else {
            showSignupNotification(
                requestId,
                mNotificationId,
                title,
                message,
                topic,
                accountType,
                eventSource);
          }
          return;
        } else {
          // Other topics keep the topic. Unless it is unlock, batchRequestUserItem or
          // appUpdateAvailable, it lands in the default case with approve and deny buttons. The
          // two calls differ only in whether an icon is passed.
          if (isNotBlank(iconPath)) {
            showBasicNotification(
                requestId,
                mNotificationId,
                getString(R.string.app_name),
                message,
                loadDeviceIcon(iconPath),
                true,
                topic,
                getString(R.string.notification_action_approve),
                getString(R.string.notification_action_deny),
                itemRecordHash,
                accountId,
                peripheralRequestId,
                accountType,
                eventSource);
          } else {
            showBasicNotification(
                requestId,
                mNotificationId,
                getString(R.string.app_name),
                message,
                null,
                true,
                topic,
                getString(R.string.notification_action_approve),
                getString(R.string.notification_action_deny),
                itemRecordHash,
                accountId,
                peripheralRequestId,
                accountType,
                eventSource);
          }
          return;
        }

      } else if (type.equalsIgnoreCase("grant_reject")) {
        // The folder path applies only when the hash resolves to a folder record. A non-folder
        // record, an unknown hash or a blank hash all go on to the lock-screen decision below.
        if (isNotBlank(itemRecordHash)) {
          ItemRecord item = dataRepository.getItemRecord(itemRecordHash);
          if (item != null) {
            String indexName = item.getDisplayName();
            if (item.isFolder()) {
              // The folder text is appended after a space. For example, message "Request" with
              // topic requestUserItem becomes "Request " plus the folder string formatted with the
              // record's display name. Topics other than the three cases leave the message
              // unchanged.
              switch (topic) {
                case "requestUserItem":
                  message =
                      new StringBuilder()
                          .append(message)
                          .append(" ")
                          .append(
                              String.format(
                                  Locale.getDefault(),
                                  getString(R.string.notification_folder_message),
                                  indexName))
                          .toString();
                  break;
                case "portalLogin":
                case "credentialRequest":
                  message =
                      new StringBuilder()
                          .append(message)
                          .append(" ")
                          .append(
                              String.format(
                                  Locale.getDefault(),
                                  getString(R.string.notification_folder_message_portal),
                                  indexName))
                          .toString();
                  break;
              }

              // dropToWorkspace chooses the loaded remote icon or the card icon. Topic is null and
              // the hash is non-blank here, so the single "see items" button uses the intent from
              // createNotMeIntent. No return follows, but both branches end in the return after
              // them.
              if (dropToWorkspace) {
                showBasicNotification(
                    requestId,
                    mNotificationId,
                    getString(R.string.app_name),
                    message,
                    loadDeviceIcon(iconPath),
                    true,
                    null,
                    getString(R.string.action_see_items),
                    "",
                    itemRecordHash,
                    accountId,
                    peripheralRequestId,
                    accountType,
                    eventSource);
              } else {
                showBasicNotification(
                    requestId,
                    mNotificationId,
                    getString(R.string.app_name),
                    message,
                    cardIcon,
                    true,
                    null,
                    getString(R.string.action_see_items),
                    "",
                    itemRecordHash,
                    accountId,
                    peripheralRequestId,
                    accountType,
                    eventSource);
              }

              return;
            }
          }

          // With lock-screen login on, grant and reject buttons are built for the payload topic.
          // With it off, an instant notification is shown instead: no topic, no buttons and no
          // socket connect.
          if (preferences.getLockScreenLoginStatus()) {

            if (dropToWorkspace) {
              showBasicNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  loadDeviceIcon(iconPath),
                  true,
                  topic,
                  getString(R.string.notification_action_grant),
                  getString(R.string.notification_action_reject),
                  itemRecordHash,
                  accountId,
                  peripheralRequestId,
                  accountType,
                  eventSource);
            } else {
              showBasicNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  cardIcon,
                  true,
                  topic,
                  getString(R.string.notification_action_grant),
                  getString(R.string.notification_action_reject),
                  itemRecordHash,
                  accountId,
                  peripheralRequestId,
                  accountType,
                  eventSource);
            }

          } else {

            if (dropToWorkspace) {
              showInstantNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  loadDeviceIcon(iconPath),
                  accountId,
                  peripheralRequestId,
                  itemRecordHash,
                  accountType,
                  eventSource);
            } else {
              showInstantNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  cardIcon,
                  accountId,
                  peripheralRequestId,
                  itemRecordHash,
                  accountType,
                  eventSource);
            }
          }
        } else {
          // Same decision as above for a blank record hash, where no item lookup was possible.
          if (preferences.getLockScreenLoginStatus()) {

            if (dropToWorkspace) {
              showBasicNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  loadDeviceIcon(iconPath),
                  true,
                  topic,
                  getString(R.string.notification_action_grant),
                  getString(R.string.notification_action_reject),
                  itemRecordHash,
                  accountId,
                  peripheralRequestId,
                  accountType,
                  eventSource);
            } else {
              showBasicNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  cardIcon,
                  true,
                  topic,
                  getString(R.string.notification_action_grant),
                  getString(R.string.notification_action_reject),
                  itemRecordHash,
                  accountId,
                  peripheralRequestId,
                  accountType,
                  eventSource);
            }
          } else {

            if (dropToWorkspace) {
              showInstantNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  loadDeviceIcon(iconPath),
                  accountId,
                  peripheralRequestId,
                  itemRecordHash,
                  accountType,
                  eventSource);
            } else {
              showInstantNotification(
                  requestId,
                  mNotificationId,
                  getString(R.string.app_name),
                  message,
                  cardIcon,
                  accountId,
                  peripheralRequestId,
                  itemRecordHash,
                  accountType,
                  eventSource);
            }
          }
        }
      }
    } else {
      // The flat payload routes only on topic. The uuid lookup below uses the same order and icon
      // rules as the structured branch.
      if (topic != null) {
        String iconPath = "";
        Bitmap cardIcon = null;
        boolean dropToWorkspace = true;

        if (uuid != null && isNotBlank(uuid)) {
          Workspace item = dataRepository.getWorkspace(uuid);
          if (item != null) {
            iconPath = "/image/item/1/" + item.getAccountId();
            dropToWorkspace = true;
          } else {
            Tag card = dataRepository.getTag(uuid);
            if (card != null) {
              cardIcon =
                  BitmapFactory.decodeResource(
                      getResources(), CardBrandUtils.getBrandIconRes(card.getValueHash()));
              dropToWorkspace = false;
            } else if (dataRepository.getSharedItem(uuid) != null) {
              cardIcon =
                  BitmapFactory.decodeResource(
                      getResources(), R.drawable.ic_notification_shared_item);
              dropToWorkspace = false;
            }
          }
        }

        // Case matching here is exact, unlike the equalsIgnoreCase checks above. A topic such as
        // SharingRequest matches no case and gets the signup notification.
        switch (topic) {
          // showCredentialNotification makes its own choice between buttons and an instant
          // notification based on the lock-screen login status.
          case "credentialRequest":
            if (dropToWorkspace) {
              showCredentialNotification(
                  requestId,
                  mNotificationId,
                  title,
                  message,
                  loadDeviceIcon(iconPath),
                  uuid);
            } else {
              showCredentialNotification(
                  requestId,
                  mNotificationId,
                  title,
                  message,
                  cardIcon,
                  uuid);
            }
            return;

          case "sharingRequest":
            // Topic is exactly sharingRequest in this case, so it never contains "Updated",
            // showAccept is always true and the first button reads Accept.
            if (dropToWorkspace) {
              showRequestNotification(
                  requestId,
                  mNotificationId,
                  title,
                  message,
                  loadDeviceIcon(iconPath),
                  !topic.contains("Updated"));
            } else {
              showRequestNotification(
                  requestId,
                  mNotificationId,
                  title,
                  message,
                  cardIcon,
                  !topic.contains("Updated"));
            }
            return;
          case "appUpdateAvailable":
            // The update notification ignores the icon and uuid. Its tap broadcasts the update
            // action.
            showBasicNotification(
                requestId, mNotificationId, title, message, null, true, topic, "", "", "", "", "", 0, "");
            return;
        }
      }
      // Reached for a null topic or any topic the switch does not return on. The result is a
      // tap-only notification that connects the sockets.
      showSignupNotification(
          requestId, mNotificationId, title, message, "", 0, "");
    }
  }

  private int createNotificationId() {
    // Worked example: a stored 41 becomes 42. A stored Integer.MAX_VALUE is replaced by -1 before
    // adding one, giving 0 and avoiding overflow to a negative id. apply updates the in-memory
    // value at once and writes to disk in the background.
    int lastNotificationId = preferences.sharedPreferences.getInt("notificationId", 0);
    // starts again from 0 once the counter reaches Integer.MAX_VALUE
    int notificationId = (lastNotificationId == Integer.MAX_VALUE ? -1 : lastNotificationId) + 1;
    preferences.sharedPreferences.edit().putInt("notificationId", notificationId).apply();
    return notificationId;
  }

  @Override
  public final void onDeletedMessages() {
    Context context = getApplicationContext();
    // Runs when pending messages were dropped before delivery. The work goes to
    // JobIntentNotificationService under job id 1005. JobIntentService requires the same job id
    // for every enqueue of a given service class.
    JobIntentService.enqueueWork(
        context,
        JobIntentNotificationService.class,
        1005,
        new Intent(context, JobIntentNotificationService.class));
  }

  /**
   * Builds a credential request notification. With lock-screen login on, the fixed topic
   * credentialRequest reaches the default case with accept and deny buttons, and the uuid travels
   * as the item uuid extra. Otherwise an instant notification carries the uuid.
   */
  public final void showCredentialNotification(
      final String requestId,
      final int mNotificationId,
      final String title,
      String message,
      final Bitmap icon,
      final String uuid) {
    if (preferences.getLockScreenLoginStatus()) {
      showBasicNotification(
          requestId,
          mNotificationId,
          title,
          message,
          icon,
          true,
          "credentialRequest",
          getString(R.string.action_accept),
          getString(R.string.notification_action_deny),
          "",
          uuid,
          "",
          0,
          "");
    } else {
      showInstantNotification(
          requestId, mNotificationId, title, message, icon, uuid, "", "", 0, "");
    }
  }

  /**
   * Builds a plain notification: topic null and connectSocket true, so the sockets are connected
   * and a tap opens the app. action1 is empty, so no button is added. The fifth parameter goes
   * into the record hash slot.
   */
  public final void showSignupNotification(
      String requestId, int mNotificationId, String title, String message, String topic, int accountType, String eventSource) {
    showBasicNotification(
        requestId, mNotificationId, title, message, null, true, null, "", "", topic, "", "", accountType, eventSource);
  }

  /**
   * Builds a tap-only notification without touching the sockets. action1 is empty, so no Not-me
   * button is added even when a record hash is passed.
   */
  public final void showInstantNotification(
      String requestId,
      int mNotificationId,
      String title,
      String message,
      Bitmap bitmap,
      String uuid,
      String peripheralRequestId,
      String itemRecordHash,
      int accountType,
      String eventSource) {

    showBasicNotification(
        requestId,
        mNotificationId,
        title,
        message,
        bitmap,
        false,
        null,
        "",
        "",
        itemRecordHash,
        uuid,
        peripheralRequestId,
        accountType,
        eventSource);
  }

  /**
   * showAccept picks the first button label, Accept or View. The socket is not
   * connected because the topic is non-null.
   */
  public final void showRequestNotification(
      String requestId,
      int mNotificationId,
      String title,
      String message,
      Bitmap bitmap,
      boolean showAccept) {

    showBasicNotification(
        requestId,
        mNotificationId,
        title,
        message,
        bitmap,
        true,
        "sharingRequest",
        getString(showAccept ? R.string.action_accept : R.string.action_view),
        getString(R.string.action_decline),
        "",
        "",
        "",
        0,
        "");
  }

  /**
   * Builds every notification the service shows. A non-null topic selects a case with broadcast
   * actions. A null topic gives an app-opening tap intent, an optional socket connect and an
   * optional single button. Whichever way the builder was made, the same tail posts it under
   * mNotificationId.
   */
  public final void showBasicNotification(
      String requestId,
      int mNotificationId,
      String title,
      String message,
      Bitmap bitmap,
      boolean connectSocket,
      String topic,
      String action1,
      String action2,
      String itemRecordHash,
      String uuid,
      String peripheralRequestId,
      int accountType,
      String eventSource) {

    NotificationCompat.Builder builder;

    // The switch uses String.equals, so matching is case-sensitive. For example, type unlock with
    // topic Unlock lands in the default case, which shows grant and deny broadcasts under the
    // unlock labels.
    if (topic != null) {
      switch (topic) {
        case "appUpdateAvailable":
          {
            // In the update case a tap on the notification body sends a broadcast to
            // NotificationReceiver instead of opening an activity. The passed title is used,
            // unlike the other topic cases.
            Intent intentPlay = new Intent(this, NotificationReceiver.class);
            intentPlay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentPlay.setAction("Intent_UPDATE_Action");
            intentPlay.putExtra("co.valrifen.android.TOPIC", topic);
            intentPlay.putExtra("co.valrifen.android.notifications.request_id", requestId);
            intentPlay.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);
            // The current time is cast to int and used as the request code. PendingIntents that
            // differ only in extras are treated as the same one, so a new request code keeps each
            // notification's extras separate. From API 31 a mutability flag is required, so
            // FLAG_MUTABLE is added there.
            PendingIntent playPendingIntent =
                PendingIntent.getBroadcast(
                    this,
                    (int) System.currentTimeMillis(),
                    intentPlay,
                    Build.VERSION.SDK_INT > 30
                        ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
                        : PendingIntent.FLAG_ONE_SHOT);
            if (bitmap != null) {
              builder = create(this, title, message, playPendingIntent).setLargeIcon(bitmap);
            } else {
              builder = create(this, title, message, playPendingIntent);
            }
            break;
          }
        // A batch request gets three buttons: grant, reject and grant all. All three labels come
        // from resources, so action1 and action2 are ignored. The grant-all broadcast carries the
        // same extras as grant and deny, under its own action.
        case "batchRequestUserItem":
          {
            PendingIntent pendingIntent = createContentIntent(this, mNotificationId);

            String grantAction = getString(R.string.notification_action_grant);
            PendingIntent grantPendingIntent =
                createGrantIntent(
                    requestId,
                    mNotificationId,
                    topic,
                    uuid,
                    peripheralRequestId,
                    itemRecordHash,
                    accountType,
                    eventSource);

            String doNotGrantAction = getString(R.string.notification_action_reject);
            PendingIntent doNotGrantPendingIntent =
                createDenyIntent(
                    requestId,
                    mNotificationId,
                    topic,
                    uuid,
                    peripheralRequestId,
                    itemRecordHash,
                    accountType,
                    eventSource);

            String grantAllAction = getString(R.string.notification_action_grant_all);
            Intent intentPlay = new Intent(this, NotificationReceiver.class);
            intentPlay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentPlay.setAction("Intent_Grant_All_Action");
            intentPlay.putExtra("co.valrifen.android.TOPIC", topic);
            intentPlay.putExtra("co.valrifen.android.notifications.accountType", accountType);
            intentPlay.putExtra("co.valrifen.android.notifications.request_id", requestId);
            intentPlay.putExtra("co.valrifen.android.notifications.rauthki", itemRecordHash);
            intentPlay.putExtra("co.valrifen.android.notifications.eventSource", eventSource);
            intentPlay.putExtra("co.valrifen.android.notifications.item_uuid", uuid);
            intentPlay.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);
            intentPlay.putExtra(
                "co.valrifen.android.notifications.peripheral_request_id", peripheralRequestId);

            // This one is FLAG_IMMUTABLE on API 31 and up, while the update and unlock intents are
            // FLAG_MUTABLE.
            PendingIntent grantAllPendingIntent =
                PendingIntent.getBroadcast(
                    this,
                    (int) System.currentTimeMillis(),
                    intentPlay,
                    Build.VERSION.SDK_INT > 30
                        ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_ONE_SHOT);
            builder =
                create(this, title, message, pendingIntent)
                    .addAction(R.drawable.ic_notification_check, grantAction, grantPendingIntent)
                    .addAction(R.drawable.ic_notification_cross, doNotGrantAction, doNotGrantPendingIntent)
                    .addAction(R.drawable.ic_notification_check, grantAllAction, grantAllPendingIntent);
            break;
          }
        // The unlock title is always the app name, whatever title was passed. The two button
        // labels come from action1 and action2.
        case "unlock":
          {
            PendingIntent pendingIntent = createContentIntent(this, mNotificationId);
            String appName = getString(R.string.app_name);
            PendingIntent playPendingIntent =
                createUnlockIntent(mNotificationId, requestId, topic, itemRecordHash);

            PendingIntent cancelPendingIntent =
                createDoNotUnlockIntent(mNotificationId, requestId, topic, itemRecordHash);

            builder =
                create(this, appName, message, pendingIntent)
                    .addAction(R.drawable.ic_notification_check, action1, playPendingIntent)
                    .addAction(R.drawable.ic_notification_cross, action2, cancelPendingIntent);

            if (bitmap != null) {
              builder.setLargeIcon(bitmap);
            }
            break;
          }
        // Every other topic gets grant and deny broadcasts under the caller's labels. The app name
        // is used as title, and the body tap goes to the intent from createContentIntent.
        default:
          {
            PendingIntent pendingIntent = createContentIntent(this, mNotificationId);

            PendingIntent grantPendingIntent =
                createGrantIntent(
                    requestId,
                    mNotificationId,
                    topic,
                    uuid,
                    peripheralRequestId,
                    itemRecordHash,
                    accountType,
                    eventSource);

            PendingIntent doNotGrantPendingIntent =
                createDenyIntent(
                    requestId,
                    mNotificationId,
                    topic,
                    uuid,
                    peripheralRequestId,
                    itemRecordHash,
                    accountType,
                    eventSource);

            builder =
                create(this, getString(R.string.app_name), message, pendingIntent)
                    .addAction(R.drawable.ic_notification_check, action1, grantPendingIntent)
                    .addAction(R.drawable.ic_notification_cross, action2, doNotGrantPendingIntent);

            if (bitmap != null) {
              builder.setLargeIcon(bitmap);
            }
          }
      }
    } else {
      // This runs before the notification is built, so the sockets are connected even when no
      // NotificationManager is found later. Only the null-topic path can reach it.
      if (connectSocket) {
        presenter.connectSocket();
        presenter.registerForSync();
        presenter.connectInstantSocket(requestId);
      }

      PendingIntent pendingIntent;
      // With no requestId, request code 0 is used and no request id extra is added. Otherwise the
      // notification id is the request code, so open intents for different notifications stay
      // separate.
      if (requestId == null) {
        Intent myIntent = new Intent(this, SplashActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.setAction("Intent_OPEN_Action");
        myIntent.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);
        // Create the TaskStackBuilder
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(myIntent);
        pendingIntent =
            taskStackBuilder.getPendingIntent(
                0,
                Build.VERSION.SDK_INT > 30
                    ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_ONE_SHOT);
      } else {
        Intent myIntent = new Intent(this, SplashActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.setAction("Intent_OPEN_Action");
        myIntent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        myIntent.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);
        // Create the TaskStackBuilder
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(myIntent);
        pendingIntent =
            taskStackBuilder.getPendingIntent(
                mNotificationId,
                Build.VERSION.SDK_INT > 30
                    ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_ONE_SHOT);
      }
      // A null PendingIntent throws here, before any builder is made, rather than producing a
      // notification with no tap target.
      Objects.requireNonNull(pendingIntent);

      // The single button needs both a label and a record hash. Its broadcast carries the record
      // hash as the peripheral id extra. Instant and signup notifications pass an empty action1,
      // so they never get this button.
      if (isNotBlank(action1) && isNotBlank(itemRecordHash)) {
        if (bitmap != null) {
          PendingIntent cancelPendingIntent =
              createNotMeIntent(requestId, mNotificationId, itemRecordHash);
          builder =
              create(this, title, message, pendingIntent)
                  .addAction(R.drawable.ic_notification_cross, action1, cancelPendingIntent);
          builder.setLargeIcon(bitmap);
        } else {
          PendingIntent cancelPendingIntent =
              createNotMeIntent(requestId, mNotificationId, itemRecordHash);
          builder =
              create(this, title, message, pendingIntent)
                  .addAction(R.drawable.ic_notification_cross, action1, cancelPendingIntent);
        }
      } else {
        if (bitmap != null) {
          builder = create(this, title, message, pendingIntent).setLargeIcon(bitmap);
        } else {
          builder = create(this, title, message, pendingIntent);
        }
      }
    }

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // If the service is unavailable, nothing is posted and no error is raised. The channel is
    // registered before each notify; recreating an existing channel does not reset settings the
    // user changed.
    if (notificationManager != null) {
      final NotificationChannel channel = createChannel(this);
      notificationManager.createNotificationChannel(channel);
      notificationManager.notify(mNotificationId, builder.build());
    }
  }

  /**
   * Both listener callbacks do nothing. The class implements the interface only so it can be bound
   * to the presenter.
   */
  @Override
  public final void onScopeEvent(String action, int status, String message) {}

  @Override
  public final void onScopeReset() {}

  @Override
  public final void onCreate() {
    // Injection must finish before onMessageReceived, which uses presenter, dataRepository and
    // preferences straight away.
    super.onCreate();
    ((MykiApp) getApplicationContext()).appComponent.inject(this);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Under the same condition that makes onMessageReceived return early, the view is not unbound.
    if (presenter.getInstantSocketEnabled() && !presenter.isRegisteredForSync()) {
      return;
    }
    AppLogger.logDebug("MykiFcmListenerService::onDestroy");
    presenter.unbindView(this);
  }

  /**
   * Returns the key mipmap for a blank path. Otherwise the image host is placed in front of the
   * path and the loader decodes it, with the item placeholder as fallback. A workspace with no
   * remote image therefore still gets a bitmap.
   */
  public final Bitmap loadDeviceIcon(String iconPath) {
    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_login_key);

    if (isNotBlank(iconPath)) {
      String path = "https://devices.pwm.example" + iconPath;
      bitmap = imageLoader.decodeBitmap(R.drawable.ic_item_placeholder, path);
    }

    return bitmap;
  }

  /**
   * The grant broadcast carries every field the receiver may need: topic, record hash, account
   * type, event source, item uuid, peripheral request id, request id and notification id. Unlike
   * the unlock intents it sets no activity flags and is immutable on API 31 and up.
   */
  public final PendingIntent createGrantIntent(
          String requestId,
          int mNotificationId,
          String topic,
          String uuid,
          String peripheralRequestId,
          String itemRecordHash,
          int accountType,
          String eventSource) {

    Intent intentOpen = new Intent(this, NotificationReceiver.class);
    intentOpen.setAction("Intent_Grant_Action");
    intentOpen.putExtra("co.valrifen.android.TOPIC", topic);
    intentOpen.putExtra("co.valrifen.android.notifications.rauthki", itemRecordHash);
    intentOpen.putExtra("co.valrifen.android.notifications.accountType", accountType);
    intentOpen.putExtra("co.valrifen.android.notifications.eventSource", eventSource);
    intentOpen.putExtra("co.valrifen.android.notifications.item_uuid", uuid);
    intentOpen.putExtra("co.valrifen.android.notifications.peripheral_request_id", peripheralRequestId);
    intentOpen.putExtra("co.valrifen.android.notifications.request_id", requestId);
    intentOpen.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);

    return PendingIntent.getBroadcast(
        this,
        (int) System.currentTimeMillis(),
        intentOpen,
        Build.VERSION.SDK_INT > 30
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_ONE_SHOT);
  }

  /**
   * The action string must match what NotificationReceiver checks. This intent is mutable on API
   * 31 and up and carries only the topic, record hash and ids.
   */
  public final PendingIntent createUnlockIntent(
      int mNotificationId, String requestId, String topic, String itemRecordHash) {
    Intent intentSend = new Intent(this, NotificationReceiver.class);
    intentSend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intentSend.setAction("Intent_UNLOCK_Action");
    intentSend.putExtra("co.valrifen.android.TOPIC", topic);
    intentSend.putExtra("co.valrifen.android.notifications.rauthki", itemRecordHash);
    intentSend.putExtra("co.valrifen.android.notifications.request_id", requestId);
    intentSend.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);

    return PendingIntent.getBroadcast(
        this,
        (int) System.currentTimeMillis(),
        intentSend,
        Build.VERSION.SDK_INT > 30
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_ONE_SHOT);
  }

  /**
   * The action string uses a different letter case from the other actions, so the receiver must
   * compare it exactly as written.
   */
  public final PendingIntent createDoNotUnlockIntent(
      int mNotificationId, String requestId, String topic, String itemRecordHash) {
    Intent intentSend = new Intent(this, NotificationReceiver.class);
    intentSend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intentSend.setAction("INTENT_DO_NOT_UNLOCK_ACTION");
    intentSend.putExtra("co.valrifen.android.TOPIC", topic);
    intentSend.putExtra("co.valrifen.android.notifications.rauthki", itemRecordHash);
    intentSend.putExtra("co.valrifen.android.notifications.request_id", requestId);
    intentSend.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);

    return PendingIntent.getBroadcast(
        this,
        (int) System.currentTimeMillis(),
        intentSend,
        Build.VERSION.SDK_INT > 30
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_ONE_SHOT);
  }

  /**
   * Mirrors createGrantIntent extra for extra. Only the action differs, which lets the receiver
   * tell the two buttons apart.
   */
  public final PendingIntent createDenyIntent(
          String requestId,
          int mNotificationId,
          String topic,
          String uuid,
          String peripheralRequestId,
          String itemRecordHash,
          int accountType,
          String eventSource) {
    Intent intentStop = new Intent(this, NotificationReceiver.class);
    intentStop.setAction("Intent_Deny_Action");
    intentStop.putExtra("co.valrifen.android.TOPIC", topic);
    intentStop.putExtra("co.valrifen.android.notifications.rauthki", itemRecordHash);
    intentStop.putExtra("co.valrifen.android.notifications.accountType", accountType);
    intentStop.putExtra("co.valrifen.android.notifications.eventSource", eventSource);
    intentStop.putExtra("co.valrifen.android.notifications.item_uuid", uuid);
    intentStop.putExtra("co.valrifen.android.notifications.peripheral_request_id", peripheralRequestId);
    intentStop.putExtra("co.valrifen.android.notifications.request_id", requestId);
    intentStop.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);

    return PendingIntent.getBroadcast(
        this,
        (int) System.currentTimeMillis(),
        intentStop,
        Build.VERSION.SDK_INT > 30
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_ONE_SHOT);
  }

  /**
   * showBasicNotification passes the record hash in as peripheralId, so the receiver reads it from
   * the peripheral_id extra. The intent is mutable on API 31 and up.
   */
  public final PendingIntent createNotMeIntent(
      String requestId, int mNotificationId, String peripheralId) {
    Intent intentStop = new Intent(this, NotificationReceiver.class);
    intentStop.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intentStop.setAction("Intent_NOT_ME_Action");
    intentStop.putExtra("co.valrifen.android.notifications.request_id", requestId);
    intentStop.putExtra("co.valrifen.android.notifications.notification_id", mNotificationId);
    intentStop.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);

    return PendingIntent.getBroadcast(
        this,
        (int) System.currentTimeMillis(),
        intentStop,
        Build.VERSION.SDK_INT > 30
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_ONE_SHOT);
  }
}
