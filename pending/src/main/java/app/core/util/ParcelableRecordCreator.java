/*
 * Rebuilds a ParcelableRecord from a length-prefixed parcel object. It reads the header to find
 * where the object ends, reads tagged fields until that point, then checks the end position before
 * building the record.
 */
package app.core.util;

import parcel.ParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord>
{
	@Override // android.os.Parcelable.Creator
	public ParcelableRecord createFromParcel(Parcel parcel)
	{
		NestedParcelable nestedParcelable;
		int end = ParcelReader.validateObjectHeader(parcel);
		// Any field id absent from the parcel leaves its default of null or 0 in the record.
		String firstString = null;
		long longValue = 0;
		String secondString = null;
		nestedParcelable = null;
		// Each field header carries its field id in the low 16 bits
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch ((char) header) {
				case 2:
					firstString = ParcelReader.readString(parcel, header);
					break;
				case 3:
					nestedParcelable = ParcelReader.readParcelable(parcel, header, NestedParcelable.CREATOR);
					break;
				case 4:
					secondString = ParcelReader.readString(parcel, header);
					break;
				case 5:
					longValue = ParcelReader.readLong(parcel, header);
					break;
				default:
					// Skipping an unknown id's payload keeps later field headers aligned, so extra
					// fields do not derail parsing.
					ParcelReader.skipUnknownField(parcel, header);
					break;
			}
		}
		ParcelReader.finishObjectHeader(parcel, end);
		// Arguments follow field ids 2, 3, 4, 5, not the declaration order of the locals.
		return new ParcelableRecord(firstString, nestedParcelable, secondString, longValue);
	}

	@Override // android.os.Parcelable.Creator
	public ParcelableRecord[] newArray(int i) {
		return new ParcelableRecord[i];
	}
}
