// Stand-in for the app's update server (stubs/), on this machine only: it answers the version
// check and serves the ads archive, a zip holding ads.sqlite, and the banner images that the
// archive's rows link to. Its settings are in stubs/update-server.properties.
package updateserver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class UpdateServer {

	private static final int[] BANNER_COLORS = { 0x2a6fdb, 0xdb7f2a, 0x2adb6f, 0xb02adb };
	private final Properties settings = new Properties();
	private final HttpServer server;
	private final String base;

	private UpdateServer() throws IOException {
		try (InputStream in = UpdateServer.class.getResourceAsStream("/update-server.properties")) {
			settings.load(in);
		}
		int port = Integer.parseInt(settings.getProperty("port"));
		base = "http://127.0.0.1:" + port;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static UpdateServer start() throws IOException {
		return new UpdateServer();
	}

	public void stop() {
		server.stop(0);
	}

	private String setting(String name) {
		return settings.getProperty(name);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.equals("/version.xml")) {
			body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><element><databaseversion>"
					+ setting("databaseversion") + "</databaseversion></element></update>")
					.getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/ads.zip")) {
			body = adsArchive();
		} else if (path.matches("/banner\\d+\\.png")) {
			body = bannerImage(Integer.parseInt(path.replaceAll("\\D", "")));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A zip holding ads.sqlite: the interstitial id, and one banner row per banner image. */
	private byte[] adsArchive() throws IOException {
		File file = File.createTempFile("ads", ".sqlite");
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE googleads (interstial TEXT)");
		db.execSQL("CREATE TABLE myads (appimagelink TEXT, marketlink TEXT, tag TEXT)");
		ContentValues ad = new ContentValues();
		ad.put("interstial", setting("interstitial"));
		db.insert("googleads", null, ad);
		for (int i = 1; i <= Integer.parseInt(setting("banners")); i++) {
			ContentValues row = new ContentValues();
			row.put("appimagelink", base + "/banner" + i + ".png");
			row.put("marketlink", "market://details?id=com.example.banner" + i);
			row.put("tag", setting("tag"));
			db.insert("myads", null, row);
		}
		db.close();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("ads.sqlite"));
			zip.write(Files.readAllBytes(file.toPath()));
			zip.closeEntry();
		}
		SQLiteDatabase.deleteDatabase(file);
		return bytes.toByteArray();
	}

	/** A banner image of one solid colour, a different colour for each banner. */
	private static byte[] bannerImage(int index) throws IOException {
		BufferedImage image = new BufferedImage(64, 20, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, BANNER_COLORS[index % BANNER_COLORS.length]);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}
}
