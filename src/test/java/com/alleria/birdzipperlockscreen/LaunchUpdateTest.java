/*
 * Robolectric tests of start-up and the ad update. Some tests run a local UpdateServer, some take
 * the network away, and one starts no server at all. They then check the stored version, the
 * interstitial id, the leftover files and the banner on the settings screen. nextScreen and the
 * wait loops pump the main looper while background tasks run.
 */
package com.alleria.birdzipperlockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.banner.ads.SimpleImageBanner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

/** Launch, update, offline start, and the ad configuration that the settings load. */
@RunWith(RobolectricTestRunner.class)
public class LaunchUpdateTest {

	Application app;
	SharedPreferences versions;
	UpdateServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The preferences that hold the stored "oldversion".
		versions = app.getSharedPreferences(ImageUtils.versionKey, Context.MODE_PRIVATE);
		ImageUtils.bannerTag = "0";
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/** The screen that the app asks for next, once its tasks have run. */
	Intent nextScreen() throws InterruptedException {
		// Polls for up to 1500 rounds of 20 ms, about 30 seconds, running main-looper work each
		// round.
		for (int i = 0; i < 1500; i++) {
			shadowOf(getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	@Test
	public void theStartRunsTheUpdateAndReachesTheSettingsWithTheBanner() throws Exception {
		server = UpdateServer.start();

		Activity settings = Start.run();

		assertTrue(settings instanceof Act_Settings_Main);
		// A finished update stores the version that the server reported.
		assertEquals("1.1", versions.getString("oldversion", null));
		assertEquals("stub-interstitial", ImageUtils.interstitialAdId);
		File storage = Environment.getExternalStorageDirectory();
		// After an update, neither the downloaded archive nor the extracted database is left in
		// external storage.
		assertFalse(new File(storage, "ads.zip").exists());
		assertFalse(new File(storage, "ads/ads.sqlite").exists());
		SimpleImageBanner banner = settings.findViewById(R.id.sib_simple_usage);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Waits up to 500 rounds of 20 ms, about 10 seconds, for the first background download to
		// be posted.
		for (int i = 0; i < 500 && banner.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertNotNull(banner.getDrawable());
		banner.performClick();
		assertEquals("market://details?id=com.example.banner1",
				shadowOf(app).getNextStartedActivity().getDataString());
		// Advancing the clock by the 3000 ms scroll delay moves the banner to the second item, so
		// its click opens the second market link.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		banner.performClick();
		assertEquals("market://details?id=com.example.banner2",
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void aSecondLaunchFindsTheVersionsEqualAndOpensTheSettingsAtOnce() throws Exception {
		server = UpdateServer.start();
		Start.launch();

		// With the server's version already stored by the first launch, MainActivity goes straight
		// to the settings.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(Act_Settings_Main.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void offlineTheAppOpensTheSettingsWithTheShippedDatabaseAndTheUpdateOnlyToasts() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Robolectric.buildActivity(MainActivity.class).setup();

		// Offline, the version falls back to "0.0".
		assertEquals("0.0", versions.getString("oldversion", null));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Act_Settings_Main.class.getName(), next.getComponent().getClassName());
		Activity settings = Robolectric.buildActivity(Act_Settings_Main.class, next).setup().get();
		// The database created on first open has no banner rows, so the banner stays hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.sib_simple_usage).getVisibility());

		Robolectric.buildActivity(UpdateActivity.class).setup();
		assertEquals("Internet Connection Error please restart app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anArchiveThatIsNoZipKeepsTheDatabaseAndTheOldVersion() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		MainActivity.newVersion = "1.1";
		// Bytes that are not a zip make the extraction throw before the database is replaced.
		Files.write(new File(update.zipPath).toPath(), "not a zip".getBytes());

		update.startUnzip();

		Intent next = nextScreen();
		// The failed update stores no version at all.
		assertNull(versions.getString("oldversion", null));
		Robolectric.buildActivity(Act_Settings_Main.class, next).setup();
		// The interstitial id stays the empty string from the row that onCreate inserts.
		assertEquals("", ImageUtils.interstitialAdId);
	}

	@Test
	public void aServerThatDoesNotAnswerLeavesTheUpdateScreenWithoutACrash() throws Exception {
		// No UpdateServer is started in this test, so the update request gets no answer.
		Activity update = Start.follow(Robolectric.buildActivity(MainActivity.class).setup().get(),
				UpdateActivity.class);
		assertTrue(update instanceof UpdateActivity);

		for (int i = 0; i < 1500 && ((UpdateActivity) update).progressDialog.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}

		// The failed read is logged under its tag; the dialog closes and the screen stays open on
		// the old version.
		assertEquals("Read Schedule List Failed...", ShadowLog.getLogsForTag("Read Schedule List:-").get(0).msg);
		assertFalse(((UpdateActivity) update).progressDialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("0.0", versions.getString("oldversion", null));
		assertFalse(update.isFinishing());
	}
}
