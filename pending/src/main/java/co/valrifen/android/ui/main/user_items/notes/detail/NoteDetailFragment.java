/*
 * Shows a single note for viewing, creating, editing, restoring or erasing, and sends each action
 * to an injected NoteDetailPresenter. I1 reads the note uuid and the archive and delete flags that
 * newInstance puts into its bundle, then injects the dependencies. Y1 binds the views, registers
 * the presenter on its event bus, loads the note from Realm and chooses between edit and read-only
 * mode. M1 undoes that registration and unbinds, so presenter must be injected before Y1 runs.
 * State is shared through noteUuid, isArchived and the presenter's item, view and selectedFolder
 * fields, which the button handlers read to choose between the create, update, erase and
 * pending-approval paths.
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import androidx.core.content.ContextCompat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.main.user_items.change_ownership.selectfolder.SelectFolderBottomSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;
import com.selrovel.core.utils.casbin.CasbinManager;

import common.AppEvents;
import common.FragmentHelper;

import comparators.FolderComparator;

import confirmation.ConfirmationDialog;

import database.NoteCriteria;

import entities.Company;
import entities.Folder;
import entities.ItemFolder;
import entities.UserItem;

import errors.AccessDeniedException;

import events.ItemEvent;

import io.realm.RealmQuery;
import io.realm.t1_2;
import io.realm.v2_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

import notedetail.NoteChangeListener;
import notedetail.NoteDetailModel;
import notedetail.NoteDetailPresenter;
import notedetail.NoteDetailView;
import notedetail.OpenMainPageRunnable;
import notedetail.ReturnToContentRunnable;
import notedetail.UserItemManager;

import org.json.JSONException;
import org.json.JSONObject;

import queries.QueryHelper;

import requests.ChangeRequest;

import routing.ActivityRouter;

import screens.ContentFragment;

import sync.UserItemAddedEvent;

import app.common.AppLogger;
import app.common.StringUtils;

public class NoteDetailFragment extends BaseFragment
        implements NoteDetailView, SelectFolderBottomSheet.OnFolderSelectedListener {
    /**
     * Passed as the first argument of ft.e in both confirmation-dialog transactions.
     */
    public static final int NO_FLAGS = 0;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.delete_btn)
    public ImageView deleteBtn;
    @BindView(R.id.share_btn)
    public ImageView shareBtn;
    @BindView(R.id.content_edit_text)
    public TextInputEditText contentEditText;
    @BindView(R.id.title_edit_text)
    public TextInputEditText titleEditText;
    /**
     * Injected in I1 and used from Y1 onward; Y1 attaches this fragment as its view and M1
     * detaches it again.
     */
    @Inject
    public NoteDetailPresenter presenter;
    @BindView(R.id.folder_layout)
    public LinearLayout folderLayout;
    @BindView(R.id.folder_text)
    public TextView folderText;
    @BindView(R.id.update_folder)
    public Button updateFolder;
    @BindView(R.id.restore_btn)
    public TextView restoreBtn;
    @Inject
    public ActivityRouter folderController;
    /**
     * The fragment's own bus reference, used to post the folder-change ItemEvent and the
     * AddCardEvent after a new note is saved.
     */
    @Inject
    public org.greenrobot.eventbus.EventBus eventBus;
    @BindView(R.id.footer_layout)
    public RelativeLayout footerLayout;
    /**
     * Holds the last sheet built by showSelectFolderSheet; it stays null until then, so
     * onFolderSelected checks it before calling n2.
     */
    public SelectFolderBottomSheet folderBottomSheet;
    /**
     * deleteNote asks it whether the note's folder allows deletion before it offers the
     * confirmation dialog.
     */
    @Inject
    public CasbinManager casbinManager;
    /**
     * Read from the arguments; Y1 treats null or empty as a new note and shows Add mode, while
     * onSavedPressed takes the create path only when it is null.
     */
    public String noteUuid;
    /**
     * When true, the save button opens the erase confirmation instead of saving, and together with
     * canDelete it relabels the button as Erase.
     */
    public boolean isArchived = false;
    /**
     * Set by ButterKnife.bind in Y1; M1 calls it only when it is non-null, so a view that was
     * never created is not unbound.
     */
    public Unbinder unbinder;

    public NoteDetailFragment() {
        super();
    }

    /**
     * Builds the argument bundle from the given note and folder ids, sets both the archive flag
     * and CAN_DELETE to false, and sets the title to empty; getFolderUuid reads FOLDER_UUID back
     * later.
     */
    public static NoteDetailFragment newInstance(final String noteId, final String folderUuid) {
        final NoteDetailFragment vh = new NoteDetailFragment();
        final Bundle args = new Bundle();
        args.putString("co.valrifen.android.note_details_uuid", noteId);
        args.putString("FOLDER_UUID", folderUuid);
        args.putBoolean("co.valrifen.android.note_details_is_archived", false);
        args.putBoolean("co.valrifen.android.note_details_is_allowed_sharing", false);
        args.putString("co.valrifen.android.note_details_title", "");
        args.putBoolean("CAN_DELETE", false);
        vh.h2(args);
        return vh;
    }

    @Override
    public final void onPermissionsUpdated(
            final boolean canRead, final boolean canWriteItems, final boolean canWriteFolders) {

    }

    /**
     * The match ignores case, so "error" also counts as an error; any other status, including
     * null, for which equalsIgnoreCase returns false, is treated as success.
     */
    @Override
    public final void onErrorStatus(final String status) {
        if ("ERROR".equalsIgnoreCase(status)) {
            showError(new Throwable());
        } else {
            onActionSucceeded();
        }
    }

    @Override
    public final void I1(final Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        // Fields keep their defaults when there is no bundle: noteUuid stays null, which selects
        // the new-note paths.
        final BaseBundle arguments = this.t_3;
        if (arguments != null) {
            noteUuid = arguments.getString("co.valrifen.android.note_details_uuid");
            isArchived = arguments.getBoolean("co.valrifen.android.note_details_is_archived");
            canDelete = arguments.getBoolean("CAN_DELETE");
        }
        AppLogger.info("note account id: %s", noteUuid);
        // Fills presenter, eventBus, casbinManager and the router; every handler below depends on
        // this having run first.
        MykiApp.from(t1())
                .appComponent
                .plus(new NoteDetailFragment.ComponentBuilder())
                .inject(this);
    }

    @Override
    public final void setUpdateFolderVisible(final boolean isFilledOut) {
        // Both conditions are needed. For example, Y1 passes canChangeFolder && more than one
        // company, so a user with a single company never sees the button, and a note without a
        // uuid never shows it either.
        if (isFilledOut && StringUtils.isNotEmpty(noteUuid)) {
            updateFolder.setVisibility(View.VISIBLE);
        } else {
            updateFolder.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setSaveMode(final boolean isSavedMode) {
        // True gives the "Save" label and a visible footer for an existing, editable note; false
        // gives "Add" and hides the footer, which Y1 uses whenever the note is not found.
        if (isSavedMode) {
            saveBtn.setText(x1(R.string.save));
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setText(x1(R.string.add));
            footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setReadOnlyMode() {
        // Touches only the save button, the footer and the two fields; Y1 calls hideActionButtons
        // separately to remove delete and share.
        saveBtn.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        titleEditText.setEnabled(false);
        contentEditText.setEnabled(false);
    }

    @Override
    public final View K1(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.K1(inflater, container, savedInstanceState);
    }

    @Override
    public final void M1() {
        AppLogger.debug("Unregistering Event Bus");
        // Mirrors the setup in Y1 in reverse order: unregister from the bus, detach the view, then
        // unbind, before the superclass call.
        presenter.eventBus.unregister(presenter);
        presenter.detachView(this);
        AppLogger.info("Will destroy view");
        if (unbinder != null) {
            unbinder.a();
        }
        super.M1();
    }

    @Override
    public final void Y1(final View view, final Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // Binding must come before any view access; setFolderText below writes to folderText.
        unbinder = ButterKnife.bind(this, view);
        AppLogger.info("View created");
        AppLogger.debug("Registering Event Bus");
        // The guard matters because EventBus rejects registering the same subscriber twice, and
        // this method can run again for the same presenter when the view is recreated.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        presenter.attachView(this);
        // Restores any folder picked earlier; setFolderText ignores null, so the label keeps its
        // layout text when nothing was picked.
        setFolderText(presenter.getSelectedFolder());
        final String uuid = noteUuid;
        presenter.noteUuid = uuid;
        if (StringUtils.isNotEmpty(uuid)) {
            // Looks up the note by its "userItem.uuid" field; a null result means the id matches
            // no stored note, and the note falls back to Add mode below.
            final UserItem userItem =
                    (UserItem) QueryHelper.findFirst(presenter.model.realm, UserItem.class, "userItem.uuid", uuid, 1);
            if (userItem != null) {
                presenter.item = userItem.getItem();
                // A second query on the same uuid yields results that are handed a
                // NoteChangeListener built from presenter and this userItem, so later changes to
                // the stored note can reach the presenter.
                final RealmQuery query = presenter.model.realm.v0(UserItem.class);
                query.g("userItem.uuid", uuid, 1);
                final v2_2 results = query.h();
                final NoteChangeListener changeListener = new NoteChangeListener(presenter, userItem);
                results.d(changeListener);
                results.d.a(results, changeListener);
                if (presenter.item != null) {
                    final NoteDetailView noteView = presenter.view;
                    if (noteView != null) {
                        noteView.populateNote(userItem);
                        noteView.setUpdateFolderVisible(
                                presenter.canChangeFolder() && presenter.configStore.getCompanies().size() > 1);
                        noteView.setFolderText(userItem.getItem().getFolder());
                    }
                    final boolean isShared = presenter.item.getCompany().isShared();
                    // && binds tighter than ||, so the test is (shared, role 1 or 2, no pending
                    // change) or (not shared, role at most 4). For example, shared with role 2 and
                    // nothing pending may edit, shared with role 3 may not, and unshared with role
                    // 4 may edit while role 5 may not.
                    final int role = presenter.item.getRole();
                    // Editing depends on the role, or on the folder permission when the item is in a folder
                    boolean canEdit = isShared && (role == 1 || role == 2) && presenter.item.getPendingChange() == null
                            || !isShared && role <= 4;
                    final boolean hasFolder = presenter.item.getFolder() != null;
                    final boolean canWriteFolder =
                            hasFolder && presenter.coreServices.permissions.canWrite(presenter.item.getFolder());
                    // A folder overrides the role result completely: a shared role-1 note in a
                    // folder without write permission becomes read-only, and a role-5 note in a
                    // writable folder becomes editable.
                    if (hasFolder) {
                        canEdit = canWriteFolder;
                    }
                    if (canEdit) {
                        noteView.setSaveMode(true);
                        noteView.setFolderText(presenter.item.getFolder());
                    } else {
                        noteView.setReadOnlyMode();
                    }
                    // Read-only notes also lose the delete and share buttons; editable notes keep
                    // them.
                    if (!canEdit) {
                        noteView.hideActionButtons();
                    }
                    // A note already marked deleted closes the screen at once through
                    // onNoteDeleted, after the fields have been filled.
                    if (presenter.item.isDeleted()) {
                        final NoteDetailView currentView = presenter.view;
                        if (currentView != null) {
                            currentView.onNoteDeleted();
                        }
                    }
                } else {
                    AppLogger.warn("Note doesn't exists in database");
                    final NoteDetailView noteView = presenter.view;
                    if (noteView != null) {
                        noteView.setSaveMode(false);
                    }
                }
            } else {
                // All three not-found cases (no stored item, item without content, empty uuid) end
                // the same way, in Add mode.
                AppLogger.warn("Note doesn't exists in database");
                final NoteDetailView noteView = presenter.view;
                if (noteView != null) {
                    noteView.setSaveMode(false);
                }
            }
        } else {
            AppLogger.warn("Note doesn't exists in database");
            final NoteDetailView noteView = presenter.view;
            if (noteView != null) {
                noteView.setSaveMode(false);
            }
        }
        // The update-folder button and the folder row get different handlers; the row goes through
        // openFolderSelection, which checks permissions.
        updateFolder.setOnClickListener(new UserItemManager(this));
        folderLayout.setOnClickListener(
                view1 -> {
                    openFolderSelection();
                });

        // Runs after the read-only decision above, so for an archived note with canDelete the save
        // button is shown as Erase even if setReadOnlyMode had hidden it.
        if (isArchived && canDelete) {
            saveBtn.setText(R.string.erase);
            saveBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_btn)
    public void backPressed() {
        // Pops first, then passes a back press to r1().
        popBackStack();
        r1().onBackPressed();
    }

    @Override
    public final void goToMainPage() {
        // The return route depends on the stack state: when fm.G() is positive and the fragment
        // found by fm.D(R.id.content) is a ContentFragment, ReturnToContentRunnable is used;
        // otherwise OpenMainPageRunnable. Both are queued through runOnUiThread. requireNonNull
        // throws if m2() returns null.
        popBackStack();
        AppLogger.info("will go to main page");
        final FragmentActivity activity = m2();
        Objects.requireNonNull(activity);
        final FragmentManager fm = activity.R();
        final Fragment fragment = fm.D(R.id.content);
        if (fm.G() > 0 && fragment instanceof ContentFragment) {
            runOnUiThread(new ReturnToContentRunnable(this));
        } else {
            runOnUiThread(new OpenMainPageRunnable(this));
        }
    }

    public final void openFolderSelection() {
        // An existing item and a new note take separate paths. For an existing item, nothing
        // happens when its folder can't change, an access error is shown without write access, and
        // a ChangeRequest event is posted only when the item has a folder.
        if (presenter.item != null) {
            if (presenter.canChangeFolder()) {
                if (!presenter.hasWriteAccess(e2())) {
                    showError(new AccessDeniedException());
                } else {
                    final Folder item = presenter.item;
                    if (item != null && item.getFolder() != null) {
                        final ChangeRequest changeRequest = new ChangeRequest();
                        eventBus.post(new ItemEvent(changeRequest));
                    }
                }
            }
        } else {
            // For a new note, the company's folders are listed and passed to filterAllowed, then
            // sorted with FolderComparator as the key extractor. A missing company or company uuid
            // shows no sheet.
            final Company company = presenter.getCompany();
            if (company != null && company.getUuid() != null) {
                final NoteDetailModel model = presenter.model;
                final ArrayList folders = model.configStore.getFolders(company.getUuid());
                presenter.coreServices.permissions.filterAllowed(folders);
                folders.sort(Comparator.comparing(new FolderComparator()));
                final ItemFolder folder;
                // The preselected folder is the user's earlier pick, else the company default; if
                // neither resolves, no sheet opens.
                if (presenter.getSelectedFolder() != null) {
                    folder = presenter.getSelectedFolder();
                } else {
                    final Company selectedCompany = presenter.getCompany();
                    if (selectedCompany != null && selectedCompany.getUuid() != null) {
                        folder = presenter.model.configStore.getDefaultFolder(selectedCompany.getUuid());
                    } else {
                        folder = null;
                    }
                }
                final NoteDetailView noteView = presenter.view;
                if (noteView != null && folder != null) {
                    noteView.showSelectFolderSheet(folder, folders);
                }
            }
        }
    }

    @Override
    public final void onFolderSelected(final ItemFolder folder) {
        // folder must be non-null because its name is read without a check. Storing it on the
        // presenter makes it the folder used when a new note is created and the preselection next
        // time the sheet opens.
        if (folderBottomSheet != null) {
            folderBottomSheet.n2();
        }
        presenter.selectedFolder = folder;
        folderText.setText(folder.getName());
    }

    @Override
    public final void showSelectFolderSheet(final ItemFolder selectedCompany, final ArrayList<ItemFolder> filteredFolders) {
        // Nothing is shown while t2() is true; otherwise the new sheet replaces the reference in
        // folderBottomSheet.
        if (t2()) {
            return;
        }

        folderBottomSheet = SelectFolderBottomSheet.newInstance(selectedCompany, filteredFolders);
        folderBottomSheet.t2(s1(), "SelectFolderBottomSheet");
    }

    @OnClick(R.id.restore_btn)
    public void restoreBtnClicked() {
        // Walks note → item → folder and company with null checks at each step. Both uuids are
        // required, because performSync takes them along with the time.
        final UserItem userItem = presenter.getNote(noteUuid);
        String companyUuid = null;
        final Folder item = userItem == null ? null : userItem.getItem();
        final ItemFolder folder = item == null ? null : item.getFolder();
        final String folderUuid = folder == null ? null : folder.realmGet$uuid();
        final Company company = item == null ? null : item.getCompany();
        if (company != null) {
            companyUuid = company.getUuid();
        }
        if (companyUuid != null && folderUuid != null) {
            // The timestamp is taken before the restore. Then come restoreItem, prepareSync,
            // performSync and refresh, in that order, and only after that is the restore event
            // posted and the screen left.
            final long currentTimeMillis = System.currentTimeMillis();
            final MetaDataEvent event = presenter.model.configStore.restoreItem(noteUuid);
            presenter.configStore.prepareSync();
            AppLogger.debug("FROM_PERFORM_SYNC 38");
            presenter.performSync(currentTimeMillis, folderUuid, companyUuid);
            presenter.coreServices.refresh();
            if (event != null) {
                presenter.eventBus.post(event);
            }
            final NoteDetailView noteView = presenter.view;
            if (noteView != null) {
                noteView.goToMainPage();
            }
        } else {
            // A note without a company or folder is not restored; the user sees only a generic
            // error.
            AppLogger.error("error NoteDetailFragment::restoreBtnClicked", new Throwable("company or folder uuid null"));
            showError(new Throwable());
        }
    }

    @Override
    public final void setFolderText(final ItemFolder folder) {
        // Null leaves the current label unchanged instead of clearing it.
        if (folder != null) {
            folderText.setText(folder.getName());
        }
    }

    @Override
    public final void populateNote(final UserItem userItem) {
        final String title = userItem.getTitle();
        titleEditText.setText(title);

        final String content = userItem.getContent();
        contentEditText.setText(content);
    }

    @Override
    public final void onNoteDeleted() {
        // Same steps as backPressed, but queued through runOnUiThread.
        runOnUiThread(
                () -> {
                    popBackStack();
                    r1().onBackPressed();
                });
    }

    @OnClick(R.id.save_btn)
    public void onSavedPressed() {
        // The write-access check guards every branch below, including erasing an archived note.
        if (!presenter.hasWriteAccess(e2())) {
            showError(new AccessDeniedException());
            return;
        }
        if (isArchived) {
            // The archived path only opens a confirmation tagged "EVENT_DELETE_ARCHIVED"; the
            // dialog reports back to this fragment through resultListener, and nothing is erased
            // here.
            final ConfirmationDialog dialog =
                    ConfirmationDialog.ConfirmationDialogBuilder.create(
                            x1(R.string.remove_note),
                            x1(R.string.select_delete_option),
                            "EVENT_DELETE_ARCHIVED",
                            "",
                            41,
                            null,
                            "",
                            R.drawable.ic_cat_note,
                            R.drawable.ic_jc_logo,
                            x1(R.string.delete_note),
                            R.drawable.ic_delete_forever,
                            x1(R.string.keep_note),
                            R.drawable.grant_new,
                            -1,
                            Boolean.FALSE,
                            Boolean.FALSE,
                            Boolean.FALSE,
                            presenter.item,
                            null,
                            isArchived);

            dialog.resultListener = this;
            final FragmentManager fragmentManager = s1();
            final androidx.fragment.app.b_2 ft = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            ft.e(NO_FLAGS, dialog, "DialogFragment", 1);
            ft.j();
        } else {
            final String title = titleEditText.getText().toString();
            final String content = contentEditText.getText().toString();

            if (noteUuid == null) {
                String noteTitle = title;
                // For example, an empty title becomes "Untitled Note", which is then passed as
                // both of the first two text arguments of createNote; null content becomes "".
                if (StringUtils.isEmpty(noteTitle)) {
                    noteTitle = "Untitled Note";
                }
                final String noteContent = content == null ? "" : content;
                final ItemFolder folder;
                // The same folder choice as openFolderSelection: the user's pick, else the company
                // default, else null.
                if (presenter.getSelectedFolder() != null) {
                    folder = presenter.getSelectedFolder();
                } else {
                    final Company company = presenter.getCompany();
                    if (company != null && company.getUuid() != null) {
                        folder = presenter.model.configStore.getDefaultFolder(company.getUuid());
                    } else {
                        folder = null;
                    }
                }
                final NoteDetailModel model = presenter.model;
                final String userId = presenter.accountStore.getUserId();
                presenter.accountStore.getUserName();
                // A fresh random uuid identifies the note, and the stored UserItem is found again
                // by that uuid right after creation.
                final String newNoteUuid = UUID.randomUUID().toString();
                UserItem userItem;
                try {
                    final JSONObject itemJson = model.configStore.createNote(
                            newNoteUuid, noteTitle, noteTitle, noteContent, 1, userId, true,
                            System.currentTimeMillis(), false, folder);
                    userItem = model.configStore.findUserItem(newNoteUuid);
                    final JSONObject payload = new JSONObject();
                    // Listeners receive the created item wrapped under the "userItem" key.
                    payload.put("userItem", itemJson);
                    final UserItemAddedEvent addedEvent = new UserItemAddedEvent(payload);
                    AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                    model.eventBus.post(addedEvent);
                    // A separate Realm instance is opened for the NoteCriteria call and closed at
                    // once, so none stays open after the save.
                    final t1_2 realm = t1_2.p0(model.realmConfiguration);
                    realm.o0(new NoteCriteria(noteTitle, 1));
                    realm.close();
                } catch (JSONException e) {
                    AppLogger.error("error NoteDetailModel::addNote", e);
                    // On a JSON failure userItem is null, so no metadata is posted, but the screen
                    // still navigates away and AddCardEvent is still sent.
                    userItem = null;
                }
                if (userItem != null) {
                    final Folder item = userItem.getItem();
                    if (item != null) {
                        // Metadata for the new item is built in its own short-lived Realm instance
                        // and posted as a single-element list.
                        final ArrayList<ItemMetaData> metaData = new ArrayList<>();
                        final NoteDetailModel itemModel = presenter.model;
                        final t1_2 realm = t1_2.p0(itemModel.realmConfiguration);
                        final ItemMetaData data = itemModel.configStore.createMetaData(item, 1, realm);
                        realm.close();
                        metaData.add(data);
                        presenter.eventBus.post(new MetaDataEvent(metaData));
                    }
                }
                popBackStack();
                goToMainPage();
                eventBus.post(new AppEvents.AddCardEvent());
            } else {
                final UserItem userItem = presenter.getNote(noteUuid);
                Folder userItemFolder = userItem == null ? null : userItem.getItem();
                // Without a pending change the note is updated at once; with one, the update waits
                // until the user confirms in the pending-approval dialog.
                if (userItemFolder == null || userItemFolder.getPendingChange() == null) {
                    presenter.updateNote(title, content, noteUuid);
                    goToMainPage();
                } else {
                    final h7.g_2.a_2 builder = new h7.g_2.a_2(t1());
                    builder.a(R.layout.edit_pending_item_dialog);
                    final h7.g_2 dialog = new h7.g_2(builder);
                    final Window window = dialog.getWindow();
                    if (window != null) {
                        // The transparent window background keeps the system frame from drawing
                        // around the dialog layout.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    final View dialogView = dialog.c.j;
                    // When dialog.c.j is null the dialog is still shown, but without text or
                    // button handlers.
                    if (dialogView != null) {
                        final Button button = dialogView.findViewById(R.id.continue_btn);

                        final TextView textView = dialogView.findViewById(R.id.pending_dialog_text);
                        textView.setText(R.string.item_edited_pending_approval);

                        final Context context = t1();
                        final ObjectAnimator buttonForwardShown =
                                ObjectAnimator.ofInt(
                                        button,
                                        "backgroundTint",
                                        ContextCompat.getColor(context, R.color.colorAccent)
                                        , ContextCompat.getColor(t1(), R.color.colorAccentDark)
                                )
                                        .setDuration(150);
                        buttonForwardShown.setInterpolator(new DecelerateInterpolator(2f));
                        // ArgbEvaluator blends each colour channel separately; interpolating the
                        // packed colour ints as plain numbers would pass through unrelated
                        // colours. The update listener applies each frame as a tint list.
                        buttonForwardShown.setEvaluator(new ArgbEvaluator());
                        buttonForwardShown.addUpdateListener(
                                animator -> {
                                    final int value = (Integer) animator.getAnimatedValue();
                                    button.setBackgroundTintList(ColorStateList.valueOf(value));
                                });
                        final ObjectAnimator buttonForwardPressed =
                                ObjectAnimator.ofInt(
                                        button,
                                        "backgroundTint",
                                        ContextCompat.getColor(t1(), R.color.colorAccentDark),
                                        ContextCompat.getColor(t1(), R.color.colorAccent)
                                )
                                        .setDuration(150);
                        buttonForwardPressed.setInterpolator(new DecelerateInterpolator(2f));
                        buttonForwardPressed.setEvaluator(new ArgbEvaluator());
                        buttonForwardPressed.addUpdateListener(
                                animator -> {
                                    final int value = (Integer) animator.getAnimatedValue();
                                    button.setBackgroundTintList(ColorStateList.valueOf(value));
                                });
                        // The touch handler only plays animations; clicks are still handled by the
                        // listener set below.
                        button.setOnTouchListener(
                                (touchedView, event) ->
                                        animateOnTouch(event, buttonForwardShown, buttonForwardPressed));
                        button.setOnClickListener(
                                view1 -> {
                                    // Confirming saves the values captured when save was pressed,
                                    // not whatever the fields hold later.
                                    presenter.updateNote(title, content, noteUuid);
                                    goToMainPage();
                                    dialog.dismiss();
                                });
                        final Button secondaryButton = dialogView.findViewById(R.id.cancel_btn);
                        final ObjectAnimator buttonSeondaryShown =
                                ObjectAnimator.ofInt(
                                        secondaryButton,
                                        "backgroundTint",
                                        ContextCompat.getColor(t1(), R.color.colorPrimaryLight),
                                        ContextCompat.getColor(t1(), R.color.colorPrimaryLightDepressed))
                                        .setDuration(150);
                        buttonSeondaryShown.setInterpolator(new DecelerateInterpolator(2f));
                        buttonSeondaryShown.setEvaluator(new ArgbEvaluator());
                        buttonSeondaryShown.addUpdateListener(
                                animator -> {
                                    final int value = (Integer) animator.getAnimatedValue();
                                    secondaryButton.setBackgroundTintList(ColorStateList.valueOf(value));
                                });

                        final ObjectAnimator buttonSecondaryPressed =
                                ObjectAnimator.ofInt(
                                        secondaryButton,
                                        "backgroundTint",
                                        ContextCompat.getColor(t1(), R.color.colorPrimaryLightDepressed),
                                        ContextCompat.getColor(t1(), R.color.colorPrimaryLight))
                                        .setDuration(150);
                        buttonSecondaryPressed.setInterpolator(new DecelerateInterpolator(2f));
                        buttonSecondaryPressed.setEvaluator(new ArgbEvaluator());
                        buttonSecondaryPressed.addUpdateListener(
                                animator -> {
                                    final int value = (Integer) animator.getAnimatedValue();
                                    secondaryButton.setBackgroundTintList(ColorStateList.valueOf(value));
                                });
                        secondaryButton.setOnTouchListener(
                                (touchedView, event) ->
                                        animateOnTouch(event, buttonSeondaryShown, buttonSecondaryPressed));
                        // Cancel only closes the dialog; the edit is discarded.
                        secondaryButton.setOnClickListener(view1 -> dialog.dismiss());
                    }
                    dialog.show();
                }
                // Runs on both update paths, right after show on the pending path, so the dialog
                // opens while the back stack is already popped.
                popBackStack();
            }
        }
    }

    @OnClick(R.id.delete_btn)
    public void deleteNote() {
        // Expects presenter.item to be set, as Y1 does for a found note; the folder is read from
        // it without a check.
        if (t2()) {
            return;
        }
        if (!presenter.hasWriteAccess(e2())) {
            showError(new AccessDeniedException());
            return;
        }
        // The back stack is popped before the permission check, so it is popped even when only the
        // toast is shown.
        popBackStack();

        final ItemFolder folder = presenter.item.getFolder();
        if (casbinManager.hasDeletePermission(folder)) {
            // Tagged "EVENT_DELETE_ITEM" so it can be told apart from the archived-erase
            // confirmation; the result comes back through resultListener.
            final ConfirmationDialog dialog =
                    ConfirmationDialog.ConfirmationDialogBuilder.create(
                            x1(R.string.remove_note),
                            x1(R.string.select_delete_option),
                            "EVENT_DELETE_ITEM",
                            "",
                            41,
                            null,
                            "",
                            R.drawable.ic_cat_note,
                            R.drawable.ic_jc_logo,
                            x1(R.string.delete_note),
                            R.drawable.ic_delete_forever,
                            x1(R.string.keep_note),
                            R.drawable.grant_new,
                            -1,
                            Boolean.FALSE,
                            Boolean.FALSE,
                            Boolean.FALSE,
                            presenter.item,
                            null,
                            isArchived);
            dialog.resultListener = this;
            final FragmentManager fragmentManager = s1();
            final androidx.fragment.app.b_2 ft = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            ft.e(NO_FLAGS, dialog, "DialogFragment", 1);
            ft.j();

        } else {
            // The message is built from the folder's name using the device's default locale.
            Toast.makeText(t1(),
                    String.format(Locale.getDefault(), t1().getString(R.string.folder_permission_missing), folder.getName()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final String getFolderUuid() {
        final BaseBundle arguments = this.t_3;
        // getString with a default returns "" both when the key is absent and when it holds null,
        // so newInstance(id, null) still gives "".
        return arguments != null ? arguments.getString("FOLDER_UUID", "") : "";
    }

    @Override
    public final String getItemType() {
        // A fixed tag for this screen type.
        return "TYPE_NOTE_DETAILS";
    }

    @Override
    public final void hideActionButtons() {
        // Only delete and share are hidden; save and the fields are handled by setReadOnlyMode.
        deleteBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
    }

    @Override
    public final void openInMainActivity(final ChangeRequest changeRequest) {
        // The cast assumes the host is MainActivity; a null host is skipped. getNote must find the
        // note, because its item and company are read without checks.
        final MainActivity mainActivity = (MainActivity) r1();
        if (mainActivity != null) {
            final ArrayList<Folder> folders = new ArrayList<>();
            final Folder folder = presenter.getNote(noteUuid).getItem();

            folders.add(folder);
            mainActivity.openChangeRequest(
                    changeRequest,
                    4,
                    folder.getCompany().getUuid(),
                    folders);
        }
    }

    // Plays the darkening animation on press and the reverse one on release
    private static boolean animateOnTouch(
            final MotionEvent event, final ObjectAnimator pressAnimator, final ObjectAnimator releaseAnimator) {
        // ACTION_CANCEL also starts the release animation, so the button does not stay darkened
        // when a gesture is interrupted.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressAnimator.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseAnimator.start();
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }

    /**
     * An empty instance is passed to appComponent.plus in I1 to obtain the injector for this
     * fragment.
     */
    public static final class ComponentBuilder {
    }
}
