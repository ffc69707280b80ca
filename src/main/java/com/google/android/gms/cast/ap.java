/*
 * Parcel creator for MediaTrack. Ids 2 and 3 carry a long and an int, ids 4 to 7 carry four
 * Strings, id 8 an int, and id 9 the String in the field a. The reader collects the values per id
 * and builds a MediaTrack with all eight in id order. MediaInfo's list at id 7 is read through
 * MediaTrack.CREATOR in al.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public class ap implements Parcelable.Creator {
    static void a(MediaTrack track, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        // Id 2 is written from a() as a long and id 3 from b() as an int; the reader matches them
        // with zzb.f and zzb.d.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, track.a());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, track.b());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, track.c(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 5, track.d(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 6, track.e(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 7, track.f(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 8, track.g());
        // Id 9 comes from the public field a, not from a getter.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 9, track.a, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public MediaTrack[] a(int size) {
        return new MediaTrack[size];
    }

    public MediaTrack a(Parcel parcel) {
        int end = zzb.b(parcel);
        long field2 = 0L;
        int field3 = 0;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        // Ids 3 and 8 are both ints defaulting to 0, so a parcel missing either one still
        // constructs a MediaTrack with 0 in that position.
        int field8 = 0;
        String field9 = null;

        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    field2 = zzb.f(parcel, header);
                    break;
                case 3:
                    field3 = zzb.d(parcel, header);
                    break;
                case 4:
                    field4 = zzb.l(parcel, header);
                    break;
                case 5:
                    field5 = zzb.l(parcel, header);
                    break;
                case 6:
                    field6 = zzb.l(parcel, header);
                    break;
                case 7:
                    field7 = zzb.l(parcel, header);
                    break;
                case 8:
                    field8 = zzb.d(parcel, header);
                    break;
                case 9:
                    field9 = zzb.l(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // An overread past end throws rather than returning a MediaTrack.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
