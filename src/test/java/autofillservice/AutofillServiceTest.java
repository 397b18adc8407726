package autofillservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.app.slice.Slice;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.IFillCallback;
import android.service.autofill.ISaveCallback;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;
import android.text.InputType;
import android.util.Size;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.inline.InlinePresentationSpec;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import additems.AddItemsTest;
import app.addtwofa.AddUserTwofaFragment;
import app.itemlist.ItemListFragment;
import app.model.Workspace;
import app.ui.layouts.UserNoteBinding;
import autofill3.AutofillFragment;
import app.pin.ChangePinFragment;
import app.pin.UnlockTest;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity;
import co.valrifen.android.autofillkt.JumpCloudAutofillService;
import co.valrifen.android.autofillkt.ui.AutofillCopyActivity;
import co.valrifen.android.ui.main.MainActivity;
import help.screen.HelpOptionsFragment;
import io.realm.Realm;
import otp.TotpGenerator;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAutofillManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The autofill service, called as Android's autofill framework calls it, its unlock screen, and its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AutofillServiceTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> main;
    private JumpCloudAutofillService service;

    /** A new user, signed up through the app's screens, and the autofill service as the framework binds it. */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.setupService(JumpCloudAutofillService.class);
    }

    @After
    public void emptyTheVault() {
        main.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** A web page's login form (user name, password) as the browser describes it: its fields and its site. */
    private static AssistStructure loginForm(String site) {
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(browser) {
            @Override
            public void onProvideAutofillStructure(ViewStructure structure, int flags) {
                super.onProvideAutofillStructure(structure, flags);
                structure.setWebDomain(site);
            }
        };
        page.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        EditText username = new EditText(browser);
        username.setAutofillHints(View.AUTOFILL_HINT_USERNAME);
        EditText password = new EditText(browser);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        page.addView(username);
        page.addView(password);
        browser.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        return new AssistStructure(browser, true, 0);
    }

    /** The service's answer to a fill request for [form], as the framework's callback receives it. */
    private FillResponse fill(AssistStructure form) throws Exception {
        return fill(form, null);
    }

    /** The same, from a keyboard that shows inline suggestions as [keyboard] asks. */
    private FillResponse fill(AssistStructure form, InlineSuggestionsRequest keyboard) throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        IFillCallback framework = (IFillCallback) Proxy.newProxyInstance(IFillCallback.class.getClassLoader(),
                new Class<?>[] {IFillCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) answer.set(new Object[] {args[0]});
                    if (method.getName().equals("onFailure")) answer.set(new Object[] {null, args[1]});
                    return null;
                });
        List<FillContext> contexts = new ArrayList<>();
        contexts.add(new FillContext(1, form, form.getWindowNodeAt(0).getRootViewNode().getAutofillId()));
        service.onFillRequest(new FillRequest(1, contexts, new ArrayList<>(), null, 0, keyboard, null),
                new CancellationSignal(), new FillCallback(framework, 1));
        assertTrue(await(() -> answer.get() != null));
        assertEquals(null, answer.get().length > 1 ? answer.get()[1] : null);
        return (FillResponse) answer.get()[0];
    }

    private static List<String> textsOf(Dataset dataset) {
        List<String> texts = new ArrayList<>();
        for (AutofillValue value : dataset.getFieldValues()) {
            texts.add(value.getTextValue().toString());
        }
        return texts;
    }

    private static Intent intentOf(IntentSender sender) {
        return shadowOf(((RoboIntentSender) sender).getPendingIntent()).getSavedIntent();
    }

    /** The activity of an authentication intent, started as the framework starts it: with the form it fills. */
    private static <T extends Activity> T startedFor(Intent intent, AssistStructure form, Class<T> type) {
        intent.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, form);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The vault unlocked for autofill: the unlock entry of a fill for [form], the right PIN on its screen, which is left. */
    private void unlock(AssistStructure form) throws Exception {
        MykiAutoFillLockScreenActivity lock = startedFor(intentOf(fill(form).getDatasets().get(0).getAuthentication()),
                form, MykiAutoFillLockScreenActivity.class);
        UnlockTest.type((ChangePinFragment) lock.getSupportFragmentManager().findFragmentById(R.id.fragment_container), testhost.SignUp.PIN);
        assertTrue(await(() -> lock.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ItemListFragment));
        lock.onBackPressed();
    }

    /** The list of the autofill screen's logins, once it shows [count] rows. */
    private static RecyclerView listed(MykiAutoFillLockScreenActivity screen, int count) throws Exception {
        assertTrue(await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ItemListFragment));
        RecyclerView rows = ((ItemListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .getBinding().getRecyclerView();
        assertTrue(await(() -> rows.getAdapter().getItemCount() == count));
        return rows;
    }

    /** The login of the list's first row, picked: the screen returns its dataset. */
    private static Dataset pickFirst(MykiAutoFillLockScreenActivity screen, RecyclerView rows) throws Exception {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
    }

    /** The service is declared as Android finds autofill services: its action, the bind permission and its settings. */
    @Test
    public void theServiceIsDeclaredForTheFramework() {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("android.service.autofill.AutofillService").setPackage(app.getPackageName()),
                android.content.pm.PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(JumpCloudAutofillService.class.getName(), services.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_AUTOFILL_SERVICE", services.get(0).serviceInfo.permission);
        assertEquals(R.xml.autofill_service, services.get(0).serviceInfo.metaData.getInt("android.autofill"));
    }

    /**
     * A login form of a site whose login is in the vault: while the vault is locked, only the unlock
     * entry; the unlock screen takes a wrong PIN, then the right one, and lists the site's login, whose
     * pick fills the form; the form then gets the login, and a site the vault has no login for gets none.
     */
    @Test
    public void aLoginFormGetsTheVaultsLoginForItsSiteOnceUnlocked() throws Exception {
        testhost.AddItems.login(main.get(), "Mail", "https://mail.example.com", "jane", "s3cret");
        AssistStructure form = loginForm("https://mail.example.com");

        FillResponse locked = fill(form);
        assertEquals(1, locked.getDatasets().size());
        Dataset unlock = locked.getDatasets().get(0);
        Intent unlockIntent = intentOf(unlock.getAuthentication());
        assertEquals(MykiAutoFillLockScreenActivity.class.getName(), unlockIntent.getComponent().getClassName());

        // The framework starts the unlock screen with the form it fills.
        MykiAutoFillLockScreenActivity lock = startedFor(unlockIntent, form, MykiAutoFillLockScreenActivity.class);
        ChangePinFragment pin = (ChangePinFragment) lock.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        UnlockTest.type(pin, "111111");
        assertTrue(await(() -> "Incorrect pin code".contentEquals(pin.binding.statusText.getText())));
        assertFalse(lock.isFinishing());
        UnlockTest.type(pin, testhost.SignUp.PIN);
        assertEquals(List.of("jane", "s3cret"), textsOf(pickFirst(lock, listed(lock, 1))));

        FillResponse unlocked = fill(form);
        assertEquals(2, unlocked.getDatasets().size());
        assertEquals(List.of("jane", "s3cret"), textsOf(unlocked.getDatasets().get(1)));
        // A keyboard's inline chip for the login names it.
        InlineSuggestionsRequest keyboard = new InlineSuggestionsRequest.Builder(
                List.of(new InlinePresentationSpec.Builder(new Size(100, 50), new Size(800, 100)).build())).setMaxSuggestionCount(5).build();
        Slice chip = fill(form, keyboard).getDatasets().get(1).getFieldInlinePresentation(0).getSlice();
        assertEquals("Mail", chip.getItems().get(0).getText().toString());

        FillResponse unknown = fill(loginForm("https://shop.example.org"));
        assertEquals(1, unknown.getDatasets().size());
        assertNotNull(unknown.getDatasets().get(0).getAuthentication());
    }

    /** A login saved without a user name is not listed for another site's form. */
    @Test
    public void aLoginWithoutAUserNameIsNotListedForAnotherSite() throws Exception {
        testhost.AddItems.login(main.get(), "Mail", "https://mail.example.com", "jane", "s3cret");
        main.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        testhost.AddItems.login(main.get(), "Bank", "https://bank.example.com", "", "vault-pass");
        AssistStructure form = loginForm("https://mail.example.com");
        MykiAutoFillLockScreenActivity lock = startedFor(intentOf(fill(form).getDatasets().get(0).getAuthentication()),
                form, MykiAutoFillLockScreenActivity.class);
        UnlockTest.type((ChangePinFragment) lock.getSupportFragmentManager().findFragmentById(R.id.fragment_container), testhost.SignUp.PIN);
        assertEquals(List.of("jane", "s3cret"), textsOf(pickFirst(lock, listed(lock, 1))));
    }

    /**
     * A login with a TOTP code (linked to it on the 2FA add screen) fills through the copy screen,
     * which puts the current code on the clipboard and returns the login's dataset.
     */
    @Test
    public void aLoginsTotpIsCopiedWhenItFills() throws Exception {
        MainActivity activity = main.get();
        testhost.AddItems.login(activity, "Bank", "https://bank.example.com", "ann", "vault-pass");
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AddUserTwofaFragment code = (AddUserTwofaFragment) AddItemsTest.openAddScreen(activity, 4);
        UserNoteBinding codeForm = code.getBinding();
        assertTrue(await(() -> "Personal".equals(codeForm.folderNameView.getText().toString())));
        codeForm.linkAccountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) code.getChildFragmentManager().findFragmentByTag("Link Account Fragment");
        RecyclerView logins = sheet.requireView().findViewById(R.id.link_account_list);
        assertTrue(await(() -> logins.getAdapter().getItemCount() == 1));
        logins.measure(0, 0);
        logins.layout(0, 0, 1000, 1000);
        logins.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        codeForm.nameEditText.setText("Bank code");
        codeForm.secretEditText.setText("JBSWY3DPEHPK3PXP");
        codeForm.noteButton.performClick();
        assertTrue(await(() -> !code.isAdded()));

        AssistStructure form = loginForm("https://bank.example.com");
        unlock(form);
        Dataset bank = fill(form).getDatasets().get(1);
        Intent copyIntent = intentOf(bank.getAuthentication());
        assertEquals(AutofillCopyActivity.class.getName(), copyIntent.getComponent().getClassName());

        String before = new TotpGenerator("JBSWY3DPEHPK3PXP").generate();
        AutofillCopyActivity copy = startedFor(copyIntent, form, AutofillCopyActivity.class);
        assertTrue(await(copy::isFinishing));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertTrue(await(clipboard::hasPrimaryClip));
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String after = new TotpGenerator("JBSWY3DPEHPK3PXP").generate();
        assertTrue(copied.equals(before) || copied.equals(after));
        Dataset filled = shadowOf(copy).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
        assertEquals(Activity.RESULT_OK, shadowOf(copy).getResultCode());
        assertEquals(List.of("ann", "vault-pass"), textsOf(filled));
    }

    /**
     * Once unlocked, the unlock entry opens the autofill login list for the form's site; its
     * search finds a login by name, and the login picked there fills the form.
     */
    @Test
    public void theUnlockedListSearchesALoginByNameAndFillsIt() throws Exception {
        MainActivity activity = main.get();
        testhost.AddItems.login(activity, "Mail", "https://mail.example.com", "jane", "s3cret");
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        testhost.AddItems.login(activity, "Work", "https://intranet.example.net", "jane.doe", "w0rk");
        AssistStructure form = loginForm("https://mail.example.com");
        unlock(form);

        MykiAutoFillLockScreenActivity pick = startedFor(intentOf(fill(form).getDatasets().get(0).getAuthentication()),
                form, MykiAutoFillLockScreenActivity.class);
        // The list opens on the site's logins.
        RecyclerView rows = listed(pick, 1);
        ItemListFragment list = (ItemListFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Mail", list.adapter.getCurrentItems().get(0).getAccountName());

        SearchView search = (SearchView) list.getBinding().getToolbar().getMenu().findItem(R.id.ic_search).getActionView();
        search.setQuery("Work", false);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1 && "Work".equals(list.adapter.getCurrentItems().get(0).getAccountName())));
        assertEquals(List.of("jane.doe", "w0rk"), textsOf(pickFirst(pick, rows)));
    }

    /** The more tab's autofill entry asks the system to make the app its autofill service; the result turns the button to Disable. */
    @Test
    public void theMoreTabsAutofillEntryMakesTheAppTheAutofillService() {
        MainActivity activity = main.get();
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpOptionsFragment help = (HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        // The entry numbered 6 (autofill) is the sixth of the grid.
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutofillFragment screen = (AutofillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        assertEquals("Enable", screen.getMBinding().actionButton.getText().toString());

        // The device supports autofill; another service (or none) is selected.
        ((ShadowAutofillManager) Shadow.extract(app.getSystemService(AutofillManager.class))).setAutofillSupported(true);
        screen.getMBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.REQUEST_SET_AUTOFILL_SERVICE", request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disable", screen.getMBinding().actionButton.getText().toString());
    }

    /** A save request opens the main screen's add-login route; the login saved there is in the vault. */
    @Test
    public void aSaveRequestAddsTheLoginOnTheAddLoginScreen() throws Exception {
        AtomicReference<IntentSender> answer = new AtomicReference<>();
        ISaveCallback framework = (ISaveCallback) Proxy.newProxyInstance(ISaveCallback.class.getClassLoader(),
                new Class<?>[] {ISaveCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) answer.set((IntentSender) args[0]);
                    return null;
                });
        AssistStructure form = loginForm("https://news.example.com");
        ArrayList<FillContext> contexts = new ArrayList<>();
        contexts.add(new FillContext(1, form, form.getWindowNodeAt(0).getRootViewNode().getAutofillId()));
        service.onSaveRequest(new SaveRequest(contexts, new Bundle(), new ArrayList<>()),
                ReflectionHelpers.callConstructor(SaveCallback.class, ClassParameter.from(ISaveCallback.class, framework)));
        assertNotNull(answer.get());

        MainActivity add = Robolectric.buildActivity(MainActivity.class, intentOf(answer.get())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        testhost.AddItems.login(add, add.getSupportFragmentManager().findFragmentById(R.id.main_content),
                "News", "https://news.example.com", "joe", "pa55word");
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace saved = realm.where(Workspace.class).equalTo("accountName", "News").findFirst();
            assertNotNull(saved);
            assertEquals("joe", saved.getUsername());
        }
    }
}
