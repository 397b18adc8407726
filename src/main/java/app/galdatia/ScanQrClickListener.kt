package app.galdatia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.BackStackRecord
import app.scan.CameraFragment

class ScanQrClickListener(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val args = Bundle()
        args.putInt("EXTRA_SCAN_TYPE", 3)
        val cameraFragment = CameraFragment()
        cameraFragment.v0(args)
        // The scanned text is delivered to onResult on this fragment.
        cameraFragment.listener = this.fragment
        val fragmentManager = fragment.I()
        val transaction = BackStackRecord(fragmentManager)
        transaction.doAddOp(0, cameraFragment, CameraFragment::class.java.name, 1)
        transaction.h(true)
    }
}
