package app.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.layouts.RestoreBinding
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/** The more tab's restore entry: the backup files on this device; tapping one restores it. */
class RestoreFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RestoreViewModel
    var binding: RestoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(RestoreModule())
            .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RestoreViewModel::class.java)
        viewModel.restored.observe(this, Observer { count -> showMessage(getString(R.string.restore_done, count)) })
        viewModel.error.observe(this, Observer { showMessage(getString(R.string.restore_failed)) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.restore_screen, container, false)
        binding = RestoreBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.backupFiles.observe(viewLifecycleOwner, Observer { files ->
            val list = binding?.files ?: return@Observer
            list.removeAllViews()
            if (files.isEmpty()) binding?.message?.setText(R.string.restore_none)
            for (file in files) {
                val button = Button(requireContext())
                button.text = file.name
                button.setOnClickListener { viewModel.restore(file) }
                list.addView(button)
            }
        })
        viewModel.loadBackups()
    }

    private fun showMessage(text: String) {
        val root = view ?: return
        binding?.message?.text = text
        val snackbar = Snackbar.make(root, text, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.restore_ok, BackupFileClickListener(snackbar, 1))
        snackbar.show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    class RestoreModule
}
