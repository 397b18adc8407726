/*
 * Shows a list of accounts split across four tabs (all, weak, reused, old), with a count badge on
 * each tab. On creation the fragment injects its dependencies and subscribes adapter updates to
 * four LiveData lists on the view model. It also watches one score object that drives the badges.
 * Selecting a tab records its index in selectedTab and runs that tab's use case on an IO thread.
 * The result is written to the matching LiveData on the main thread, and the observer forwards it
 * to the adapter only while its tab is still selected.
 */
package app.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import account.detail.UserAccountDetailFragment
import app.common.AppLogger
import app.common.ImageLoader
import app.core.util.logTag
import base.BaseFragment
import app.ui.layouts.AccountsBinding
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class AccountsFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
  AccountListAdapter.OnAccountSelectedListener {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var imageLoader: ImageLoader

  private lateinit var viewModel: SecurityViewModel
  private lateinit var adapter: AccountListAdapter
  /**
   * Tab index in the range 0 to 3. It decides which of the four LiveData observers may push data
   * to the adapter.
   */
  private var selectedTab: Int = 0

  /**
   * Set only between onCreateView and onDestroyView, so code that can run without a view reaches
   * it through safe calls.
   */
  private var binding: AccountsBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val context = requireContext()
    val applicationComponent = (context.applicationContext as MykiApp).appComponent
    // Must run before the view model lookup below, which reads the injected viewModelFactory.
    applicationComponent.plus(FragmentModule()).inject(this)

    viewModel = ViewModelProvider(this, viewModelFactory).get(SecurityViewModel::class.java)
    adapter = AccountListAdapter(imageLoader, this)
    // Observers use the fragment, not its view, as owner, so they outlive view recreation. Each is
    // gated by tab index: a weakAccounts result arriving while selectedTab is 2 is dropped.
    viewModel.allAccounts.observe(this, Observer { result -> if (selectedTab == 0) adapter.setData(result) })
    viewModel.weakAccounts.observe(this, Observer { result -> if (selectedTab == 1) adapter.setData(result) })
    viewModel.reusedAccounts.observe(this, Observer { result -> if (selectedTab == 2) adapter.setData(result) })
    viewModel.oldAccounts.observe(this, Observer { result -> if (selectedTab == 3) adapter.setData(result) })
    // A score that arrives while no view exists sets no badges, because binding is null.
    viewModel.securityScore.observe(this, Observer { result ->
      binding?.tabLayout?.getTabAt(0)?.orCreateBadge?.number = result.totalAccounts
      binding?.tabLayout?.getTabAt(1)?.orCreateBadge?.number = result.weakAccounts
      binding?.tabLayout?.getTabAt(2)?.orCreateBadge?.number = result.reusedAccounts
      binding?.tabLayout?.getTabAt(3)?.orCreateBadge?.number = result.oldAccounts
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = AccountsBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.toolbar?.let { setupToolbar(this, it, 2131099838) }
    // Load the selected tab's list now and on each tab change.
    binding?.tabLayout?.addOnTabSelectedListener(this)
    // Calling the listener directly loads the list for the stored selectedTab. A null tab falls
    // back to index 0 inside onTabSelected.
    onTabSelected(binding?.tabLayout?.getTabAt(selectedTab))
    val recyclerView = binding?.recyclerView
    if (recyclerView != null) {
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      recyclerView.adapter = adapter

      val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
      val dividerDrawable = ContextCompat.getDrawable(requireActivity(), 2131230919)
      // The divider decoration is added only when the drawable resolves; otherwise the list has no
      // dividers.
      if (dividerDrawable != null) {
        dividerItemDecoration.setDrawable(dividerDrawable)
        recyclerView.addItemDecoration(dividerItemDecoration)
      }
    }

    // Starts a fresh score fetch on each view creation and keeps its handle in securityScoreJob,
    // replacing any earlier one.
    viewModel.securityScoreJob = viewModel.securityScoreUseCase.execute()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        viewModel.securityScore.value = it
      }, {
        AppLogger.logException("SecurityScoreUseCase error", it)
      })
  }

  override fun onDestroyView() {
    // The adapter is built once in onCreate and outlives the view, so it is detached here before
    // the binding is dropped.
    binding?.recyclerView?.adapter = null
    binding = null
    super.onDestroyView()
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // A null tab maps to 0, which is the all-accounts list.
    selectedTab = tab?.position ?: 0
    when (selectedTab) {
      0 -> {
        // All four branches follow the same pattern. Because selectedTab was set above, the
        // observer for this LiveData passes the result to the adapter unless the tab changes
        // before the result arrives.
        viewModel.allAccountsJob = viewModel.allAccountsUseCase.execute()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            viewModel.allAccounts.value = it
          }, {
            AppLogger.logException(viewModel.logTag + "::getAllAccounts error", it)
          })
      }

      1 -> {
        viewModel.weakAccountsJob = viewModel.weakAccountsUseCase.execute()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            viewModel.weakAccounts.value = it
          }, {
            AppLogger.logException(viewModel.logTag + "::getWeakAccounts error", it)
          })
      }

      2 -> {
        viewModel.reusedAccountsJob = viewModel.reusedAccountsUseCase.execute()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            viewModel.reusedAccounts.value = it
          }, {
            AppLogger.logException(viewModel.logTag + "::getReusedAccounts", it)
          })
      }

      3 -> {
        viewModel.oldAccountsJob = viewModel.oldAccountsUseCase.execute()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            viewModel.oldAccounts.value = it
          }, {
            AppLogger.logException(viewModel.logTag + "::getOldAccounts error", it)
          })
      }
    }
  }

  /**
   * Unselecting needs no work, since the next selection overwrites selectedTab. Reselecting the
   * current tab does not reload it.
   */
  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  override fun onAccountSelected(accountUuidHex: String, identityUuidHex: String) {
    // Only accountUuidHex goes into the arguments, under the EXTRA_USER_ACCOUNT_UUID key.
    val args = Bundle().apply {
      putString("EXTRA_USER_ACCOUNT_UUID", accountUuidHex)
    }
    val detailFragment = UserAccountDetailFragment().apply { arguments = args }
    openFragment(detailFragment, 0)
  }

  /**
   * Empty class; an instance is passed to the component's plus call in onCreate.
   */
  class FragmentModule

}
