package security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Workspace
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.realm.Realm
import io.realm.RealmConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import strength.PasswordStrengthChecker

/** The security tab: the state of the vault's logins (how many, weak, reused passwords). */
class SecurityFragment : BaseFragment() {

    lateinit var viewModel: SecurityStatusViewModel
    var binding: Binding? = null
    private val adapter = StatusAdapter()

    /** The views of layout fragment_security. */
    class Binding(val root: View, val synModeList: RecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = (requireContext().applicationContext as MykiApp).appComponent.realmConfiguration()
        viewModel = ViewModelProvider(this, SecurityStatusViewModel.Factory(config))[SecurityStatusViewModel::class.java]
        viewModel.statusList.observe(this) { adapter.rows = it; adapter.notifyDataSetChanged() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_security, container, false)
        val binding = Binding(root, root.findViewById<RecyclerView>(R.id.syn_mode_list)!!)
        this.binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.synModeList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.synModeList?.adapter = adapter
        viewModel.getSecurityStatusList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    class StatusAdapter : RecyclerView.Adapter<StatusAdapter.Holder>() {
        var rows: List<Pair<Int, Int>> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(android.R.id.text1)!!
            val value: TextView = view.findViewById(android.R.id.text2)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.label.setText(rows[position].first)
            holder.value.text = rows[position].second.toString()
        }

        override fun getItemCount() = rows.size
    }
}

/** Counts the vault's logins that are in use, and those whose password is weak or reused. */
class SecurityStatusViewModel(private val realmConfiguration: RealmConfiguration) : ViewModel() {

    val statusList = MutableLiveData<List<Pair<Int, Int>>>()
    private var disposable: Disposable? = null

    fun getSecurityStatusList() {
        disposable?.dispose()
        disposable = Single.fromCallable {
            Realm.getInstance(realmConfiguration).use { realm ->
                val passwords = realm.where(Workspace::class.java)
                    .equalTo("userItem.deleted", false)
                    .findAll()
                    .map { it.sourceKey ?: "" }
                val checker = PasswordStrengthChecker()
                val weak = passwords.count { checker.check(it).score < 2 }
                val reused = passwords.filter { it.isNotEmpty() }.groupBy { it }.values.filter { it.size > 1 }.sumOf { it.size }
                listOf(
                    R.string.security_logins to passwords.size,
                    R.string.security_weak to weak,
                    R.string.security_reused to reused,
                )
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statusList.value = it }, { statusList.value = emptyList() })
    }

    override fun onCleared() {
        disposable?.dispose()
    }

    class Factory(private val realmConfiguration: RealmConfiguration) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SecurityStatusViewModel(realmConfiguration) as T
    }
}
