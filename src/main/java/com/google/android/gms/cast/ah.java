/*
 * Converts CastDevice objects to and from a Parcel as a tagged-field object. The static writer
 * emits each property under a numeric id from 2 to 11. The reader loops over the headers,
 * dispatches on each id to fill a local variable, and finally passes all ten locals to the
 * CastDevice constructor in id order. Field ids and value types must stay paired between writer
 * and reader, or a value lands in the wrong constructor argument. createFromParcel and newArray
 * are the Parcelable.Creator entry points and only delegate to the typed a overloads.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class ah implements Parcelable.Creator {
    /**
     * The position returned by the first call is handed to the final call, so every field must be
     * written between those two lines. Id 3 is read from the public field a rather than a getter.
     * Id 8 uses the c variant, which writes a list; the reader's id 8 matches it with a list read
     * using the a_2 creator.
     */
    static void a(CastDevice device, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, device.a(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, device.a, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, device.b(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 5, device.c(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 6, device.d(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 7, device.f());
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 8, device.g(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 9, device.h());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 10, device.i());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 11, device.e(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public CastDevice[] a(int size) {
        return new CastDevice[size];
    }

    public CastDevice a(Parcel parcel) {
        // end is the limit of this object's data: the loop stops there, and the check after the
        // loop rejects any position that moved past it.
        int end = zzb.b(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        ArrayList field8 = null;
        String field11 = null;
        int field7 = 0;
        int field9 = 0;
        // Absent ids keep these defaults. Id 10 alone starts at -1 instead of 0, so a parcel
        // without id 10 gives the constructor -1 there, while missing ids 7 and 9 give 0.
        int field10 = -1;

        // Read fields by id until the end of the object; unknown ids are skipped.
        while(parcel.dataPosition() < end) {
            // Each header carries the field id, which zzb.a(header) takes out. The header is then
            // passed to the typed read so that read can consume that field's data.
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    field2 = zzb.l(parcel, header);
                    break;
                case 3:
                    field3 = zzb.l(parcel, header);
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
                    field7 = zzb.d(parcel, header);
                    break;
                case 8:
                    field8 = zzb.c(parcel, header, com.google.android.gms.common.a.a_2.CREATOR);
                    break;
                case 9:
                    field9 = zzb.d(parcel, header);
                    break;
                case 10:
                    field10 = zzb.d(parcel, header);
                    break;
                case 11:
                    field11 = zzb.l(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // If the position is not exactly end after the loop, a read overran the object's bounds.
        // In that case an exception is thrown instead of building a device from misaligned data.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new CastDevice(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
