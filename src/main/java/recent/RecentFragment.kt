/*
 * Shows a list of items loaded by RecentViewModel and opens a detail screen when one is tapped.
 * onCreate binds the view model's three LiveData values to handlers that fill the adapter, show
 * the pending state and refresh TOTP rows. onViewCreated opens a Realm, subscribes to the
 * pending-record query through ListUpdater and loads the list. onDestroyView unregisters from the
 * bus, disposes that subscription and closes the Realm, so these two calls must stay paired.
 * Sticky ItemsChangedEvents trigger a reload.
 */
package recent

import account.detail.UserAccountDetailFragment
import app.usernote.UserNoteFragment
import idcard.UserIdCardDetailsFragment
import useridentity.UserIdentityDetailsFragment
import app.twofa.TwofaInfoFragment
import app.creditcard2.CreditCardDetailFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import app.images.ItemClickListener2
import app.images.ItemListAdapter
import app.images.ListItem
import app.common.ImageLoader
import event.ItemsChangedEvent
import app.model.BaseRecord
import base.BaseFragment
import app.ui.layouts.RecentBinding
import co.valrifen.android.MykiApp
import io.realm.Realm
import io.reactivex.rxjava3.core.Flowable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class RecentFragment : BaseFragment(),
        ItemClickListener2{

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var eventBus:EventBus

    lateinit var recentAdapter: ItemListAdapter

    var binding: RecentBinding? = null

    private var realm: Realm? = null

    lateinit var viewModel: RecentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        (context.applicationContext as MykiApp).appComponent.plus(RecentModule()).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecentViewModel::class.java)
        // ResultHandler kind 0 and HolderRefresher both read recentAdapter, so it is created here
        // before any observer can run.
        recentAdapter = ItemListAdapter(imageLoader, this)
        // Observers use the fragment as lifecycle owner, so they last from creation to
        // destruction, across view recreations.
        viewModel.recentItems.observe(this,
            Observer(ResultHandler(this, 0))
        )
        viewModel.hasItems.observe(this,
            Observer(PendingStateHandler(this, 0))
        )
        viewModel.timerElapsed.observe(this, Observer(HolderRefresher(this)))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            bundle: Bundle?
    ): View {
        binding = RecentBinding.inflate(
                inflater,
                group,
                false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recentList?.apply {
            layoutManager = LinearLayoutManager(this@RecentFragment.requireContext())
            adapter = recentAdapter
        }
        binding?.backButton?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.actionButton?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Pending records drive the pending indicator and the TOTP refresh timer.
        val realm = Realm.getInstance(viewModel.recentModel.realmConfiguration)
        this.realm = realm
        // A record matches if its status field equals "pending" or its pending flag is true; for
        // example, a record with status "active" and pending true is included.
        val results = realm.where(BaseRecord::class.java).apply {
            equalTo("status", "pending")
            or()
            equalTo("pending", true)
        }.findAll().asFlowable()
        val listUpdater = ListUpdater()
        listUpdater.target = viewModel
        // Work is subscribed on the io scheduler and emissions are delivered on the main thread,
        // where ListUpdater can set LiveData with setValue.
        val subscriber = Flowable.fromPublisher(results).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listUpdater, NotificationConsumer(viewModel, 0))
        // Kept on the view model, whose onCleared disposes it; each onViewCreated
        // replaces the stored reference.
        viewModel.pendingSubscription = subscriber

        // The result reaches the adapter through the recentItems observer.
        viewModel.fetchRecent()
        // Registered here and unregistered in onDestroyView, so events are handled only while a
        // view exists; a sticky ItemsChangedEvent posted earlier is delivered at this
        // registration.
        eventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventBus.unregister(this)
        // The subscription is disposed before the Realm it queries is closed.
        viewModel.pendingSubscription?.dispose()
        realm?.close()
        realm = null
    }

    /**
     * Each item subtype opens a different detail fragment, passing item.name as the identifier
     * under its own argument key; any subtype not listed falls through to the identity details
     * screen.
     */
    override fun onItemClick(item: ListItem) {
        val id = item.name
        val args = Bundle()
        when(item){
            is ListItem.LoginItem -> {
                args.putString("EXTRA_TWOFA_UUID", id)
                navigateTo(TwofaInfoFragment().apply {
                    arguments = args
                }, 0)
            }
            is ListItem.WebsiteItem -> {
                args.putString("EXTRA_USER_ID_CARD", id)
                navigateTo(UserIdCardDetailsFragment().apply {
                    arguments = args
                }, 0)
            }
            is ListItem.CodeItem -> {
                args.putString("EXTRA_USER_CREDIT_CARD_UUID", id)
                navigateTo(CreditCardDetailFragment().apply {
                    arguments = args
                }, 0)
            }
            is ListItem.FolderItem -> {
                args.putString("EXTRA_USER_NOTE_UUID", id)
                navigateTo(UserNoteFragment().apply {
                    arguments = args
                }, 0)
            }
            is ListItem.HeaderItem -> {
                args.putString("EXTRA_USER_ACCOUNT_UUID", id)
                navigateTo(UserAccountDetailFragment().apply {
                    arguments = args
                }, 0)
            }
            else -> {
                args.putString("EXTRA_USER_IDENTITY_UUID", id)
                navigateTo(UserIdentityDetailsFragment().apply {
                    arguments = args
                }, 0)
            }
        }
    }

    @Subscribe(sticky = true)
    fun onListUpdateEvent(event: ItemsChangedEvent) {
        // Removing the sticky event keeps it from being redelivered at the next registration, for
        // example after the view is recreated.
        eventBus.removeStickyEvent(event)

        // Every ItemsChangedEvent reloads the recent list after removeStickyEvent.
        viewModel.fetchRecent()
    }

    // Module handed to the app component when injecting this fragment.
    class RecentModule
}
