package app.twofa

import R6.L_2
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.model.UserTwofa

/**
 * Long-click listener for a 2FA code view.
 * Long-pressing a 2FA entry reveals its raw secret in a dialog.
 */
class TwofaLongClickListener(
    private val owner: TwofaInfoFragment,
    private val details: UserTwofa
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Only allow reveal when the user has enough rights
        val hasAccess = owner.userTwofaDetailsViewModel.canDeleteLiveData.d()
        // d() can be null; comparing with true counts null as lacking rights.
        val canReveal = hasAccess == true

        if (canReveal) {
            val dialog = t3.e_2(owner.r0())
            L_2.a(dialog, R.layout.dialog_parent)
            val window = dialog.getWindow()
            // A transparent window lets only the inflated layout's own shape show.
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            val customView = L_2.e(dialog)
            val secretView = customView.findViewById<TextView>(R.id.revealed_2fa_secret)
            secretView.text = details.authToken
            dialog.show()
        } else {
            val t = Toast.makeText(
                owner.r0(),
                R.string.not_enough_rights_for_revealing_2fa,
                Toast.LENGTH_LONG
            )
            t.show()
        }

        // Always consumes the long press, so no normal click follows in either branch.
        return true
    }
}
