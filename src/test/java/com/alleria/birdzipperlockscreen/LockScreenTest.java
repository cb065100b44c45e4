/*
 * Robolectric tests of the lock screen as the running app shows it. They bind LockerService and
 * then drive the lock with screen-off, phone-state and boot broadcasts, zipper drags and PIN pad
 * clicks. shown() runs the main looper and then reports whether the lock view is attached to a
 * window, and every assertion about visibility goes through it.
 */
package com.alleria.birdzipperlockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The lock screen in the running app, the calls, the boot and the notification. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	Application app;
	SharedPreferences prefs;
	ServiceController<LockerService> service;
	LockScreenView lock;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Clears static confirm state that an earlier test may have left set.
		ImageUtils.awaitingConfirm = false;
	}

	/** The app as Android runs it: App bound to LockerService, which holds the lock view. */
	void startService() {
		service = Start.bindLockerService();
		lock = (LockScreenView) LockScreenView.secondPart.getRootView();
	}

	void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(getMainLooper()).idle();
	}

	boolean shown() {
		// Runs pending main-looper work first, so show and hide requests have taken effect.
		shadowOf(getMainLooper()).idle();
		return lock.isAttachedToWindow();
	}

	/**
	 * Presses at fromY and moves straight down in steps of a tenth of the distance; drag(1, 200)
	 * moves in steps of 19.9.
	 */
	void drag(float fromY, float toY) {
		View zipper = lock.findViewById(R.id.Myimage);
		float x = zipper.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (float y = fromY; y <= toY; y += (toY - fromY) / 10) {
			zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		shadowOf(getMainLooper()).idle();
	}

	void unzip() {
		View zipper = lock.findViewById(R.id.Myimage);
		// Drags from one pixel below the top to one pixel above the bottom of the zipper.
		drag(1, zipper.getHeight() - 1);
	}

	void type(String digits) {
		for (char digit : digits.toCharArray()) {
			// Finds each button by the resource name "btn" followed by the digit.
			lock.findViewById(app.getResources().getIdentifier("btn" + digit, "id", app.getPackageName()))
					.performClick();
		}
	}

	/** With PIN 2580 on: screen off, then the zipper dragged open onto the PIN pad. */
	void openPinPad() {
		prefs.edit().putBoolean("setPasscode_Enable", true).putString("userpinnns", "2580").commit();
		startService();
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		unzip();
	}

	String prompt() {
		return ((TextView) lock.findViewById(R.id.enterpassword)).getText().toString();
	}

	@Test
	public void screenOffShowsLockWithWallpaperTimeAndDateInTheirColours() {
		prefs.edit().putInt("mywallpaper", R.drawable.bgback3).commit();
		ClockPrefs.setClockColor(app, 0xFF112233);
		ClockPrefs.setDateColor(app, 0xFF445566);
		startService();
		// A running service alone shows nothing until the screen goes off.
		assertFalse(shown());

		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));

		assertTrue(shown());
		TextView time = lock.findViewById(R.id.txt_time);
		TextView date = lock.findViewById(R.id.txt_date);
		// The time is shown as two digits, a colon and two digits.
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(0xFF112233, time.getCurrentTextColor());
		assertEquals(0xFF445566, date.getCurrentTextColor());
		assertEquals(R.drawable.bgback3,
				shadowOf(lock.findViewById(R.id.mainbg).getBackground()).getCreatedFromResId());
		assertNotNull(((ImageView) LockScreenView.secondPart.findViewById(R.id.zipImageView)).getDrawable());
	}

	@Test
	public void lockOffScreenOffShowsNothing() {
		prefs.edit().putString("enable", "disable").commit();
		startService();
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertFalse(shown());
	}

	@Test
	public void draggingTheZipperDownUnlocks() {
		startService();
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// A drag over only part of the zipper leaves the lock shown.
		drag(1, 200);
		assertTrue(shown());
		unzip();
		assertFalse(shown());
	}

	@Test
	public void withPasscodeTheZipperOpensThePinPadAndTheRightPinUnlocks() {
		openPinPad();
		assertTrue(shown());
		// With a passcode, the zipper part is hidden and the PIN pad is shown instead.
		assertEquals(View.GONE, LockScreenView.secondPart.getVisibility());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.rel_passcode).getVisibility());

		type("2580");

		assertFalse(shown());
	}

	@Test
	public void aWrongPinShakesVibratesAndHoldsThePadForTwoSeconds() throws Exception {
		openPinPad();

		type("1111");

		assertNotNull(lock.findViewById(R.id.passcodeanim).getAnimation());
		assertTrue(shown());
		// A wrong PIN vibrates for 500 ms.
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		type("2");
		// A digit typed while the pad is blocked is not recorded.
		assertEquals("", lock.enteredPin);
		// Waits up to 200 rounds of 50 ms, about 10 seconds, for the block to end.
		for (int i = 0; i < 200 && lock.pinPadBlocked; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		type("2580");
		assertFalse(shown());
	}

	@Test
	public void deleteClearsTheDigitsTyped() {
		openPinPad();
		type("25");
		// Delete clears the digits typed so far, so the full PIN typed afterwards unlocks.
		lock.findViewById(R.id.btn_delet).performClick();
		type("2580");
		assertFalse(shown());
	}

	@Test
	public void aNewPasscodeIsStoredOnlyWhenConfirmed() {
		prefs.edit().putBoolean("setPasscode_Enable", true).putBoolean("ChangePasscode", true).commit();
		startService();
		App.showLock();
		shadowOf(getMainLooper()).idle();
		// The prompt strings are compared exactly as the layout and code spell them.
		assertEquals("Choose Passode", prompt());

		type("1111");
		assertEquals("Conform Passode", prompt());
		// A confirmation that does not match returns to the choose step, with a toast and nothing
		// stored.
		type("2222");
		assertEquals("Choose Passode", prompt());
		assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(prefs.getString("userpinnns", null));

		type("1111");
		type("1111");
		// A matching confirmation stores the PIN, turns off the change flag and hides the lock.
		assertEquals("1111", prefs.getString("userpinnns", null));
		assertFalse(prefs.getBoolean("ChangePasscode", true));
		assertFalse(shown());
	}

	@Test
	public void aRingingCallHidesTheLockAndTheOtherStatesShowIt() {
		startService();
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// One intent is reused; each putExtra replaces the state extra.
		Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

		broadcast(call.putExtra("state", TelephonyManager.EXTRA_STATE_RINGING));
		// A ringing call hides the lock, and an answered call shows it again.
		assertFalse(shown());
		broadcast(call.putExtra("state", TelephonyManager.EXTRA_STATE_OFFHOOK));
		assertTrue(shown());

		App.hideLock();
		broadcast(call.putExtra("state", TelephonyManager.EXTRA_STATE_IDLE));
		// An idle state shows the lock only when the lock is disabled.
		assertFalse(shown());
		prefs.edit().putString("enable", "disable").commit();
		broadcast(call.putExtra("state", TelephonyManager.EXTRA_STATE_IDLE));
		assertTrue(shown());
	}

	@Test
	public void bootWithDeviceAdminSchedulesTheAlarmStartsTheServiceAndShowsTheLock() {
		startService();
		shadowOf(app).clearStartedServices();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// Without an active device admin, the boot broadcast starts nothing and shows nothing.
		new BootReceiver().onReceive(app, boot);
		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(shown());

		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app, MyAdminReceiver.class));
		LockerBinder bound = App.lockerBinder;
		// With no binder, the boot broadcast does not show the lock; the binder is put back before
		// the next broadcast.
		App.lockerBinder = null;
		new BootReceiver().onReceive(app, boot);
		assertFalse(shown());
		App.lockerBinder = bound;
		new BootReceiver().onReceive(app, boot);
		shadowOf(getMainLooper()).idle();

		// With the admin active, boot schedules an alarm, starts LockerService and shows the lock.
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		assertEquals(LockerService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(shown());
	}

	@Test
	public void theNotificationShowsWhileTheLockIsOnAndIsCancelledWhileOff() {
		startService();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A start command posts the one notification while the lock is enabled.
		service.startCommand(0, 1);
		assertEquals(1, shadowOf(notifications).size());

		prefs.edit().putString("enable", "disable").commit();
		// With the lock disabled, removing the task cancels the notification, and later start
		// commands post none.
		service.get().onTaskRemoved(null);
		assertEquals(0, shadowOf(notifications).size());
		service.startCommand(0, 2);
		assertEquals(0, shadowOf(notifications).size());
	}
}
