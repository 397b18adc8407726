package autofill2

import android.os.Parcel
import android.os.Parcelable

/** Handed to the TOTP copy screen: the uuid of the login whose code is copied. */
data class TotpCopyData(val accountUuid: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountUuid)
    }

    companion object CREATOR : Parcelable.Creator<TotpCopyData> {
        override fun createFromParcel(source: Parcel) = TotpCopyData(source.readString().orEmpty())
        override fun newArray(size: Int) = arrayOfNulls<TotpCopyData>(size)
    }
}
