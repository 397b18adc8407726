package signin.parcel;

import C6.b_2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.l(parcel);
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        Uri uri = null;
        String text5 = null;
        String text6 = null;
        ArrayList scopes = null;
        String text7 = null;
        String text8 = null;
        long longValue = 0L;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    version = b_2.h(parcel, header);
                    continue;
                case '\u0002':
                    text1 = b_2.c(parcel, header);
                    continue;
                case '\u0003':
                    text2 = b_2.c(parcel, header);
                    continue;
                case '\u0004':
                    text3 = b_2.c(parcel, header);
                    continue;
                case '\u0005':
                    text4 = b_2.c(parcel, header);
                    continue;
                case '\u0006':
                    uri = b_2.b(parcel, header, Uri.CREATOR);
                    continue;
                case '\u0007':
                    text5 = b_2.c(parcel, header);
                    continue;
                case '\b':
                    longValue = b_2.i(parcel, header);
                    continue;
                case '\t':
                    text6 = b_2.c(parcel, header);
                    continue;
                case '\n':
                    {
                        Parcelable.Creator<Scope> creator = Scope.CREATOR;
                        int size = b_2.j(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            scopes = null;
                            continue;
                        }
                        scopes = parcel.createTypedArrayList(creator);
                        parcel.setDataPosition(dataPosition + size);
                        continue;
                    }
                case '\u000b':
                    text7 = b_2.c(parcel, header);
                    continue;
                case '\f':
                    text8 = b_2.c(parcel, header);
                    continue;
                default:
                    b_2.k(parcel, header);
                    continue;
            }
        }
        b_2.e(parcel, end);
        return new GoogleSignInAccount(version, text1, text2, text3, text4, uri, text5, longValue, text6, scopes, text7, text8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
