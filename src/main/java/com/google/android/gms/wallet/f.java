/*
 * Parcelable.Creator for LineItem. The static writer and createFromParcel must handle the same
 * fields in the same order, or every value read after the first mismatch lands in the wrong field.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/* writes a LineItem to a Parcel and reads it back, field for field */
public class f implements Parcelable.Creator {

    static void a(LineItem item, Parcel parcel, int flags) {
        // First the int from item.a(), then four strings, the role int and the currency code.
        parcel.writeInt(item.a());
        parcel.writeString(item.description);
        parcel.writeString(item.quantity);
        parcel.writeString(item.unitPrice);
        parcel.writeString(item.totalPrice);
        parcel.writeInt(item.role);
        parcel.writeString(item.currencyCode);
    }

    @Override
    public LineItem createFromParcel(Parcel parcel) {
        // The reads follow the write order: int, four strings, int, string, passed in that order
        // to the LineItem constructor.
        return new LineItem(parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
    }

    @Override
    public LineItem[] newArray(int size) {
        // The array holds nulls until the framework fills it.
        return new LineItem[size];
    }
}
