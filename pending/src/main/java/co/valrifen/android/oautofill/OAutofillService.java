/*
 * Acts as an Android autofill service. onCreate takes the realm and settings from the app
 * component. onFillRequest loads the newest fill context's structure into an AutofillRequest and
 * replies with no data when nothing is fillable. Otherwise it builds one of two responses: an
 * OAutofill response when autofill is enabled and the shared fillDirectly flag is clear, or
 * datasets read from realm, which also consumes the flag. Any exception during a fill is logged.
 */
package co.valrifen.android.oautofill;

import android.app.assist.AssistStructure;
import android.os.CancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;

import co.valrifen.android.MykiApp;

import dagger.internal.Preconditions;

import app.common.AppLogger;

import io.realm.t1_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import q3.AutofillFlags;

import u2.AppComponent;

import u3.AutofillRequest;
import u3.AutofillResponses;

import yi.AppPreferences;

public class OAutofillService extends AutofillService {

  @Inject
  public t1_2 realm;
  @Inject
  public AppPreferences settings;

  /**
   * Replaced by a new AutofillRequest on every fill request, so it only reflects the latest
   * screen.
   */
  public AutofillRequest autofillHelper;

  @Override
  public final void onConnected() {
    super.onConnected();
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    final AppComponent appComponent = MykiApp.getAppComponent(this).component;
    final ServiceModule serviceModule = new ServiceModule();
    Preconditions.checkNotNull(serviceModule);

    final AppComponent component = appComponent.rootComponent;
    realm = Preconditions.checkNotNullFromComponent(component.appModule.realm());
    this.settings = Preconditions.checkNotNullFromComponent(component.appModule.settings());
  }

  @Override
  public final void onFillRequest(final FillRequest request, final CancellationSignal cancellationSignal,
                                  final FillCallback callback) {
    try {
      final List<FillContext> fillContexts = request.getFillContexts();
      // The last fill context is the newest screen state. An empty list makes get(-1) throw, and
      // the catch below handles that.
      final AssistStructure structure = fillContexts.get(fillContexts.size() - 1).getStructure();
      autofillHelper = new AutofillRequest(structure, getApplicationContext());
      autofillHelper.load();

      // Screens with nothing fillable reply with no data.
      if (!autofillHelper.isFillable()) {
        callback.onSuccess(null);
        return;
      }

      FillResponse fillResponse;
      // Example: with autofill enabled and fillDirectly false, the OAutofill response is used. If
      // fillDirectly is true, the realm datasets are used instead, whatever the setting.
      if (settings.isAutofillEnabled() && !AutofillFlags.fillDirectly) {
        fillResponse = AutofillResponses.createOAutofill(autofillHelper, this);
      } else {
        // The flag is reset before the datasets are built, so even if building throws, a set flag
        // affects only this one request.
        AutofillFlags.fillDirectly = false;
        final ArrayList datasetBuilders = AutofillResponses
          .buildList(autofillHelper, realm);
        fillResponse = AutofillResponses.createResponse(autofillHelper, datasetBuilders);
      }

      // A null response is reported as no data.
      if (fillResponse != null) {
        callback.onSuccess(fillResponse);
      } else {
        callback.onSuccess(null);
      }
    } catch (Exception e) {
      AppLogger.error("error OAutofillService::onFillRequest", e);
    }
  }

  @Override
  public final void onSaveRequest(final SaveRequest request, final SaveCallback callback) {
  }

  /**
   * Has no members. onCreate only creates it and null-checks it.
   */
  public static final class ServiceModule {

  }
}
