/*
 * Writes and reads aa, the largest record here, as a tagged parcel object with ids 2 to 20. The
 * writer draws values from getters and from the public fields a, b, c_3 and d, in an order that
 * doesn't follow getter names. It nests a MediaInfo, a list of x, and objects of types c and ac.
 * The reader seeds one local per id with zero, false or null, and fills each as its header
 * arrives. After the bounds check it passes all nineteen locals to the aa constructor in id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class ao implements Parcelable.Creator {
    static void a(aa status, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
        // Id 2 comes from e(), id 3 from a() and id 4 from j(). Because the mapping from getter to
        // id is irregular, check each id's type against the reader before changing a line here.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 2, status.e(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, status.a());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 4, status.j());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 5, status.d());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 6, status.b());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 7, status.c());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 8, status.f());
        // Id 9 is the field a, read back as a long. Id 15 is the field b, read as a String. Id 16
        // is c_3, read as an int.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 9, status.a);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 10, status.g());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 11, status.h());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 12, status.i(), false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 13, status.k());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 14, status.l());
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 15, status.b, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 16, status.c_3);
        // Id 17 is the list in field d, written with the list writer and read back with x.CREATOR.
        com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 17, status.d, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 18, status.o());
        // Ids 19 and 20 nest objects with the caller's flags. The reader rebuilds them with
        // c.CREATOR and ac.CREATOR, and they stay null when absent.
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 19, status.p(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 20, status.q(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, start);
    }

    public aa[] a(int size) {
        return new aa[size];
    }

    public aa a(Parcel parcel) {
        int end = zzb.b(parcel);
        MediaInfo field2 = null;
        long field3 = 0L;
        int field4 = 0;
        double field5 = 0.0D;
        int field6 = 0;
        int field7 = 0;
        long field8 = 0L;
        long field9 = 0L;
        double field10 = 0.0D;
        boolean field11 = false;
        long[] field12 = null;
        int field13 = 0;
        int field14 = 0;
        String field15 = null;
        int field16 = 0;
        ArrayList field17 = null;
        boolean field18 = false;
        c field19 = null;
        ac field20 = null;

        // Headers may arrive in any order. Each case overwrites only its own local, so a repeated
        // id keeps the last value read.
        while(parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            switch (zzb.a(header)) {
                case 2:
                    field2 = zzb.a(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    field3 = zzb.f(parcel, header);
                    break;
                case 4:
                    field4 = zzb.d(parcel, header);
                    break;
                case 5:
                    field5 = zzb.j(parcel, header);
                    break;
                case 6:
                    field6 = zzb.d(parcel, header);
                    break;
                case 7:
                    field7 = zzb.d(parcel, header);
                    break;
                case 8:
                    field8 = zzb.f(parcel, header);
                    break;
                case 9:
                    field9 = zzb.f(parcel, header);
                    break;
                case 10:
                    field10 = zzb.j(parcel, header);
                    break;
                case 11:
                    // The two-argument zzb.c reads the booleans for ids 11 and 18, while the
                    // three-argument form at id 17 reads a list.
                    field11 = zzb.c(parcel, header);
                    break;
                case 12:
                    field12 = zzb.r(parcel, header);
                    break;
                case 13:
                    field13 = zzb.d(parcel, header);
                    break;
                case 14:
                    field14 = zzb.d(parcel, header);
                    break;
                case 15:
                    field15 = zzb.l(parcel, header);
                    break;
                case 16:
                    field16 = zzb.d(parcel, header);
                    break;
                case 17:
                    field17 = zzb.c(parcel, header, x.CREATOR);
                    break;
                case 18:
                    field18 = zzb.c(parcel, header);
                    break;
                case 19:
                    field19 = zzb.a(parcel, header, c.CREATOR);
                    break;
                case 20:
                    field20 = zzb.a(parcel, header, ac.CREATOR);
                    break;
                default:
                    zzb.b(parcel, header);
            }
        }

        // If the position is not exactly end, the read fails with an exception and no aa is
        // constructed.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new aa(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20);
        }
    }

    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    public Object[] newArray(int size) {
        return this.a(size);
    }
}
