/*
 * Acts as an Rx consumer or function chosen by an integer kind. accept logs a Throwable under one
 * of three messages tagged with the owner. apply treats its input as a JWT string for a
 * PeerSyncUseCase owner and checks the issuer key, RSA signature, audience list, device, payload,
 * issue time and permission in that order. Most failed checks set the scope's pending time to 0
 * and throw, and the outer catch logs them. On success it applies the payload, posts change events
 * and may start a background sync from the earliest pending time.
 */
package sync

import android.util.Base64
import app.common.AppLogger
import app.core.util.LogTags
import app.sync3.PeerSyncUseCase as JwtEventConsumer
import event.DeviceEvent
import event.ItemsChangedEvent
import exceptions.JwtAccessDeniedException
import exceptions.JwtDeviceMismatchException
import exceptions.JwtPayloadException
import exceptions.JwtSignatureException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.security.Signature
import app.jwt.Jwt
import app.model.AccessList
import app.model.DeviceKey
import app.security.RsaCrypto
import app.sync3.findAccessList
import app.sync3.isFullSync
import app.sync3.lastSyncFor
import app.sync3.lastSyncTimes
import app.sync3.recordPeerSync
import app.sync3.setSyncing
import app.sync3.updateAccessList

/**
 * Callback shared by several Rx chains. [kind] selects the behaviour and
 * [target] is the object the callback belongs to.
 *
 * As a consumer it logs a failed call of its owner. As a function it
 * consumes a JWT-wrapped peer-sync event for a [JwtEventConsumer]: it
 * verifies the signature, audience, device and event, applies the
 * payload and, where needed, starts a follow-up sync for the scope.
 */
class SyncCallbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Consumer<Any>, Function<Any, Any> {

    /**
     * Kinds 0 and 2 pick their own messages, and every other kind falls to the fetchUserAccounts
     * message. o must be a Throwable, or the cast throws ClassCastException.
     */
    override fun accept(o: Any) {
        // kind selects which owner's failure is logged
        when (kind) {
            0 -> {
                val error = o as Throwable
                AppLogger.logException(LogTags.tag(target) + "::getAllItems error", error)
            }
            2 -> {
                val error = o as Throwable
                AppLogger.logException(LogTags.tag(target) + "::syncPeripheral failed ", error)
            }
            else -> {
                val error = o as Throwable
                AppLogger.logException(LogTags.tag(target) + "::fetchUserAccounts error", error)
            }
        }
    }

    /**
     * The casts of o to String and of target to JwtEventConsumer run before the try block, so a
     * wrong type reaches the caller instead of the root catch.
     */
    override fun apply(o: Any): Any {
        val token = o as String
        val owner = target as JwtEventConsumer
        val eventBus = owner.eventBus
        val accessListRepository = owner.accessListRepository
        val peerSyncRepository = owner.peerSyncRepository

        try {
            // parse jwt
            val jwt = Jwt(token)

            val scope = jwt.claims.scope
            val scopeType: String = scope.type
            val scopeUuid = scope.uuid
            val jwtIssuer = jwt.claims.issuer
            val jwtAudience = jwt.claims.audience
            val jwtEvent = jwt.claims.event
            val jwtIssuedAt: Long = jwt.claims.issuedAt
            // minSyncFrom starts as the token's interval claim. Later steps may replace it with
            // Long.MAX_VALUE or lower it to the synced time or the scope's own last sync.
            var minSyncFrom = jwt.claims.interval

            AppLogger.logDebug("${LogTags.tag(owner)}::consume JWT event : $jwtEvent")
            AppLogger.logDebug("${LogTags.tag(owner)}::consume JWT audience : $jwtAudience")
            AppLogger.logDebug("${LogTags.tag(owner)}::consume JWT issuer : $jwtIssuer")
            AppLogger.logDebug("${LogTags.tag(owner)}::consume JWT scopeUuid: $scopeUuid")

            if (jwtEvent == "peerSync") {
                owner.casbinManager.reloadPolicies()
            }

            // record the peer-sync timestamp for this scope
            peerSyncRepository.lastSyncTimes()[scopeUuid] = jwtIssuedAt

            // find the audience AccessList
            val audienceAccessList: AccessList? = accessListRepository.findAccessList(scope, jwtAudience!!)

            // fetch issuer publicKey if not server
            val isServer = "server" == jwtIssuer

            // Each branch sets pubKey and issuerAccessList once. A peer issuer gives its
            // AccessList and the encryption key of its device's first key. The server issuer gives
            // a fixed key and no list.
            val pubKey: String
            val issuerAccessList: AccessList?
            if (!isServer) {

                // find the issuer AccessList
                issuerAccessList = accessListRepository.findAccessList(scope, jwtIssuer!!)

                // A missing issuer list puts the scope's time, set just above to jwtIssuedAt, back
                // to 0. It then throws to the root catch, which only logs.
                if (issuerAccessList == null) {

                    peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

                    val e = JwtAccessDeniedException()
                    AppLogger.logError(
                        "${LogTags.tag(owner)}::consume JWTAccessDeniedException, issuer AccessList not found",
                        e
                    )
                    throw e
                }

                // issuerAccessList found, get its encryptionKey
                val deviceKey: DeviceKey? = issuerAccessList
                    .device
                    .keys!!.first()
                // keys!! and first() throw if the device has no key list or an empty one. Those
                // exceptions go to the root catch, which leaves the scope's time at jwtIssuedAt.
                pubKey = deviceKey!!.encryptionKey

            } else {

                // Use the static public key for the server, if there's a pending
                // PROCESSING_REVERIFY flag and the service sends an unsub, abort the sync.
                val reverifyInProgress =
                    owner.preferencesManager.sharedPreferences.getBoolean("PROCESSING_REVERIFY", false)
                // While the PROCESSING_REVERIFY preference is true, a server unsubscribe returns
                // Unit before any signature or audience check, and the scope's time stays at
                // jwtIssuedAt.
                if (reverifyInProgress && jwtEvent == "unsubscribe") {

                    AppLogger.logDebug("${LogTags.tag(owner)}::consume received unsub after reverify & before getpeersyncs, abort")

                    return Unit
                }

                pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuAsA5IlrJyh9VgOYSc68PwWxCwoFLiAHGYXePnpaZoQzcQkibi5mHjzB2sniOO7OlyvJMR9Fl5dJ3yWFV/AmB6v22FlbVa8LjlN7sZuXzgv45WizpoUuoh4eJVtc82uqStFvvbTWhszjCOIpq1fjriQ/cBFtpnabISmpHpNI5YpjTPKuM5qVh0HKfYDQK+kyEMmgu+vo+Hu0yHtblM9gtwRR4pjV2yTfBDiOcko3Y/AzJlDGSCPvN9x9YNTrR39ZJ7o3WXDGUDvMAsGAQ0UR0WFgs6nQ/qGPJB2vaBZM9deijTMx0su15gvi4vb5lw2Fk/+VXA1PnL+FPla1ztpk4wIDAQAB"
                issuerAccessList = null
            }

            // A Jwt already marked verified skips the RSA check. Otherwise verified becomes true
            // only if the signature check passes.
            if (!jwt.verified) {

                val header = jwt.header
                val signature = jwt.signature

                // SHA256withRSA check of the header against the signature
                val publicKey = RsaCrypto.decodePublicKey(pubKey)
                // The signed data is the header string's UTF-8 bytes. A malformed Base64 signature
                // makes Base64.decode throw outside the inner try, so that error goes to the root
                // catch.
                val data = header.toByteArray(StandardCharsets.UTF_8)
                val sig = Base64.decode(signature, Base64.DEFAULT)
                // Any exception while setting up or running the verification, such as an invalid
                // key, counts as a failed check rather than an error.
                val valid = try {
                    val instance = Signature.getInstance("SHA256withRSA")
                    instance.initVerify(publicKey)
                    instance.update(data)
                    instance.verify(sig)
                } catch (e: Exception) {
                    AppLogger.logException("RSA::verify error", e)
                    false
                }

                if(valid) jwt.verified = true

            }

            // This check covers both the server and the peer branch. An unverified token resets
            // the scope's time and throws JwtSignatureException.
            if (!jwt.verified) {
                peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

                val e = JwtSignatureException()
                AppLogger.logError("${LogTags.tag(owner)}::consume could not verify signature", e)
                throw e
            }

            // the audience AccessList must exist
            if (audienceAccessList == null) {
                // The audience list was looked up before the signature check, but it is rejected
                // only after the token is known to be signed.
                peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

                val e = JwtAccessDeniedException()
                AppLogger.logError("${LogTags.tag(owner)}::consume audience AccessList null", e)
                throw e
            }

            // Verify our own deviceUuid against the jwt claims
            if (!jwt.claims.validateDevice(owner.preferencesManager.deviceUuid)) {
                peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

                val e = JwtDeviceMismatchException()
                AppLogger.logError("${LogTags.tag(owner)}::consume could not validate deviceUuid", e)
                throw e
            }

            // only a peerSync issued before the audience's last sync keeps its interval
            if (jwtEvent == "peerSync" && jwtIssuedAt < audienceAccessList.lastSync) {
                // A peerSync issued before the audience's lastSync marks the repository as syncing
                // and keeps the interval as minSyncFrom. Every other token sets minSyncFrom to
                // Long.MAX_VALUE, meaning no start time yet. For example, with lastSync 200,
                // issuedAt 100 keeps the interval and issuedAt 300 does not.
                peerSyncRepository.setSyncing(true)
            } else {
                minSyncFrom = Long.MAX_VALUE
            }

            // The sync is a full sync only when the audience list has never synced, that is, when
            // lastSync is 0. The flag is passed to consume.
            val fullSync = when {
                audienceAccessList.lastSync == 0L -> true
                else -> false
            }

            // consume jwtMessage
            jwt.parsePayload()
            // parsePayload must run before payload is read. A null payload resets the scope's time
            // and throws JwtPayloadException.
            val syncMessage = jwt.payload
            if (syncMessage == null) {
                peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

                val e = JwtPayloadException()
                AppLogger.logError("${LogTags.tag(owner)}::consume payload null", e)
                throw e
            }

            // Only peer issuers get this check. An unsubscribe or unsubscribed event issued before
            // the issuer list's lastUpdated is rejected, and the scope's time stays at
            // jwtIssuedAt.
            if (issuerAccessList != null) {
                if (jwtIssuedAt < issuerAccessList.lastUpdated &&
                        (jwtEvent.equals("unsubscribe", ignoreCase = true) ||
                                jwtEvent.equals("unsubscribed", ignoreCase = true) )) {
                    val e = JwtAccessDeniedException()
                    AppLogger.logError("${LogTags.tag(owner)}::consume issuedat < issuerAccessList.getLastUpdated() return", e)
                    throw e
                }
            }

            // permit ENTERPRISE_SHARED_FOLDER, subscribed issuers and (un)subscribe events
            val permitted: Boolean = when {
                // Cases are tried in order. ENTERPRISE_SHARED_FOLDER scopes and unsubscribed
                // events always pass. Otherwise a subscribed peer issuer passes any event, and
                // subscribe, batchSubscribe and batchUnsubscribe pass for any issuer. For example,
                // a server peerSync in another scope type is denied.
                scopeType.equals("ENTERPRISE_SHARED_FOLDER", ignoreCase = true) -> true
                jwtEvent.equals("unsubscribed", ignoreCase = true) -> true
                else -> if (issuerAccessList != null) {
                    issuerAccessList.subscribed ||
                            jwtEvent.equals("subscribe", ignoreCase = true) ||
                            jwtEvent.equals("batchSubscribe", ignoreCase = true) ||
                            jwtEvent.equals("batchUnsubscribe", ignoreCase = true)
                } else {
                    jwtEvent.equals("subscribe", ignoreCase = true) ||
                            jwtEvent.equals("batchSubscribe", ignoreCase = true) ||
                            jwtEvent.equals("batchUnsubscribe", ignoreCase = true)
                }
            }

            when {
                // A denied token is logged as a warning and thrown to the root catch without
                // resetting the scope's time.
                !permitted -> {
                    val e = JwtAccessDeniedException()
                    AppLogger.logWarn("${LogTags.tag(owner)}::consume could not validate scopeType or event")
                    throw e
                }

                else -> AppLogger.logDebug("${LogTags.tag(owner)}::consume consuming, scopeType: $scopeType | event: $jwtEvent")
            }

            // consume applies the payload to the intermediate database with the full-sync flag and
            // device id, and returns a synced-at time.
            val syncedAt = syncMessage.consume(owner.intermediateDatabaseModel, fullSync, owner.preferencesManager.deviceUuid, eventBus)

            // handle updateScope
            if (jwtEvent.equals("updateScope", ignoreCase = true)) {
                eventBus.post(DeviceEvent(null, false))
            }
            // a sync time below Long.MAX_VALUE means an older sync was received
            if (syncedAt < Long.MAX_VALUE) {
                // This also clears the syncing flag that an older peerSync may have set above.
                peerSyncRepository.setSyncing(false)
                AppLogger.logDebug("${LogTags.tag(owner)}::consume old sync received")
            }

            // minSyncFrom becomes the smaller of itself and syncedAt. For example, a kept interval
            // of 500 with syncedAt 400 gives 400. Two Long.MAX_VALUE values stay at
            // Long.MAX_VALUE.
            minSyncFrom = when {
                minSyncFrom < syncedAt -> minSyncFrom
                else -> syncedAt
            }

            // reset the peer-sync timestamp for this scope
            peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L

            // notify that items changed
            eventBus.post( ItemsChangedEvent() )

            // Failures from here on are caught separately: they reset the scope's time to 0 and
            // are logged, and the completion line below is still written.
            try {

                if (jwtEvent == "peerSync") {
                    // A peerSync updates the issuer's access list and records the peer sync, both
                    // with the token's issue time.
                    accessListRepository.updateAccessList(jwtIssuedAt, scope, jwtIssuer!!)
                    peerSyncRepository.recordPeerSync(jwtIssuedAt, scope, jwtEvent)
                }

                // The scope's own last sync also lowers minSyncFrom, so a sync can start even when
                // the token left minSyncFrom at Long.MAX_VALUE.
                minSyncFrom = minOf(minSyncFrom, owner.operationScopeRepository.lastSyncFor(scope))

                if (minSyncFrom < Long.MAX_VALUE) {

                    // sync the scope from minSyncFrom to endsAt
                    AppLogger.logDebug("\$${LogTags.tag(owner)}::consume minSyncFrom < Long.MAX_VALUE")


                    val endsAt = when {
                        // In full-sync mode the range ends at the audience's lastSync. Otherwise
                        // it ends at the current time.
                        peerSyncRepository.isFullSync -> audienceAccessList.lastSync
                        else -> System.currentTimeMillis()
                    }

                    // The sync for this one scope is subscribed on the IO scheduler with no
                    // callbacks, and its Disposable is added to the owner's disposableManager.
                    val observer = owner.performSyncUseCase.performSync(
                        arrayListOf( scope ),
                        minSyncFrom, endsAt,
                        null,
                        null
                    ).subscribeOn( Schedulers.io() )
                        .subscribe()
                    owner.disposableManager.add(observer)
                }


            } catch (e: Exception) {
                // reset the last sync time
                peerSyncRepository.lastSyncTimes()[scopeUuid] = 0L


                AppLogger.logException("${LogTags.tag(owner)}::consume error catch performSync block", e)
            }

            AppLogger.logDebug("\$${LogTags.tag(owner)}::consume completed")

        } catch (e: Exception) {

            AppLogger.logException("${LogTags.tag(owner)}::consume error root catch", e)

        }

        // Every path that gets here returns Unit, so the Rx chain receives the same value whether
        // consumption succeeded or an exception was caught.
        return Unit
    }

}
