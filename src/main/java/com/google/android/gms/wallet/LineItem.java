/*
 * Holds one parcelable record with text fields for description, quantity, unit price, total price
 * and currency code, an integer role and a final version code. Only versionCode is final; the
 * others are package-visible, so same-package code can set them after the no-argument constructor.
 * Writing to a parcel is delegated to another class.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class LineItem implements SafeParcelable {
    /**
     * Android reads this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR;
    private final int versionCode;
    String description;
    String currencyCode;
    String totalPrice;
    int role;
    String quantity;
    String unitPrice;
    
    static {
        CREATOR = new f();
    }
    
    /**
     * Starts with versionCode at 1 and role at 0; string fields stay null until assigned.
     */
    LineItem() {
        super();
        this.versionCode = 1;
        this.role = 0;
    }
    
    /**
     * Argument order differs from field order: currencyCode comes last, after role.
     */
    LineItem(final int versionCode, final String description, final String quantity, final String unitPrice,
            final String totalPrice, final int role, final String currencyCode) {
        super();
        this.versionCode = versionCode;
        this.description = description;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.role = role;
        this.currencyCode = currencyCode;
    }
    
    /**
     * Zero reports that the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
    public int a() {
        return this.versionCode;
    }
    
    public void writeToParcel(final Parcel parcel, final int n) {
        f.a(this, parcel, n);
    }
}
