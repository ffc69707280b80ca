/*
 * Serializes MediaInfo into a tagged parcel object and back. The writer takes ids 2 to 11 from
 * getters and from the public field a, nests v and ab objects with the caller's flags, and writes
 * three lists. The reader walks the headers, reads each id with the matching typed call or
 * creator, and passes all ten values in id order to the MediaInfo constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class al implements Parcelable.Creator {
    static void a(MediaInfo info, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, info.a(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, info.b());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, info.c(), false);
        // Nested parcelables (ids 5 and 8) receive the flags given to writeToParcel; the string,
        // int, long and list writes do not take them.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 5, info.d(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 6, info.e());
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 7, info.f(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 8, info.g(), flags, false);
        // Id 9 comes from the public field a rather than a getter, and the reader stores it as a
        // String in field9.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 9, info.a, false);
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 10, info.h(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 11, info.i(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public MediaInfo[] a(int size) {
        return new MediaInfo[size];
    }

    public MediaInfo a(Parcel parcel) {
        int end = zzb.b(parcel);
        String field2 = null;
        int field3 = 0;
        String field4 = null;
        v field5 = null;
        long field6 = 0L;
        ArrayList field7 = null;
        ab field8 = null;
        String field9 = null;
        ArrayList field10 = null;
        ArrayList field11 = null;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    field2 = zzb.l(parcel, header);
                    break;
                case 3:
                    field3 = zzb.d(parcel, header);
                    break;
                case 4:
                    field4 = zzb.l(parcel, header);
                    break;
                case 5:
                    field5 = zzb.a(parcel, header, v.CREATOR);
                    break;
                case 6:
                    // Id 6 is the only long in MediaInfo and is read with zzb.f, the same reader
                    // the other creators here use for long ids.
                    field6 = zzb.f(parcel, header);
                    break;
                case 7:
                    field7 = zzb.c(parcel, header, MediaTrack.CREATOR);
                    break;
                case 8:
                    field8 = zzb.a(parcel, header, ab.CREATOR);
                    break;
                case 9:
                    field9 = zzb.l(parcel, header);
                    break;
                case 10:
                    // b_2 and a_2 here resolve to classes in this cast package, not to the
                    // safeparcel b_2 writer, which this file always names with its full package.
                    field10 = zzb.c(parcel, header, b_2.CREATOR);
                    break;
                case 11:
                    field11 = zzb.c(parcel, header, a_2.CREATOR);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // If the end is not reached exactly, the whole read fails and no partial MediaInfo is
        // returned.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new MediaInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
