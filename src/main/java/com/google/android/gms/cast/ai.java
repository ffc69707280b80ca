/*
 * Holds one int connection type for join options, with equality and a hash based only on that int
 * and a readable toString; it serializes through aj, whose CREATOR rebuilds it.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class ai extends com.google.android.gms.common.internal.safeparcel.a_2 {
    public static final Parcelable.Creator<ai> CREATOR = new aj();
    private int a;

    /**
     * The no-arg form sets type 0, which toString shows as joinOptions(connectionType=STRONG).
     */
    public ai() {
        this(0);
    }

    ai(int connectionType) {
        this.a = connectionType;
    }

    public int a() {
        return this.a;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ai)) {
            return false;
        } else {
            ai that = (ai)other;
            return this.a != that.a?false:true;
        }
    }

    public int hashCode() {
        return com.google.android.gms.common.internal.c.a(new Object[]{Integer.valueOf(this.a)});
    }

    public String toString() {
        String typeName;
        // Case 1 shares the default branch, so 1 and any value other than 0 and 2 print UNKNOWN.
        // For example, 5 gives joinOptions(connectionType=UNKNOWN).
        switch(this.a) {
            case 0:
                typeName = "STRONG";
                break;
            case 1:
            default:
                typeName = "UNKNOWN";
                break;
            case 2:
                typeName = "INVISIBLE";
        }

        return String.format("joinOptions(connectionType=%s)", new Object[]{typeName});
    }

    public void writeToParcel(Parcel parcel, int flags) {
        aj.a(this, parcel, flags);
    }
}
