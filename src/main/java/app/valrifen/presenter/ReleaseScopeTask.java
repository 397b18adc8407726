/*
 * Holds an owner and an argument whose types depend on the constructor used: a presenter with an
 * operation scope for run, or a two-factor repository holder with a uuid for subscribe. For
 * enterprise shared-folder scopes, run builds claims, then encrypts, signs and posts a release
 * request for the session device. subscribe looks up the two-factor record and emits it or an
 * error.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import io.realm.Realm;

import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONObject;

import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.SyncMessage;
import app.common.AppLogger;
import app.model.AccessList;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.model.UserTwofa;
import app.preferences.UserPreferences;
import app.domain.UserTwofaRepository;
import app.tracing.Trace;
import util.time.EpochClock;
import app.sync4.TwofaRepositoryHolder;
import app.realm.migration.PasswordHashCallback;

// Serves two roles: releasing a shared folder scope (run) and loading a user's two-factor entry (subscribe).
public final class ReleaseScopeTask implements io.reactivex.rxjava3.functions.Action, SingleOnSubscribe {

    /**
     * Typed as Object because the two constructors store different types; each method casts back,
     * so calling run on an instance built with the uuid constructor throws ClassCastException.
     */
    public final Object owner;

    public final Object argument;

    public ReleaseScopeTask(MainPresenter presenter, OperationScope scope, Trace traceContext) {
        this.owner = presenter;
        this.argument = scope;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        UserTwofaRepository twofaRepository = ((TwofaRepositoryHolder) this.owner).getTwofaRepository();
        String twofaId = (String) this.argument;

        UserTwofa twofa = twofaRepository.getTwofaByUuid(twofaId);

        // A missing record is reported through onError rather than onSuccess, since an RxJava
        // Single cannot emit null.
        if (twofa != null) {
            emitter.onSuccess(twofa);
        } else {
            String userTwofa = "user two fa: ";
            emitter.onError(new Throwable(PasswordHashCallback.concatenate(userTwofa, twofaId, " could not be retrieved")));
        }
    }

    public ReleaseScopeTask(TwofaRepositoryHolder presenter, String twofaUuId) {
        this.owner = presenter;
        this.argument = twofaUuId;
    }

    @Override
    public void run() {
        MainPresenter presenter = (MainPresenter) this.owner;
        presenter.getClass();
        OperationScope operationScope = (OperationScope) this.argument;
        // Only scopes of type ENTERPRISE_SHARED_FOLDER are released; for any other type run just
        // reads the tracer.
        boolean equals = operationScope.getType().equals("ENTERPRISE_SHARED_FOLDER");

        UserPreferences userPref = presenter.session;
        if (equals) {
            AppLogger.logDebug("MykiPresenter::performReleaseScopeCompletable");
            long currentTimeMillis = System.currentTimeMillis();
            try {
                String deviceUuid = userPref.getDeviceUuid();
                // One timestamp is the current epoch second plus 60 (second 1000 gives 1060), the
                // other the current time in milliseconds.
                JwtClaims jwtClaims = new JwtClaims("2.1", deviceUuid, "server", 0L, currentTimeMillis, 60L + EpochClock.epochSeconds(), "releaseScope", operationScope, null);
                SyncMessage syncMessage = new SyncMessage(presenter.realmSource.openRealm(operationScope), jwtClaims);
                // Nothing is sent unless the access manager permits the scope and an access list
                // exists for that scope and the session device.
                if (presenter.accessManager.isPermitted(operationScope)) {
                    Jwt jwt = new Jwt(jwtClaims, syncMessage);
                    AccessList access = presenter.scopeStore.findAccessByAudience(operationScope, userPref.getDeviceUuid());
                    if (access != null) {
                        DeviceKey deviceKey = access.getDevice().getKeys().first();

                        // The payload is encrypted with this device's own key before sign(),
                        // which needs it.
                        jwt.encrypt(deviceKey.getEncryptionKey());
                        jwt.sign();
                        new JSONObject().put("data", jwt.serialize());
                        AppLogger.logDebug("MykiPresenter::performReleaseScopeCompletable performSync");
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("jwt", jwt.serialize());
                        FormBody requestBody = builder.build();
                        // The serialized JWT is sent as the single form field jwt, and the
                        // response is handled by ReleaseScopeCallback.
                        presenter.apiClient.post(requestBody).send(
                            new ReleaseScopeCallback()
                        );
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("MykiPresenter::performReleaseScopeCompletable Exception", e);
            }
        }
        presenter.perfTracer.getClass();
    }
}
