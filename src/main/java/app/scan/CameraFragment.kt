package app.scan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.i_2
import androidx.lifecycle.u_2
import androidx.lifecycle.v_2

import A3.b_2

import base.BaseFragment

import app.ui.layouts.ButtonMessageBinding

import co.valrifen.android.R

import contracts.c_2

class CameraFragment : BaseFragment() {

  val scanLauncher: i_2 =
    p0(PresenterCallback(this), f9.v_2()) as i_2

  lateinit var requestPermissionLauncher: i_2

  var binding: ButtonMessageBinding? = null

  val scanEnabled = u_2<Boolean>(0)
  var listener: ResultListener? = null

  override fun Y(bundle: Bundle?) {
    super.Y(bundle)
    // Set here, before any view exists; onViewCreated launches it, so Y must run first or the
    // lateinit access throws.
    requestPermissionLauncher = p0(
      ScanCallback(this),
      c_2()
    ) as i_2
    // This fragment is the lifecycle owner, so ScanEnabledHandler receives changes only while it
    // is active.
    scanEnabled.e(this, v_2(ScanEnabledHandler(this, 0)))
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
    val button = b_2.e(view, missingId) as Button?
    if (button != null) {
      // Switched before the lookup so that a missing message view is the one named in the
      // exception.
      missingId = R.id.message
      val message = b_2.e(view, missingId) as TextView?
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
    // Reached when either view is missing; the ID looked up last is reported.
    throw NullPointerException(
      "Missing required view with ID: " +
        view.getResources().getResourceName(missingId)
    )
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // Asks for the camera each time the view is created; ScanCallback decides whether scanning
    // starts.
    requestPermissionLauncher.a(Manifest.permission.CAMERA)

    // kind 0 sends the click to onCameraClick, which requests the permission again.
    binding?.actionButton?.setOnClickListener(ClickListener(this, 0))
  }

  interface ResultListener {
    fun onResult(result: String?)
  }
}
