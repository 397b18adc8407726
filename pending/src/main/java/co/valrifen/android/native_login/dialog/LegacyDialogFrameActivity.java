/*
 * Hosts LegacyAutofillDialog in an activity that lives only while the dialog is up. onCreate fills
 * its injected fields from the app component, then attaches and registers the presenter held in
 * eventBus. It reads the app name, package name and URL from the launching intent and passes the
 * dialog its dependencies, app name and URL before showing it. Pausing, pressing back or a
 * dismissal through onDialogDismissed each dismiss the dialog and end the activity. onDestroy
 * detaches and unregisters the presenter.
 */
package co.valrifen.android.native_login.dialog;

import android.os.Bundle;

import co.valrifen.android.MykiApp;

import dagger.internal.Preconditions;

import di.AppComponent;

import io.realm.t1_2;

import javax.inject.Inject;

import app.common.AppLogger;

import presentation.DialogFrameView;
import presentation.EditIdCardView;

import routing.ActivityRouter;

import settings.AppPreferences;

public class LegacyDialogFrameActivity extends e.d_2 implements DialogFrameView {

    @Inject public EditIdCardView eventBus;

    @Inject public AppPreferences analytics;

    @Inject public ActivityRouter accountRepository;

    @Inject public org.greenrobot.eventbus.EventBus cryptoManager;

    @Inject public t1_2 realm;

    /**
     * Empty by default. If the intent has extras but lacks a key, Bundle.getString returns null
     * and replaces the default, so the dialog can receive null.
     */
    public String appName = "";
    public String packageName = "";
    public String url = "";

    /**
     * Assigned in onCreate, which runs before onPause and onBackPressed, so those callbacks use it
     * directly.
     */
    public LegacyAutofillDialog dialog;

    @Override
    public final void onBackPressed() {
        dialog.dismissDialog();
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        // Leaving the foreground ends the activity: the dialog is dismissed, the activity
        // finishes, and overridePendingTransition(0, 0) suppresses the exit animation.
        dialog.dismissDialog();
        super.onPause();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies from the app component
        AppComponent appComponent = MykiApp.get(this).appComponent;
        FrameModule frameModule = new FrameModule();
        // Each provision below passes through checkNotNullFromComponent, which throws
        // NullPointerException if the component returns null.
        Preconditions.checkNotNull(frameModule);
        AppComponent component = appComponent.componentImpl;
        org.greenrobot.eventbus.EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(component.dependencies.eventBus());
        // The presenter is built around one eventBus() result. cryptoManager below calls
        // eventBus() again, so whether the presenter and dialog share one bus depends on that
        // provision.
        eventBus = Preconditions.checkNotNullFromProvides(new EditIdCardView(presenterEventBus));
        analytics = Preconditions.checkNotNullFromComponent(component.dependencies.preferences());
        accountRepository = Preconditions.checkNotNullFromComponent(component.dependencies.activityRouter());
        cryptoManager = Preconditions.checkNotNullFromComponent(component.dependencies.eventBus());
        realm = Preconditions.checkNotNullFromComponent(component.dependencies.realm());

        EditIdCardView presenter = eventBus;
        AppLogger.log("Registering Event Bus");
        presenter.attachView(this);
        // Register the presenter on the event bus only once
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                appName = extras.getString("APP_NAME_AUTOLIFF_STR");
                packageName = extras.getString("PACKAGE_NAME_AUTOLIFF_STR");
                url = extras.getString("URL_AUTOLIFF_STR");
            }
        }

        LegacyAutofillDialog autofillDialog = new LegacyAutofillDialog();
        // The activity itself is the dialog's listener. The dialog receives appName and url but
        // not packageName.
        autofillDialog.listener = this;
        autofillDialog.preferences = analytics;
        autofillDialog.appName = appName;
        autofillDialog.url = url;
        autofillDialog.activityRouter = accountRepository;
        autofillDialog.eventBus = cryptoManager;
        autofillDialog.realm = realm;
        dialog = autofillDialog;

        dialog.show(R(), "autofill_dialog");
    }

    @Override
    public final void onDialogDismissed() {
        dialog.dismissDialog();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        // Reverses onCreate's setup on the same presenter instance: detach the view first, then
        // unregister from its bus.
        EditIdCardView presenter = eventBus;
        AppLogger.log("Unregistering Event Bus");
        presenter.detachView(this);
        presenter.eventBus.unregister(presenter);
        super.onDestroy();
    }

    public static final class FrameModule { }
}
