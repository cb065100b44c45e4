/*
 * Robolectric test that writes a LineItem into a Parcel, rewinds it, rebuilds the item through
 * CREATOR and checks that each constructor argument comes back unchanged.
 */
package com.google.android.gms.wallet;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A LineItem written to a Parcel reads back with every field. */
@RunWith(RobolectricTestRunner.class)
public class LineItemTest {

	@Test
	public void aLineItemRoundTripsThroughAParcel() {
		LineItem item = new LineItem(3, "Coffee", "2", "1.50", "3.00", 1, "EUR");
		Parcel parcel = Parcel.obtain();
		item.writeToParcel(parcel, 0);
		// Writing leaves the position at the end of the data, so it is reset to 0 before reading.
		parcel.setDataPosition(0);

		LineItem read = (LineItem) LineItem.CREATOR.createFromParcel(parcel);

		// The first constructor argument, 3, is read back through a().
		assertEquals(3, read.a());
		assertEquals("Coffee", read.description);
		assertEquals("2", read.quantity);
		assertEquals("1.50", read.unitPrice);
		assertEquals("3.00", read.totalPrice);
		assertEquals(1, read.role);
		assertEquals("EUR", read.currencyCode);
	}
}
