/*
 * Hosts the edit form for one stored ID card: it injects its dependencies, obtains the view model
 * and observes it, filling the form when a card loads and closing the screen once an update
 * succeeds. After the view exists it reads the card uuid from the arguments, reports an empty uuid
 * as an error, and otherwise fetches the card and wires the save button, an action row and two
 * date rows. The listeners share this fragment's binding and uuid, reading and writing its views
 * directly.
 */
package app.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.ui.layouts.SettingsFormBinding
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import javax.inject.Inject

class UserIdCardFragment : BaseFragment() {

    lateinit var viewModel: UserIdCardViewModel
    @JvmField var binding: SettingsFormBinding? = null
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Empty until onViewCreated reads the arguments; the save listener sends it as the card to
     * update.
     */
    var userIdCardUuid: String = ""

    /** The context the edit's pickers open in. */
    val hostContext: android.content.Context get() = requireContext()

    /**
     * Injection must come before the ViewModelProvider call, since it sets the lateinit
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(ComponentModule())
            .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[UserIdCardViewModel::class.java]
        viewModel.updateSuccess.observe(this) { success ->
            if (success) closeScreen()
        }
        // Each view both shows a field here and is read as that field on save, so this mapping
        // must mirror IdCardClickListener.
        viewModel.userIdCard.observe(this) { user ->
            binding?.fourthInput?.setText(user.account?.nickname)
            binding?.thirdInput?.setText(user.alias)
            binding?.fourthLabel?.text = user.prefix
            binding?.secondInput?.setText(user.suffix)
            binding?.titleView?.text = user.subtitle
            binding?.secondLabel?.text = user.label
            binding?.firstLabel?.text = user.summary
            binding?.firstInput?.setText(user.kind)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsFormBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userIdCardUuid = arguments?.getString("EXTRA_USER_ID_CARD_UUID") ?: ""
        binding?.toolbar?.let { setupToolbar(this, it, 2131099876) }

        when {
            userIdCardUuid.isEmpty() -> {
                handleError(Throwable("empty uuid"))
            }
            else -> {
                viewModel.fetchUserIdCard(userIdCardUuid)

                binding?.thirdLabel?.setOnClickListener(
                    IdCardClickListener(this, 0),
                )

                binding?.thirdLayout?.setOnClickListener(
                    ActionClickListener(this, 0)
                )

                // One dialog instance is shared by the listeners of both date rows.
                val myCustomPicker = DatePickerDialog(requireContext())
                binding?.secondLayout?.setOnClickListener(
                    DatePickerOpenListener(myCustomPicker, this)
                )

                binding?.firstLayout?.setOnClickListener(
                    TimePickerOpenListener(myCustomPicker, this)
                )
            }
        }

        // The arguments are read a second time, so a non-empty uuid starts another fetch;
        // fetchUserIdCard disposes the first, leaving this one to fill the form.
        arguments?.let {
            userIdCardUuid = it.getString("EXTRA_USER_ID_CARD_UUID", "")
            when {
                userIdCardUuid.isNotEmpty() -> viewModel.fetchUserIdCard(userIdCardUuid)
            }
        }
    }

    class ComponentModule
}
