/*
 * Parcel creator for v. It writes a list under id 2, a Bundle taken from the field a under id 3
 * and an int under id 4, and reads them back into the three-argument v constructor.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class am implements Parcelable.Creator {
    static void a(v source, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        // Getter names don't follow id order here: id 2 comes from d() and id 4 from a(). A new
        // field must therefore be matched to the reader by id, not by getter name.
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 2, source.d(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, source.a, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, source.a());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public v[] a(int size) {
        return new v[size];
    }

    public v a(Parcel parcel) {
        int end = zzb.b(parcel);
        ArrayList field2 = null;
        Bundle field3 = null;
        int field4 = 0;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    // List elements are rebuilt with the CREATOR from
                    // com.google.android.gms.common.a.a_2, the same creator that CastDevice's id 8
                    // uses in ah.
                    field2 = zzb.c(parcel, header, com.google.android.gms.common.a.a_2.CREATOR);
                    break;
                case 3:
                    // zzb.n reads the Bundle for id 3; if the parcel has no id 3, field3 stays
                    // null.
                    field3 = zzb.n(parcel, header);
                    break;
                case 4:
                    field4 = zzb.d(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // An overrun past end throws rather than returning a v.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new v(field2, field3, field4);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
