/*
 * Converts x to and from a parcel. Id 2 nests a MediaInfo with the caller's flags, ids 3 and 4
 * hold an int and a boolean, ids 5 to 7 hold three doubles, id 8 a long array and id 9 a String
 * from the field a. The reader fills one local per id and passes them in id order to the x
 * constructor, so reordering constructor arguments would require changing the reader too.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public class an implements Parcelable.Creator {
    static void a(x source, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        // Only the nested MediaInfo takes flags; on the read side it is rebuilt through
        // MediaInfo.CREATOR.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, source.a(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, source.b());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, source.c());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 5, source.d());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 6, source.e());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 7, source.f());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 8, source.g(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 9, source.a, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public x[] a(int size) {
        return new x[size];
    }

    public x a(Parcel parcel) {
        int end = zzb.b(parcel);
        MediaInfo field2 = null;
        int field3 = 0;
        boolean field4 = false;
        // The three doubles start at 0.0 and keep that value when their ids are absent. They are
        // set only by ids 5, 6 and 7 and reach the constructor in that order.
        double field5 = 0.0D;
        double field6 = 0.0D;
        double field7 = 0.0D;
        long[] field8 = null;
        String field9 = null;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    field2 = zzb.a(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    field3 = zzb.d(parcel, header);
                    break;
                case 4:
                    // The two-argument zzb.c reads the boolean for id 4.
                    field4 = zzb.c(parcel, header);
                    break;
                case 5:
                    field5 = zzb.j(parcel, header);
                    break;
                case 6:
                    field6 = zzb.j(parcel, header);
                    break;
                case 7:
                    field7 = zzb.j(parcel, header);
                    break;
                case 8:
                    // zzb.r reads the long array for id 8; if id 8 is missing, field8 stays null.
                    field8 = zzb.r(parcel, header);
                    break;
                case 9:
                    field9 = zzb.l(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // An overread past end throws instead of building an x.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new x(field2, field3, field4, field5, field6, field7, field8, field9);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
