package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppLogger
import app.core.util.LogTags
import app.model.BaseRecord
import app.valrifen.presenter.RequestUserItemCompletable
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import mainscreen.MainScreenComponent

/**
 * The notifications: the vault's log (sign-ups, PIN changes, devices) and the item requests of the
 * user's other devices, which are answered here (allow or decline) like in the request sheet.
 */
class NotificationsFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: NotificationViewModel

    val adapter = NotificationsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainScreenComponent((requireContext().applicationContext as MykiApp).appComponent).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationViewModel::class.java)
        viewModel.notifications.observe(this) { adapter.submit(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.notifications_back).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<RecyclerView>(R.id.notifications_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationsFragment.adapter
        }
        val empty = view.findViewById<TextView>(R.id.notifications_empty)
        viewModel.notifications.observe(viewLifecycleOwner) { empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        fetchNotifications()
    }

    fun fetchNotifications() {
        viewModel.fetchDisposable?.dispose()
        viewModel.fetchDisposable = viewModel.fetchNotificationsUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.notifications.setValue(it) },
                { AppLogger.logException("${LogTags.tagOf(viewModel)}::fetchNotifications error", it) })
    }

    /** Answers a pending item request: the reply goes to the requesting device, then the request is done. */
    fun processNotificationButtonClick(item: BaseRecord, allow: Boolean) {
        viewModel.requestDisposable = viewModel.getNotificationRequestDataUseCase(item, !allow, accountTypeOf(item))
            .flatMap { Single.create(RequestUserItemCompletable(viewModel.emitRequestUserItemUseCase, it, item.uuid)) }
            .flatMapCompletable { viewModel.updateLogItemUseCase.execute(it as String) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fetchNotifications() }, NotificationClickErrorHandler(viewModel))
    }

    companion object {
        /** The item type (1 login, 11 card, 31 identity, 41 note) of a request's log item. */
        fun accountTypeOf(item: BaseRecord): Int = when (item.parentUuid) {
            "account_request" -> 1
            "card_request" -> 11
            "idenity_request" -> 31
            "note_request" -> 41
            else -> 0
        }
    }
}
