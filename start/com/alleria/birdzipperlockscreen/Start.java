package com.alleria.birdzipperlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import updateserver.UpdateServer;

/**
 * Starts the app under Robolectric, the Android host here: with the update-server stand-in
 * running, MainActivity is launched in the App application, and every screen that the app opens
 * is started in turn. The host's part and no more: LockerService's binder goes to the connection
 * that App registered, and each startActivity of the app is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static final long TIMEOUT_MILLIS = 60000;

	/** Creates LockerService and hands its binder to the connection that App registered. */
	public static ServiceController<LockerService> bindLockerService() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(Looper.getMainLooper()).idle();
		ServiceController<LockerService> service = Robolectric.buildService(LockerService.class).create();
		IBinder binder = service.get().onBind(new Intent(app, LockerService.class));
		for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
			connection.onServiceConnected(new ComponentName(app, LockerService.class), binder);
		}
		return service;
	}

	/** What the start command runs, with the update server up: the app from its launch to the settings. */
	public static Activity run() throws Exception {
		bindLockerService();
		System.out.println("Screen: MainActivity");
		return launch();
	}

	/** Launches MainActivity and follows the app until it shows the settings. */
	public static Activity launch() throws Exception {
		return follow(Robolectric.buildActivity(MainActivity.class).setup().get(), Act_Settings_Main.class);
	}

	/**
	 * Lets the app's tasks run and starts each screen that it asks for, until the screen of the
	 * given class shows or the time runs out; returns the last screen started.
	 */
	public static Activity follow(Activity screen, Class<?> until) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!until.isInstance(screen) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				Thread.sleep(20);
			} else if (next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName(), true,
						Start.class.getClassLoader()).asSubclass(Activity.class);
				System.out.println("Screen: " + type.getSimpleName());
				screen = Robolectric.buildActivity(type, next).setup().get();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The texts that a screen shows, in layout order. */
	public static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	@Test
	public void start() throws Exception {
		UpdateServer server = UpdateServer.start();
		try {
			Activity screen = run();
			System.out.println("Reached " + screen.getClass().getSimpleName() + ", which shows:");
			System.out.print(texts(screen.getWindow().getDecorView()));
		} finally {
			server.stop();
		}
	}
}
