package addaccount2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equals and hashCode compare identity.
 */
@Parcelize
class AccountItem(
    val name: String?,
    val detail: String?
) : Parcelable
