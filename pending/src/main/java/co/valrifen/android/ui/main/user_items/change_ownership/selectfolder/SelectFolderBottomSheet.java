/*
 * Shows a bottom sheet dialog that lists folders in a RecyclerView, lets the user pick one,
 * filters the list as search text changes, and passes the save tap to SaveFolderClickListener.
 * newInstance fills the folder list and the preselected folder before the fragment is attached.
 * onAttach captures the listener, which N1 later clears. onViewCreated builds the adapter and a
 * selection tracker, hands the tracker to the adapter, marks the preselected folder's uuid, and
 * wires the search view and save button.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.selectfolder;

import util.FragmentHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Folder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import q1.b0_2;
import q1.c0_2;
import q1.d0_2;
import q1.e0_2;
import q1.f0_2;
import q1.g0_2;
import q1.g_2;
import q1.h0_2;
import q1.h_2;
import q1.i0_2;
import q1.j0;
import q1.k_2;
import q1.l0_2;
import q1.m_2;
import q1.n0_2;
import q1.p;
import q1.v_2;
import q1.x_2;

import selection.FolderDetailsLookup;
import selection.FolderKeyProvider;
import selection.FolderSelectionObserver;
import selection.FolderSelectionPredicate;
import selection.SaveFolderClickListener;

public class SelectFolderBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
        implements FolderAdapter.OnFolderClickListener {

    /**
     * Assigned in onAttach only when J implements the interface and cleared in N1, so it can be
     * null whenever the sheet is not attached.
     */
    public OnFolderSelectedListener folderListener;

    public interface OnFolderSelectedListener {
        void onFolderSelected(Folder folder);
    }

    @BindView(R.id.select_folder_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.select_folder_save)
    public TextView btnSave;

    @BindView(R.id.search_view)
    public SearchView searchView;

    /**
     * Used as the adapter's backing list; newInstance replaces this empty list with a reference to
     * the caller's list.
     */
    public List<Folder> folders = new ArrayList<>();

    public q1.c_2 selectionTracker;

    public Folder item;

    public FolderAdapter adapter;

    /**
     * Both values are stored in plain fields, not in an arguments Bundle, so they must be set
     * through this factory before onViewCreated runs.
     */
    public static SelectFolderBottomSheet newInstance(Folder folder, ArrayList<Folder> folders) {
        SelectFolderBottomSheet myFragment = new SelectFolderBottomSheet();
        myFragment.folders = folders;
        myFragment.item = folder;
        return myFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (J instanceof OnFolderSelectedListener) {
            folderListener = (OnFolderSelectedListener) J;
        }
    }

    @Override
    public final void I1(Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        r2(R.style.DialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_select_folder, container, false);
    }

    @Override
    public final void N1() {
        super.N1();
        folderListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // When the recycler view was not bound, the adapter and the whole selection setup below
        // are skipped, and selectionTracker stays null.
        if (recyclerView != null) {
            adapter = new FolderAdapter(folders, this);
            e2();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the layout in normal
            // order rather than reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            recyclerView.setAdapter(adapter);
            // selection tracker for the folder list, assembled together with its
            // touch, gesture and reset handling
            i0_2.a_2 builder = new i0_2.a_2<>(
                    recyclerView,
                    new FolderKeyProvider(adapter),
                    new FolderDetailsLookup(recyclerView),
                    new j0.a_2());
            // The predicate is stored in builder.f so that gestureHelper and touchHandler, both
            // built from builder.f below, use this same instance.
            FolderSelectionPredicate predicate = new FolderSelectionPredicate(this);
            builder.f = predicate;
            q1.c_2 tracker = new q1.c_2<>(builder.d, builder.h, predicate, builder.e);

            RecyclerView.Adapter boundAdapter = builder.b;
            new g_2<>(new b0_2(builder.a), tracker, boundAdapter, builder.h);
            boundAdapter.a.registerObserver(tracker.f);

            n0_2 scroller = new n0_2(new n0_2.a_2(builder.a));
            q1.l_2 gestureRouter = new q1.l_2<>();
            GestureDetector gestureDetector = new GestureDetector(builder.c, gestureRouter);
            m_2 gestureHelper = new m_2(tracker, builder.f, new m_2.a_2(builder.a), scroller, builder.g);

            h_2 eventRouter = new h_2();
            k_2 detectorWrapper = new k_2(gestureDetector);
            h_2 dragRouter = new h_2();
            q1.f dragBlocker = new q1.f();
            q1.d_2 dragHandler = new q1.d_2(dragBlocker);
            dragRouter.d(1, dragHandler);
            builder.a.B.add(eventRouter);
            builder.a.B.add(detectorWrapper);
            builder.a.B.add(dragRouter);

            x_2 resetManager = new x_2<>();
            i0_2.b_2 resetObserver = resetManager.c;
            // resetManager.c must be non-null here, because it is added to the tracker's b
            // collection on the next line.
            da.k_2.c(resetObserver != null);
            tracker.b.add(resetObserver);
            eventRouter.d(0, resetManager.b);
            // Each of the eight components built above is passed to resetManager.a, from the
            // tracker through to the drag handler.
            resetManager.a(tracker);
            resetManager.a(builder.g.b);
            resetManager.a(gestureHelper);
            resetManager.a(detectorWrapper);
            resetManager.a(eventRouter);
            resetManager.a(dragRouter);
            resetManager.a(dragBlocker);
            resetManager.a(dragHandler);

            // Defaults are created only for the slots the builder left null, so touchHandler and
            // mouseHandler below always receive non-null values for l, k and m.
            if (builder.l == null) {
                builder.l = new e0_2();
            }
            if (builder.k == null) {
                builder.k = new f0_2();
            }
            if (builder.m == null) {
                builder.m = new g0_2();
            }

            l0_2 touchHandler = new l0_2<>(tracker, builder.h, builder.i, builder.f,
                    new c0_2(gestureHelper, 0), builder.l, builder.k, builder.j,
                    new h0_2(builder), new d0_2(dragBlocker));
            // Every tool type in builder.n gets the same touchHandler and gestureHelper, while the
            // tool types in builder.o get mouseHandler instead.
            for (int toolType : builder.n) {
                gestureRouter.a.b(toolType, touchHandler);
                eventRouter.d(toolType, gestureHelper);
            }

            p mouseHandler = new p<>(tracker, builder.h, builder.i, builder.m, builder.k, builder.j);
            for (int toolType : builder.o) {
                gestureRouter.a.b(toolType, mouseHandler);
            }

            eventRouter.d(3, new v_2(builder.i, builder.l, null));

            selectionTracker = tracker;
            // The adapter and the fragment share one tracker instance, so both see the same
            // selection state.
            adapter.selectionTracker = tracker;
            // Selection is keyed by the folder uuid, so the folder passed to newInstance shows as
            // selected on open; a null item leaves nothing preselected.
            if (item != null) {
                selectionTracker.h(item.realmGet$uuid());
            }

            FolderSelectionObserver observer = new FolderSelectionObserver();
            selectionTracker.b.add(observer);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is lowercased with Locale.ROOT so filtering gives the same result on
                // every device locale; for example, "INBOX" becomes "inbox" even under a Turkish
                // locale, where lowercasing "I" would otherwise give a dotless ı. A fresh
                // FolderFilter is created for each change.
                adapter.new FolderFilter().filter(s.toLowerCase(Locale.ROOT));
                // Returning false in both callbacks leaves the SearchView's default handling in
                // place; submitting the query adds no behaviour beyond the live filtering.
                return false;
            }
        });

        // The listener receives this sheet, so it can reach the tracker, the list and
        // folderListener from here.
        btnSave.setOnClickListener(new SaveFolderClickListener(this));
    }

    @Override
    public final void m2() {
        // m2 has no logic of its own and simply delegates to n2.
        n2();
    }

    @Override
    public final void t2(FragmentManager fragmentManager, String dialogTag) {
        // The sheet is shown through a transaction opened with FragmentHelper on the given
        // manager, which passes this fragment and dialogTag to e and then calls j.
        androidx.fragment.app.b_2 transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
        transaction.e(0, this, dialogTag, 1);
        transaction.j();
    }
}
