package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/* writes a LineItem to a Parcel and reads it back, field for field */
public class f implements Parcelable.Creator {

    static void a(LineItem item, Parcel parcel, int flags) {
        parcel.writeInt(item.a());
        parcel.writeString(item.a);
        parcel.writeString(item.b);
        parcel.writeString(item.c);
        parcel.writeString(item.d);
        parcel.writeInt(item.e);
        parcel.writeString(item.f_3);
    }

    @Override
    public LineItem createFromParcel(Parcel parcel) {
        return new LineItem(parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
    }

    @Override
    public LineItem[] newArray(int size) {
        return new LineItem[size];
    }
}
