/*
 * Two static helpers: one reports whether an EditText has a nonzero input type, the other resolves
 * a host name through InetAddress.
 */
package app.input

import android.widget.EditText
import java.net.InetAddress
import java.net.UnknownHostException

object InputHelper {
    @JvmStatic
    fun hasInputType(editText: EditText): Boolean {
        return editText.inputType != 0
    }

    @Throws(UnknownHostException::class)
    fun resolveHost(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
