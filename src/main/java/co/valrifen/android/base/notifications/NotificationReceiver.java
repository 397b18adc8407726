/*
 * Handles taps on notification action buttons: it reads the request details from the intent
 * extras, cancels the notification, and then picks a branch by the intent action, using a
 * presenter taken from the application's component. Most grant and deny branches answer a request
 * from a peripheral looked up in the presenter's repository. Each one either calls a presenter
 * method, sends JSON over the presenter's socket messenger, or posts a signed token through the
 * presenter's API service. Item data sent back is first encrypted with the peripheral's stored key
 * through AesCrypto, after HybridCrypto.initialize(). The other actions open the splash screen or
 * the app's store listing.
 */
package co.valrifen.android.base.notifications;

import app.model.ItemRecord;
import app.model.Tag;
import app.model.UserLink;
import app.model.Workspace;

import app.di2.AppComponentImpl;

import app.valrifen.presenter.DenyCredentialsPostCallback;
import app.valrifen.presenter.DenyUserRequestItemCallback;
import app.valrifen.presenter.MykiPresenter;
import app.valrifen.presenter.VaultPresenter;

import app.security.AesCrypto;
import app.security.HybridCrypto;

import app.common.AppLogger;
import app.common.TextHelpers;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.SocketClient;

import app.sync.tasks.DatabaseModel;

/**
 * No injection call is made for this receiver. onReceive fills the presenter field itself from the
 * component before any branch reads it.
 */
public class NotificationReceiver extends BroadcastReceiver
{
    /**
     * These three values are compared case-insensitively against the eventSource and topic extras.
     * REQUEST_USER_ITEM and CREDENTIALS also serve as event names on outgoing messages.
     */
    private static final String REQUEST_USER_ITEM = "requestUserItem";
    private static final String BATCH_REQUEST_USER_ITEM = "batchRequestUserItem";
    private static final String CREDENTIALS = "credentials";

    /**
     * This field is reassigned from mykiPresenterProvider at the start of every onReceive. Every
     * branch reads repository, messenger, apiService, deviceIdentity or notificationsEnabled from
     * it.
     */
    @Inject
    public MykiPresenter presenter;

    /**
     * An intent with a null action, or an action no case matches, gets only the common setup and
     * the notification cancel.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        AppLogger.logDebug("NotificationReceiver::Received notification intent");
        // The cast requires the application object to be a MykiApp. Any other application class
        // throws ClassCastException before any work is done.
        final AppComponentImpl appComponent =
                ((MykiApp) context.getApplicationContext()).appComponent;
        presenter = appComponent.mykiPresenterProvider.get();
        // Dagger's checkNotNullFromComponent throws NullPointerException if the event bus is null,
        // so a missing bus stops the receiver before listeners are registered.
        Preconditions.checkNotNullFromComponent(appComponent.baseComponent.eventBus());
        // Runs before the action switch, so the presenter's listeners are registered before any
        // branch calls into it.
        presenter.registerListeners();

        // Any missing string extra comes back as null. The Grant, Grant_All and Deny branches call
        // equalsIgnoreCase on eventSource, and on topic for requestUserItem, with no null check,
        // so those actions need the extras present.
        final String topic = intent.getStringExtra("co.valrifen.android.TOPIC");
        final String requestId = intent.getStringExtra("co.valrifen.android.notifications.request_id");
        // Despite the extra's name, this value is the peripheral id in the unlock, Grant and Deny
        // branches. The Deny branches look up the peripheral by it and put it into the token
        // audience.
        final String itemId = intent.getStringExtra("co.valrifen.android.notifications.rauthki");
        final String eventSource =
                intent.getStringExtra("co.valrifen.android.notifications.eventSource");
        // Defaults to 0. It is only passed on to grantUserRequestItem.
        final int accountType = intent.getIntExtra("co.valrifen.android.notifications.accountType", 0);
        // Defaults to -1 when absent. cancel(-1) then targets a notification with id -1, so the
        // notification that was tapped stays shown.
        final int notificationId =
                intent.getIntExtra("co.valrifen.android.notifications.notification_id", -1);
        intent.getStringExtra("co.valrifen.android.notifications.log_item_id");
        final String credentialId =
                intent.getStringExtra("co.valrifen.android.notifications.credential_id");
        final String accountEvent =
                intent.getStringExtra("co.valrifen.android.notifications.account_event");
        final String peripheralId =
                intent.getStringExtra("co.valrifen.android.notifications.peripheral_id");
        final String sharedItemId =
                intent.getStringExtra("co.valrifen.android.notifications.item_uuid");
        intent.getIntExtra("co.valrifen.android.notifications.user_id", -1);
        intent.getIntExtra("co.valrifen.android.notifications.share_id", -1);
        intent.getStringExtra("co.valrifen.android.notifications.shared_account");
        final String peripheralRequestId =
                intent.getStringExtra("co.valrifen.android.notifications.peripheral_request_id");
        intent.getBooleanExtra("co.valrifen.android.notifications.updated_share", false);
        // Defaults to false, so the typed credential-request branches deny the request unless the
        // extra is explicitly true.
        final boolean accepted =
                intent.getBooleanExtra("co.valrifen.android.notifications.accepted", false);
        // Defaults to -1. That matches none of the handled item types (1, 11, 41), so the typed
        // credential-request branch then does nothing.
        final int itemType = intent.getIntExtra("co.valrifen.android.notifications.item_type", -1);
        intent.getStringExtra("co.valrifen.android.notifications.token");

        AppLogger.logVerbose("notification action = " + intent.getAction() + ", topic = " + topic +
                ", eventSource = " + eventSource + " , requestId = " + requestId);

        // The notification is cancelled before dispatch, so it is dismissed even when the chosen
        // branch stops early or logs an exception.
        final NotificationManager notificationManager = (NotificationManager
                ) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            notificationManager.cancel(notificationId);
        }

        if (intent.getAction() != null)
        {
            switch (intent.getAction())
            {
                // The unlock and do-not-unlock actions make the same call and differ only in the
                // final flag: false here, true below.
                case "Intent_UNLOCK_Action":
                    presenter.unlockExtension(itemId, requestId, false);
                    break;
                case "INTENT_DO_NOT_UNLOCK_ACTION":
                    presenter.unlockExtension(itemId, requestId, true);
                    break;
                case "INTENT_PORTAL_GRANT_CREDENTIALS_ACTION":
                    presenter.handleCredentialsRequest(requestId, credentialId, accountEvent,
                            peripheralId, sharedItemId);
                    break;
                // After the single-request handling, this also builds a batch of every workspace
                // returned by getAccounts. Each entry holds the uuid of its item plus username,
                // password and additionalInfo. A workspace whose getItem() is null throws
                // NullPointerException inside the loop.
                case "INTENT_PORTAL_GRANT_ALL_CREDENTIALS_ACTION":
                    presenter.handleCredentialsRequest(requestId, credentialId, accountEvent,
                            peripheralId, sharedItemId);
                    MykiPresenter presenterObj = presenter;
                    final DatabaseModel databaseModel = presenterObj.repository;
                    final java.util.List<Workspace> workspaces = databaseModel.getAccounts();
                    final JSONArray itemArray = new JSONArray();
                    try {
                        for (final Workspace workspace : workspaces) {
                            final JSONObject item = new JSONObject();
                            item.put("uuid", workspace.getItem().getUuid());
                            item.put("username", workspace.getUsername());
                            item.put("password", workspace.getPassword());
                            item.put("additionalInfo", workspace.getAdditionalInfo());
                            itemArray.put(item);
                        }
                        // The resulting message is
                        // {"event":"batchItems","data":{"items":[...],"trusted":true}}. It is
                        // serialized whole and encrypted below.
                        final JSONObject grant = new JSONObject();
                        grant.put("items", itemArray);
                        grant.put("trusted", true);
                        final JSONObject batchGrant = new JSONObject();
                        batchGrant.put("data", grant);
                        batchGrant.put("event", "batchItems");

                        // The peripheral record supplies the encryption key. If it is missing,
                        // only a deauthPeripherals message carrying the peripheral id is sent, and
                        // the batch is dropped.
                        final ItemRecord requesterSecretKey =
                                databaseModel.findPeripheral(peripheralId);
                        if (requesterSecretKey == null) {
                            final JSONObject deauthResponse = new JSONObject();
                            deauthResponse.put("ki", peripheralId);
                            AppLogger.logOutgoing("MykiPresenter::grantAll deauthPeripherals", null);
                            presenterObj.messenger.send(deauthResponse, "deauthPeripherals");
                            // This break leaves the switch case from inside the try. The
                            // encryption and the send are skipped, but handleCredentialsRequest
                            // has already run.
                            break;
                        }

                        // Now Encrypt it
                        HybridCrypto.initialize();
                        // The batch JSON is turned into UTF-8 bytes, then single-line Base64, then
                        // encrypted with a key spec built from the peripheral's key. The trailing
                        // 2, 2 arguments are the same in every encryptString call in this class.
                        final String data = AesCrypto.encryptString(
                                Base64.encodeToString(
                                        batchGrant.toString().getBytes(StandardCharsets.UTF_8),
                                        Base64.NO_WRAP),
                                AesCrypto.toKeySpec(requesterSecretKey.getKey()),
                                2, 2);

                        // The envelope pairs the peripheral id under authKi with the ciphertext,
                        // and is sent under the "data" event.
                        final JSONObject package_ = new JSONObject();
                        package_.put("authKi", peripheralId);
                        package_.put("data", data);

                        AppLogger.logOutgoing("MykiPresenter data", null);
                        presenterObj.messenger.send(package_, "data");
                    } catch (final JSONException e) {
                        AppLogger.logException("MykiPresenter::grantAll error", e);
                    }
                    break;
                // The braces scope the locals to this case. Here the workspace is looked up by the
                // item id extra, and no peripheral lookup or encryption takes place.
                case "INTENT_PORTAL_DENY_CREDENTIALS_ACTION":
                {
                    MykiPresenter presenter1 = presenter;
                    DatabaseModel model1 = presenter1.repository;
                    Workspace workspace = model1.findAccount(sharedItemId);
                    if (workspace != null) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("id", credentialId);
                            response.put("uuid", workspace.getUuid());
                            response.put("accountEvent", accountEvent);
                            response.put("status", "error");
                            response.put("msg", "Rejected by Authenticated User");
                            // The location key, an empty object, is added only when the item and
                            // its settings exist and location is disabled. Otherwise the key is
                            // left out.
                            if (workspace.getItem() != null &&
                                    workspace.getItem().getSettings() != null &&
                                    !workspace.getItem().getSettings().isLocationEnabled()
                            ) {
                                JSONObject gps = new JSONObject();
                                response.put("location", gps);
                            }

                            AppLogger.logOutgoing("MykiPresenter credentials", null);
                            // The request log is updated only after the reply is handed to the
                            // messenger. A JSONException thrown earlier skips both the send and
                            // the log update.
                            presenter1.messenger.send(response, "credentials");
                            presenter1.repository.updateRequestLog(workspace, requestId, 1, true);
                        } catch (JSONException e) {
                            AppLogger.logException("error MykiPresenter::denyCredentials", e);
                        }
                    } else {
                        // With no matching workspace, the reply is left to the presenter through
                        // noAccountFoundForCredentials.
                        presenter.noAccountFoundForCredentials(credentialId, accountEvent,
                                sharedItemId);
                    }
                    break;
                }
                // eventSource picks the path. For requestUserItem the topic must be
                // requestUserItem or batchRequestUserItem, otherwise nothing happens. For
                // credentials, grantCredentialsPost runs. Any other source does nothing. The final
                // false separates this single grant from Grant_All.
                case "Intent_Grant_Action":
                    if (eventSource.equalsIgnoreCase(REQUEST_USER_ITEM)) {
                        if (topic.equalsIgnoreCase(REQUEST_USER_ITEM) ||
                                topic.equalsIgnoreCase(BATCH_REQUEST_USER_ITEM)
                        ) {
                            presenter.grantUserRequestItem(itemId, requestId, sharedItemId,
                                    peripheralRequestId, accountType, false);
                        }
                    } else if (eventSource.equalsIgnoreCase(CREDENTIALS)) {
                        presenter.grantCredentialsPost(itemId, requestId, sharedItemId,
                                peripheralRequestId, false);
                    }
                    break;
                // Same routing as the single grant, with the final flag set to true.
                case "Intent_Grant_All_Action":
                    if (eventSource.equalsIgnoreCase(REQUEST_USER_ITEM)) {
                        if (topic.equalsIgnoreCase(REQUEST_USER_ITEM) ||
                                topic.equalsIgnoreCase(BATCH_REQUEST_USER_ITEM)
                        ) {
                            presenter.grantUserRequestItem(itemId, requestId, sharedItemId,
                                    peripheralRequestId, accountType, true);
                        }
                    } else if (eventSource.equalsIgnoreCase(CREDENTIALS)) {
                        presenter.grantCredentialsPost(itemId, requestId, sharedItemId,
                                peripheralRequestId, true);
                    }
                    break;
                // Deny has three paths. The two known sources post a signed rejection token to the
                // API. Any other source falls back to the socket request flow at the end of this
                // case.
                case "Intent_Deny_Action":
                    if (eventSource.equalsIgnoreCase(REQUEST_USER_ITEM)) {
                        if (topic.equalsIgnoreCase(REQUEST_USER_ITEM) ||
                                topic.equalsIgnoreCase(BATCH_REQUEST_USER_ITEM)
                        ) {
                            AppLogger.logDebug("MykiPresenter::denyUserRequestItem");
                            // The peripheral is looked up by the item id extra. Without a match,
                            // only a debug log is written and nothing is sent.
                            final ItemRecord extension =
                                    presenter.repository.findPeripheral(itemId);
                            if (extension == null) {
                                AppLogger.logDebug("MykiPresenter::denyUserRequestItem peripheral not found");
                                break;
                            }
                            try {
                                // The token claims are iss (this device's id), aud ("ext_" plus
                                // the peripheral id), rid (the request id) and iat (milliseconds
                                // since the epoch from currentTimeMillis).
                                final JSONObject claims = new JSONObject();
                                claims.put("iss", presenter.deviceIdentity.getId());
                                claims.put("aud", "ext_" + itemId);
                                claims.put("rid", requestId);
                                claims.put("iat", System.currentTimeMillis());
                                final String claimsJson = claims.toString();
                                final Charset charset = StandardCharsets.UTF_8;
                                // Standard Base64 with NO_WRAP never produces a '.' character, so
                                // the dots used to join the token segments below stay unambiguous
                                // separators.
                                final String encodedClaims = Base64.encodeToString(
                                        claimsJson.getBytes(charset), Base64.NO_WRAP);
                                HybridCrypto.initialize();
                                final JSONObject payload = new JSONObject();
                                payload.put("id", peripheralRequestId);
                                payload.put("status", "error");
                                payload.put("msg", "Rejected by Authenticated User");
                                // The encrypted data is just an empty JSON object: "{}" becomes
                                // the Base64 string "e30=" before encryption. The rejection itself
                                // is carried by the plain status and msg fields.
                                payload.put("data", AesCrypto.encryptString(
                                        Base64.encodeToString(
                                                new JSONObject().toString().getBytes(charset),
                                                Base64.NO_WRAP),
                                        AesCrypto.toKeySpec(extension.getKey()), 2, 2));
                                // The event wrapper uses the short keys evt and dat, with evt set
                                // to the requestUserItem event name.
                                final JSONObject event = new JSONObject();
                                event.put("evt", REQUEST_USER_ITEM);
                                event.put("dat", payload);
                                // Signed token: claims, event and signature joined by dots
                                final String unsignedToken = encodedClaims + "." +
                                        Base64.encodeToString(event.toString().getBytes(charset),
                                                Base64.NO_WRAP);
                                // The signature is computed over the exact string "claims.event",
                                // including the joining dot, and appended as the third segment.
                                final String jwt = unsignedToken + "." +
                                        HybridCrypto.sign(unsignedToken);
                                // The token goes in a form field named jwt. enqueue sends the
                                // request asynchronously, and DenyUserRequestItemCallback handles
                                // the outcome with the peripheral and request ids. The presenter
                                // must also be a VaultPresenter, or the cast throws
                                // ClassCastException.
                                final FormBody.Builder builder = new FormBody.Builder();
                                builder.add("jwt", jwt);
                                final FormBody body = builder.build();
                                presenter.apiService.postJwt(body).enqueue(
                                        new DenyUserRequestItemCallback((VaultPresenter) presenter, itemId,
                                                requestId));
                            } catch (final JSONException e) {
                                AppLogger.logException(
                                        "MykiPresenter::denyUserRequestItem JSONException", e);
                            }
                        }
                    } else if (eventSource.equalsIgnoreCase(CREDENTIALS)) {
                        AppLogger.logDebug("MykiPresenter::denyCredentialsPost");
                        final DatabaseModel repository = presenter.repository;
                        // The workspace is looked up before the peripheral check. A missing
                        // peripheral stops the branch, but a missing workspace still sends the
                        // rejection, without a uuid or location.
                        final ItemRecord extension = repository.findPeripheral(itemId);
                        final Workspace workspace = repository.findAccount(sharedItemId);
                        if (extension == null) {
                            AppLogger.logDebug("MykiPresenter::denyCredentialsPost peripheral not found");
                            break;
                        }
                        try {
                            final JSONObject claims = new JSONObject();
                            claims.put("iss", presenter.deviceIdentity.getId());
                            claims.put("aud", "ext_" + itemId);
                            claims.put("rid", requestId);
                            claims.put("iat", System.currentTimeMillis());
                            final String claimsJson = claims.toString();
                            final Charset charset = StandardCharsets.UTF_8;
                            final String encodedClaims = Base64.encodeToString(
                                    claimsJson.getBytes(charset), Base64.NO_WRAP);
                            HybridCrypto.initialize();
                            // The key spec comes from the peripheral's stored key, the same way as
                            // in the other encryption paths.
                            final SecretKeySpec keySpec = AesCrypto.toKeySpec(extension.getKey());
                            if (workspace != null) {
                                AesCrypto.encryptString(Base64.encodeToString(
                                        workspace.getPassword().getBytes(charset), Base64.NO_WRAP),
                                        keySpec, 2, 2);
                                final String additionalInfo = workspace.getAdditionalInfo();
                                AesCrypto.encryptString(Base64.encodeToString(
                                        (TextHelpers.isEmpty(additionalInfo) ? "" : additionalInfo)
                                                .getBytes(charset), Base64.NO_WRAP),
                                        keySpec, 2, 2);
                            }
                            // The payload carries the peripheral request id, the workspace uuid
                            // when one exists, and the same error status and message used by the
                            // other denials.
                            final JSONObject payload = new JSONObject();
                            payload.put("id", peripheralRequestId);
                            if (workspace != null) {
                                payload.put("uuid", workspace.getUuid());
                            }
                            payload.put("status", "error");
                            payload.put("msg", "Rejected by Authenticated User");
                            // The location rule matches the portal deny branch: an empty location
                            // object is added only when settings exist and location is disabled.
                            if (workspace != null && workspace.getItem() != null &&
                                    workspace.getItem().getSettings() != null &&
                                    !workspace.getItem().getSettings().isLocationEnabled()
                            ) {
                                payload.put("location", new JSONObject());
                            }
                            final JSONObject event = new JSONObject();
                            // Same three-part signed token as the requestUserItem denial, except
                            // that evt names the credentials event and the result goes to
                            // DenyCredentialsPostCallback.
                            event.put("evt", CREDENTIALS);
                            event.put("dat", payload);
                            // Signed token: claims, event and signature joined by dots
                            final String unsignedToken = encodedClaims + "." +
                                    Base64.encodeToString(event.toString().getBytes(charset),
                                            Base64.NO_WRAP);
                            final String jwt = unsignedToken + "." +
                                    HybridCrypto.sign(unsignedToken);
                            final FormBody.Builder builder = new FormBody.Builder();
                            builder.add("jwt", jwt);
                            final FormBody body = builder.build();
                            presenter.apiService.postJwt(body).enqueue(
                                    new DenyCredentialsPostCallback((VaultPresenter) presenter, itemId, requestId));
                        } catch (final JSONException e) {
                            AppLogger.logException(
                                    "MykiPresenter::denyCredentialsPost JSONException", e);
                        }
                    } else {
                        // For any other eventSource, a pending sync is flagged first when
                        // notifications are disabled on the presenter.
                        if (presenter.notificationsEnabled == false) {
                            presenter.syncPending = true;
                        }

                        // Let's just reconnect the socket
                        if (presenter.messenger.socket.connected) {
                            // When the socket is connected, the request id is asked for again with
                            // a requestRequest message. When it is not, connect() is called and
                            // the request id is not sent from here.
                            final JSONObject request = new JSONObject();
                            try {
                                request.put("requestId", requestId);

                                AppLogger.logOutgoing("MykiPresenter requestRequest", null);
                                presenter.messenger.send(request, "requestRequest");
                            } catch (final JSONException e) {
                                AppLogger.logException(
                                        "MykiPresenter::connectInstantSocket error", e);
                            }
                        } else {
                            presenter.messenger.connect();
                        }
                    }
                    break;
                case "Intent_NOT_ME_Action":
                    intent.getStringExtra("co.valrifen.android.notifications.peripheral_id");
                    break;
                // The context here is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                // start one. MULTIPLE_TASK is added alongside it.
                case "Intent_OPEN_Action":
                    context.startActivity(new Intent(context, SplashActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                    break;
                // The market: URI is tried first. If no app handles it, ActivityNotFoundException
                // falls back to the web store URL. If that also has no handler, its exception is
                // not caught.
                case "Intent_UPDATE_Action":
                    final String packageName = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (final ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                        packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                // All six portal actions share one handler. Grant or deny is decided by the
                // accepted extra, not by the action name, and itemType picks the lookup: 1 uses
                // findAccount, 11 findCard, 41 findNote.
                case "INTENT_PORTAL_DENY_ACCOUNT_CREDENTIAL_REQUEST_ACTION":
                case "INTENT_PORTAL_GRANT_ACCOUNT_CREDENTIAL_REQUEST_ACTION":
                case "INTENT_PORTAL_DENY_NOTE_CREDENTIAL_REQUEST_ACTION":
                case "INTENT_PORTAL_GRANT_CARD_CREDENTIAL_REQUEST_ACTION":
                case "INTENT_PORTAL_GRANT_NOTE_CREDENTIAL_REQUEST_ACTION":
                case "INTENT_PORTAL_DENY_CARD_CREDENTIAL_REQUEST_ACTION":
                    // There is no default case, so any other itemType leaves the request
                    // unanswered.
                    switch (itemType) {
                        case 1:
                            final MykiPresenter presenter2 = presenter;
                            final DatabaseModel model = presenter2.repository;
                            try {
                                // The steps run in a fixed order: peripheral lookup first, then
                                // item lookup. A missing peripheral gets a deauthPeripherals
                                // message, a missing item gets an error reply, and only when both
                                // exist is the grant or deny call made.
                                final ItemRecord peripheral = model.findPeripheral(peripheralId);
                                final SocketClient messenger = presenter2.messenger;
                                if (peripheral != null) {
                                    final Workspace sharedAccount = model.findAccount(sharedItemId);
                                    if (sharedAccount != null) {
                                        if (accepted) {
                                            presenter2.grantAccountCredentialsRequest(requestId,
                                                    credentialId, accountEvent, peripheral,
                                                    sharedAccount);
                                        } else {
                                            presenter2.denyAccountCredentialsRequest(requestId,
                                                    credentialId, accountEvent, sharedAccount);
                                        }
                                    } else {
                                        // The unavailable-item reply sets status error, msg "item
                                        // unavailable" and disable true. It echoes the credential
                                        // id and account event, and is sent under the
                                        // requestUserItem event.
                                        final JSONObject response = new JSONObject();
                                        response.put("id", credentialId);
                                        response.put("userAccountEventId", accountEvent);
                                        response.put("status", "error");
                                        response.put("msg", "item unavailable");
                                        response.put("disable", true);
                                        AppLogger.logOutgoing(
                                                "MykiPresenter::onAccountCredentialResponse" +
                                                " requestUserItem", null);
                                        messenger.send(response, REQUEST_USER_ITEM);
                                    }
                                } else {
                                    final JSONObject deauthResponse = new JSONObject();
                                    deauthResponse.put("ki", peripheralId);
                                    AppLogger.logOutgoing(
                                            "MykiPresenter::onAccountCredentialResponse" +
                                            " deauthPeripherals", null);
                                    messenger.send(deauthResponse, "deauthPeripherals");
                                }
                            } catch (final JSONException e) {
                                AppLogger.logException(
                                        "MykiPresenter::onAccountCredentialResponse " +
                                        "JSONException", e);
                            }
                            break;
                        // Card variant of the same flow. The item comes from findCard, and grant
                        // or deny calls the card-specific presenter methods, with the same deauth
                        // and unavailable replies.
                        case 11:
                            final MykiPresenter presenter1 = presenter;
                            DatabaseModel model1 = presenter1.repository;
                            try {
                                final ItemRecord peripheral = model1.findPeripheral(peripheralId);
                                final SocketClient messenger = presenter1.messenger;
                                if (peripheral != null) {
                                    final Tag card = model1.findCard(sharedItemId);
                                    if (card != null) {
                                        if (accepted) {
                                            presenter1.grantCardCredentialRequest(requestId,
                                                    credentialId, accountEvent, peripheral, card);
                                        } else {
                                            presenter1.denyCardCredentialRequest(requestId,
                                                    credentialId, accountEvent, card);
                                        }
                                    } else {
                                        final JSONObject response = new JSONObject();
                                        response.put("id", credentialId);
                                        response.put("userAccountEventId", accountEvent);
                                        response.put("status", "error");
                                        response.put("msg", "item unavailable");
                                        response.put("disable", true);
                                        AppLogger.logOutgoing(
                                                "MykiPresenter::onCardCredentialResponse" +
                                                " requestUserItem", null);
                                        messenger.send(response, REQUEST_USER_ITEM);
                                    }
                                } else {
                                    final JSONObject deauthResponse = new JSONObject();
                                    deauthResponse.put("ki", peripheralId);
                                    AppLogger.logOutgoing(
                                            "MykiPresenter::onCardCredentialResponse" +
                                            " deauthPeripherals", null);
                                    messenger.send(deauthResponse, "deauthPeripherals");
                                }
                            } catch (final JSONException e) {
                                AppLogger.logException(
                                        "MykiPresenter::onCardCredentialResponse Failed to " +
                                        "create card credentials request object", e);
                            }
                            break;
                        // Note variant of the same flow. The item comes from findNote and is
                        // passed to the note-specific grant or deny methods.
                        case 41:
                            final MykiPresenter presenter3 = presenter;
                            final DatabaseModel model2 = presenter3.repository;
                            try {
                                final ItemRecord peripheral = model2.findPeripheral(peripheralId);
                                final SocketClient messenger = presenter3.messenger;
                                if (peripheral != null) {
                                    final UserLink userLink = model2.findNote(sharedItemId);
                                    if (userLink != null) {
                                        if (accepted) {
                                            presenter3.grantNoteCredentialRequest(
                                                    requestId, credentialId, accountEvent,
                                                    peripheral, userLink);
                                        } else {
                                            presenter3.denyNoteCredentialRequest(
                                                    requestId, credentialId, accountEvent,
                                                    userLink);
                                        }
                                    } else {
                                        final JSONObject response = new JSONObject();
                                        response.put("id", credentialId);
                                        response.put("userAccountEventId", accountEvent);
                                        response.put("status", "error");
                                        response.put("msg", "item unavailable");
                                        response.put("disable", true);
                                        AppLogger.logOutgoing(
                                                "MykiPresenter::onNoteCredentialResponse" +
                                                " requestUserItem", null);
                                        messenger.send(response, REQUEST_USER_ITEM);
                                    }
                                } else {
                                    final JSONObject deauthResponse = new JSONObject();
                                    deauthResponse.put("ki", peripheralId);
                                    AppLogger.logOutgoing(
                                            "MykiPresenter::onNoteCredentialResponse " +
                                            "deauthPeripherals", null);
                                    messenger.send(deauthResponse, "deauthPeripherals");
                                }
                            } catch (final JSONException e) {
                                AppLogger.logException(
                                        "MykiPresenter::onNoteCredentialResponse Failed " +
                                        "to create note credentials request object", e);
                            }
                            break;
                    }
                    // Ends the shared portal case once the itemType switch has run or matched
                    // nothing.
                    break;
            }
        }
    }
}
