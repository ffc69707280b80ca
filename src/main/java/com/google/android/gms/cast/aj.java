/*
 * Writes and reads the ai join options as a tagged parcel object whose only field, id 2, is the
 * connection type int.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public class aj implements Parcelable.Creator {
    static void a(ai options, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, options.a());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public ai[] a(int size) {
        return new ai[size];
    }

    public ai a(Parcel parcel) {
        int end = zzb.b(parcel);
        // When id 2 is absent, 0 is kept, which matches the default set by ai's no-arg
        // constructor.
        int connectionType = 0;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    connectionType = zzb.d(parcel, header);
                    break;
                default:
                    // Any other id is skipped, so a parcel carrying extra fields still decodes to
                    // the connection type alone.
                    zzb.b(parcel, header);
            }
        }

        // Any position other than end after the loop counts as an overread and is rejected with an
        // exception instead of returning an ai.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new ai(connectionType);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
