/*
 * Screen listing accounts the user can add, as a three-column grid of folders with a search field
 * in the toolbar. onCreate builds the presenter and image loader by hand from the app component.
 * onViewCreated binds the views, sets up search, schedules a task to open the search box after one
 * second, installs the FolderAdapter, then attaches the presenter and starts the load. The
 * presenter reports back through the AddAccountsView methods, each of which hands its work to the
 * UI thread, and onDestroyView takes down the timer, the presenter link and the bindings.
 */
package co.valrifen.android.ui.main.user_items.accounts.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b5.AddAccountItem;
import b5.AddAccountsModule;
import b5.AddAccountsPresenter;
import b5.AddAccountsView;
import b5.FoldersRunnable;
import b5.IndexedViewRunnable;
import b5.OpenSearchTask;
import b5.SearchQueryListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.accounts.add.list.FolderAdapter;

import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import d4.SearchCloseListener;

import dagger.internal.Preconditions;

import e1.IndexedListRunnable;

import e3.AppEventBus;

import base.BaseFragment;
import f3.PickerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

import pj.ToolbarUtils;

import rj.ActivityRouter;

import schedulers.ConfigKeys;

import u2.AppComponent;

import x3.IndexedFragmentRunnable;

public class AddAccountsFragment extends BaseFragment implements AddAccountsView {

    public static final int DEFAULT_INT = 0;

    @Inject
    public AddAccountsPresenter presenter;
    @Inject
    public ActivityRouter imageLoader;

    @BindView
    public RecyclerView contentUiRecyclerView;
    @BindView
    public View loadingUiView;
    @BindView
    public Toolbar toolbar;

    public Unbinder unbinder;
    public FolderAdapter adapter;
    /**
     * A new timer is created for each view and cancelled in onDestroyView, so the delayed search
     * task cannot fire after the view is gone.
     */
    private Timer openSearchTimer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are filled here rather than by an injector; presenter and
        // imageLoader must be set before onViewCreated uses them.
        final AppComponent appComponent = MykiApp.from(getContext()).appComponent;
        final AddAccountsFragmentModule fragmentModule = new AddAccountsFragmentModule();
        Preconditions.checkNotNull(fragmentModule);
        final AppComponent rootComponent = appComponent.root;
        baseDependency = rootComponent.baseDependencyProvider.get();
        final AppEventBus eventBus = rootComponent.eventBusProvider.get();
        final AddAccountsModule accountsModule = Preconditions.checkNotNullFromProvides(new AddAccountsModule());
        final PickerConfig.PickerConfigBuilder configBuilder = new PickerConfig.PickerConfigBuilder();
        // Presenter work is subscribed on the IO scheduler and observed on the background one,
        // which is why the view callbacks below post to the UI thread.
        configBuilder.setSubscribeScheduler(ConfigKeys.IO);
        configBuilder.setObserveScheduler(ConfigKeys.BACKGROUND);
        final PickerConfig config = configBuilder.build();
        presenter = Preconditions.checkNotNullFromProvides(new AddAccountsPresenter(config, eventBus, accountsModule));
        imageLoader = Preconditions.checkNotNullFromComponent(rootComponent.coreComponent.activityRouter());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.add_accounts_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        ToolbarUtils.setUp(this, toolbar, R.color.jcToolbarIconColor);
        toolbar.inflateMenu(R.menu.search_menu);
        final MenuItem searchMenuItem = toolbar.getMenu()
                .findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();

        final EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ContextCompat.Api23Impl.getColor(requireContext(), R.color.jcTextColor));
        searchEditText.setHintTextColor(ContextCompat.Api23Impl.getColor(requireContext(), R.color.jcTextDisabled));
        searchView.setQueryHint(getString(R.string.search));
        // A very large max width lets the expanded search view fill the toolbar instead of keeping
        // its default width.
        searchView.setMaxWidth(100000);
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView, searchMenuItem));

        searchView.setOnCloseListener(new SearchCloseListener(this));

        // java.util.Timer runs the task on its own thread after 1000 ms, and OpenSearchTask is
        // given the search view to act on.
        openSearchTimer = new Timer();
        final long delay = 1000L;
        openSearchTimer.schedule(new OpenSearchTask(this, searchView), delay);

        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final Context context = getContext();
        adapter = new FolderAdapter(layoutInflater, context, imageLoader);
        // The adapter uses the activity's inflater and the image loader to draw folder cells, laid
        // out three to a row.
        contentUiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        contentUiRecyclerView.setAdapter(adapter);
        // attach must come before loadAccounts so that results from the load have a view to go to.
        presenter.attach(this);
        presenter.loadAccounts();
    }

    @Override
    public void onDestroyView() {
        if (openSearchTimer != null) {
            openSearchTimer.cancel();
            openSearchTimer = null;
        }
        presenter.detach(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Sets the flag the fragment framework checks after onDestroyView, which takes the place
        // of a super.onDestroyView call.
        mCalled = true;
    }

    @Override
    public void showLoading() {
        // Each view callback wraps its work in a runnable passed to runOnUiThread, because the
        // presenter may call in from a background thread.
        runOnUiThread(new IndexedViewRunnable(0, this));
    }

    @Override
    public void showError(final Throwable e) {
        // The throwable is not passed on; only the fragment reaches the runnable.
        runOnUiThread(new IndexedFragmentRunnable(this, 1));
    }

    @Override
    public void showAccounts(final List<AddAccountItem> items) {
        runOnUiThread(new IndexedListRunnable(this, items, 2));
    }

    @Override
    public void showFolders(final ArrayList folders) {
        runOnUiThread(new FoldersRunnable(this, folders));
    }

    public static final class AddAccountsFragmentModule {
    }
}
