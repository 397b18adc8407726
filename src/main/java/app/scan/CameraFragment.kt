/*
 * Shows a screen with a button and a message, asks for camera permission once the view exists, and
 * hands the permission result to ScanCallback, which starts a QR scan through scanLauncher. Both
 * launchers are registered before the fragment starts, as the activity result API requires:
 * scanLauncher while the fragment is built, and the permission launcher in onCreate. scanEnabled
 * records whether permission was granted and is observed for the fragment's lifetime.
 */
package app.scan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions


import base.BaseFragment

import app.ui.layouts.ButtonMessageBinding

import co.valrifen.android.R


class CameraFragment : BaseFragment() {

  /**
   * Started by ScanCallback after permission is granted, and its result goes to PresenterCallback.
   */
  val scanLauncher: ActivityResultLauncher<ScanOptions> =
    registerForActivityResult(ScanContract(), PresenterCallback(this))

  lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

  var binding: ButtonMessageBinding? = null

  val scanEnabled = MutableLiveData<Boolean>(false)
  var listener: ResultListener? = null

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    requestPermissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestPermission(),
      ScanCallback(this)
    )
    scanEnabled.observe(this, Observer(ScanEnabledHandler(this, 0)))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view =
      inflater.inflate(
        2131492984,
        container,
        false
      )
    // Id of the view reported as missing when binding fails
    var missingId = R.id.button
    // missingId is updated before each lookup, so if the button exists but the message does not,
    // the exception names R.id.message.
    val button = ViewBindings.findChildViewById<Button>(view, missingId)
    if (button != null) {
      missingId = R.id.message
      val message = ViewBindings.findChildViewById<TextView>(view, missingId)
      if (message != null) {
        val binding =
          ButtonMessageBinding(
            view as ConstraintLayout,
            button,
            message
          )
        this.binding = binding
        return view
      }
    }
    throw NullPointerException(
      "Missing required view with ID: " +
        view.getResources().getResourceName(missingId)
    )
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // Runs each time a view is created, so the permission request repeats whenever the view is
    // recreated.
    requestPermissionLauncher.launch(Manifest.permission.CAMERA)

    binding?.actionButton?.setOnClickListener(ClickListener(this, 0))
  }

  interface ResultListener {
    fun onResult(result: String)
  }
}
