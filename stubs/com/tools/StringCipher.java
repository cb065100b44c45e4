// Stand-in for the app's string cipher (stubs/): it decodes nothing. Each hidden string of the app
// is answered with the address that stubs/update-server.properties gives it, which points at the
// update-server stand-in on this machine.
package com.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StringCipher {

	private final Properties settings = new Properties();

	private StringCipher() {
		try (InputStream in = StringCipher.class.getResourceAsStream("/update-server.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("stubs/update-server.properties not readable", e);
		}
	}

	public static StringCipher create(String key, String salt, byte[] iv) {
		return new StringCipher();
	}

	public String decrypt(String hidden) {
		String address = settings.getProperty(hidden);
		if (address == null) {
			throw new IllegalArgumentException("no address set for " + hidden);
		}
		return address;
	}
}
