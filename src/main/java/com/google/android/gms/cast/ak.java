/*
 * Parcel writer and reader for u, which holds a boolean from a() under id 2 and a String from b()
 * under id 3. The reader rebuilds u from whichever of these ids are present.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public class ak implements Parcelable.Creator {
    static void a(u source, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, source.a());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, source.b(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public u[] a(int size) {
        return new u[size];
    }

    public u a(Parcel parcel) {
        int end = zzb.b(parcel);
        // Missing ids leave false and null, which reach the u constructor unchanged.
        boolean field2 = false;
        String field3 = null;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    // The two-argument zzb.c reads a boolean. The three-argument overload that
                    // takes a CREATOR, used elsewhere here, reads a list instead, so the argument
                    // count decides the type.
                    field2 = zzb.c(parcel, header);
                    break;
                case 3:
                    field3 = zzb.l(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // An overrun past end throws instead of returning a u built from the wrong bytes.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new u(field2, field3);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
