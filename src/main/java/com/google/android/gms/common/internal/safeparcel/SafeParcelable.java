/*
 * Marker interface: a Parcelable that declares no members of its own.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
