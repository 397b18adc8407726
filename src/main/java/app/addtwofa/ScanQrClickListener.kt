/*
 * Opens the camera screen as a child of the add-twofa fragment when the scan button is clicked, so
 * the scanned text reaches that fragment's secret parsing.
 */
package app.addtwofa

import android.os.Bundle
import android.view.View
import app.scan.CameraFragment

class ScanQrClickListener(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val args = Bundle()
        args.putInt("EXTRA_SCAN_TYPE", 3)
        val cameraFragment = CameraFragment()
        cameraFragment.arguments = args
        // The scanned text is delivered to onResult on this fragment.
        cameraFragment.listener = this.fragment
        val fragmentManager = fragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(cameraFragment, CameraFragment::class.java.name)
        // Unlike commit, this does not throw after state is saved, but the added camera screen may
        // then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }
}
