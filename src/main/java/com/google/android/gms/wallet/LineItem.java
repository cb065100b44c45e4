package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class LineItem implements SafeParcelable {
    public static final Parcelable.Creator CREATOR;
    private final int g;
    String a;
    String f_3;
    String d;
    int e;
    String b;
    String c;
    
    static {
        CREATOR = new f();
    }
    
    /**
     * Starts with g at 1 and e at 0; string fields stay null until assigned.
     */
    LineItem() {
        super();
        this.g = 1;
        this.e = 0;
    }
    
    /**
     * Argument order differs from field order: f_3 comes last, after e.
     */
    LineItem(final int g, final String a, final String b, final String c, final String d, final int e, final String f_3) {
        super();
        this.g = g;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f_3 = f_3;
    }
    
    /**
     * Returning 0 tells Parcelable that no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }
    
    public int a() {
        return this.g;
    }
    
    public void writeToParcel(final Parcel parcel, final int n) {
        f.a(this, parcel, n);
    }
}
