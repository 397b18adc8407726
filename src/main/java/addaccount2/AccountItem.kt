/*
 * Account row data, a name and a detail that may each be null, written to and read from a Parcel.
 */
package addaccount2

import android.os.Parcelable
import android.os.Parcel

class AccountItem(
    val name: String?,
    val detail: String?
) : Parcelable {
    // Written by hand: the build has no parcelize plugin.
    override fun describeContents(): Int = 0

    /**
     * Writes name then detail, and createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(detail)
    }

    companion object CREATOR : Parcelable.Creator<AccountItem> {
        override fun createFromParcel(source: Parcel): AccountItem = AccountItem(source.readString(), source.readString())
        override fun newArray(size: Int): Array<AccountItem?> = arrayOfNulls(size)
    }
}
