/*
 * Robolectric tests that drive the Glide utilities only through the calls a caller makes, checking
 * results with plain JUnit asserts. They cover a byte-buffer pool's size and capacity, a
 * size-limited cache with an eviction hook, map equality of class-pair keys, a stream wrapper that
 * keeps read errors, and a signature that must feed nothing into a digest.
 */
package com.bumptech.glide.h;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.d.d.a.v;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Glide utilities as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class GlideUtilTest {

	@Test
	public void theByteArrayPoolHandsOut64KbBuffersAndKeepsUpTo32() {
		ByteArrayPool pool = ByteArrayPool.a();
		List<byte[]> taken = new ArrayList<>();
		// Forty takes exceed the 32 buffers the pool is expected to keep, so eight of the returns
		// below must be refused.
		for (int i = 0; i < 40; i++) {
			taken.add(pool.b());
		}
		assertEquals(64 * 1024, taken.get(0).length);
		// A 1 KB buffer, which is not the 64 KB size handed out, is expected to be refused.
		assertFalse(pool.a(new byte[1024]));

		int kept = 0;
		for (byte[] buffer : taken) {
			kept += pool.a(buffer) ? 1 : 0;
		}

		assertEquals(32, kept);
		// The next take is expected to return the first buffer handed back, not a new array.
		assertSame(taken.get(0), pool.b());
	}

	@Test
	public void theCacheEvictsTheLeastRecentlyUsedAndNeverStoresAnItemAsLargeAsItsLimit() {
		List<Object> evicted = new ArrayList<>();
		// The override logs each key passed to a(key, item), so evicted lists those keys in call
		// order.
		d cache = new d(3) {
			@Override
			protected void a(Object key, Object item) {
				evicted.add(key);
			}
		};
		cache.b("a", 1);
		cache.b("b", 2);
		cache.b("c", 3);
		// Reading "a" before the fourth put is what makes "b", not "a", the single key expected to
		// be dropped at limit 3.
		cache.b("a");

		cache.b("d", 4);

		assertEquals(List.of("b"), evicted);
		assertNull(cache.b("b"));
		assertEquals(1, cache.b("a"));
		assertEquals(1, cache.c("a"));

		// With a limit of 1, putting "x" is expected to return null and leave nothing stored.
		d small = new d(1);
		assertNull(small.b("x", 1));
		assertNull(small.b("x"));
	}

	@Test
	public void multiClassKeysOfTheSameTwoClassesAreOneMapKey() {
		Map<MultiClassKey, String> map = new HashMap<>();
		map.put(new MultiClassKey(String.class, Integer.class), "found");

		assertEquals("found", map.get(new MultiClassKey(String.class, Integer.class)));
		// Swapping the two classes is expected to give an unequal key, so argument order matters.
		assertNull(map.get(new MultiClassKey(Integer.class, String.class)));
	}

	@Test
	public void theCatchingStreamKeepsAReadErrorInsteadOfThrowing() throws IOException {
		IOException failure = new IOException("broken");
		InputStream broken = new InputStream() {
			@Override
			public int read() throws IOException {
				throw failure;
			}
		};
		b good = b.a(new v(new ByteArrayInputStream(new byte[] { 7, 8 })));
		byte[] read = new byte[2];
		// good wraps two bytes; one read into a two-byte array is expected to return 2 with no
		// stored error.
		assertEquals(2, good.read(read));
		assertArrayEquals(new byte[] { 7, 8 }, read);
		assertNull(good.b());
		good.c();

		b failing = b.a(new v(broken));

		// After good.c(), the next b.a call is expected to return the very same object.
		assertSame(good, failing);
		// A read whose wrapped stream throws is expected to give -1, with the same IOException
		// then returned by b().
		assertEquals(-1, failing.read());
		assertSame(failure, failing.b());
	}

	@Test
	public void theEmptySignatureIsOneInstanceThatAddsNothingToADigest() throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// empty is the SHA-256 of no input; if digest still matches it afterwards, the call added
		// no bytes.
		byte[] empty = MessageDigest.getInstance("SHA-256").digest();

		com.bumptech.glide.g.a.a().a(digest);

		assertSame(com.bumptech.glide.g.a.a(), com.bumptech.glide.g.a.a());
		assertArrayEquals(empty, digest.digest());
	}
}
