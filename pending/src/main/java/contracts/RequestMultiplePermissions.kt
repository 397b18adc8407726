/*
 * Builds the permission request intent from an array of permission names (a), answers at once when
 * every permission is already held (b), and turns the returned intent into a map of permission to
 * granted (c). The array is sent under the same extra key that c reads back.
 */
package contracts

import androidx.core.content.ContextCompat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Contract that asks the user for a list of permissions and reports, per permission,
 * whether it was granted.
 */
class b_2 :
    a_2<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun a(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    /**
     * Returns null when any permission is still missing, so no immediate result is given.
     */
    override fun b(
        context: Context,
        input: Array<String>
    ): a_2.a_3<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            // An empty request is answered at once with an empty map.
            return a_2.a_3(emptyMap())
        }
        input.forEach { permission ->
            val isGranted = ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
            if (!isGranted) {
                return null
            }
        }
        // Reached only after every permission passed the check, so each one maps to true.
        return a_2.a_3(input.associateWith { true })
    }

    override fun c(
        intent: Intent?,
        resultCode: Int
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A cancelled result or one without data yields an empty map rather than an error.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // Pairs names with results by position. zip stops at the shorter side, so 3 names and 2
        // results give 2 entries.
        return permissions
            .asList()
            .zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
            .toMap()
    }
}
