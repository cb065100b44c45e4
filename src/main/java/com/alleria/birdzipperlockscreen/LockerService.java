/*
 * Background service that owns a LockScreenView and adds it to or removes it from WindowManager as
 * a full-screen overlay. onCreate builds the view and registers receivers, built with this
 * service, for phone-state and screen on/off broadcasts; onDestroy unregisters them and removes
 * the view. lockViewAttached guards addView and removeView, so a repeated show or hide does
 * nothing. Start commands and task removal keep an ongoing notification in line with the enable
 * preference, and START_STICKY asks the system to recreate the service if it is killed.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.WindowManager;

public class LockerService extends Service {
	/**
	 * Returned from onBind; LockerBinder is built with this service.
	 */
	Binder binder = new LockerBinder(this);
	BroadcastReceiver screenReceiver = new ScreenOffReceiver(this);



	private LockScreenView lockView;
	private WindowManager windowManager;
	private android.view.WindowManager.LayoutParams layoutParams;
	private boolean lockViewAttached;
	private BroadcastReceiver phoneStateReceiver;

	/**
	 * The layout params are built once: match-parent in both directions, the system-level
	 * TYPE_SYSTEM_ERROR window type, the fullscreen flag and a translucent pixel format.
	 */
	public LockerService() {
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);

	}
	
	/**
	 * Posts notification id 1 with the ongoing flag, so it stays until it is cancelled; tapping it
	 * opens Act_Settings_Main. Posting again with the same id replaces it, and cancelNotification
	 * removes it by that id.
	 */
	@SuppressLint("NewApi")
	private void showNotification() {
		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.notyicon, getResources().getString(R.string.app_name),
				System.currentTimeMillis());
		Intent i = new Intent(this, Act_Settings_Main.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, 0);

		notification.setLatestEventInfo(getApplicationContext(),  getResources().getString(R.string.app_name), "Phone will be locked when enable Zipper Lock", pendingIntent);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		manager.notify(1, notification);
	}

	private void cancelNotification() {

		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(1);
	}

	/**
	 * Removes the view only while it is attached, so a second call, or a call before onCreate,
	 * does nothing.
	 */
	public void hideLock() {

		if (windowManager != null && lockView != null && lockViewAttached) {
			windowManager.removeView(lockView);
			lockViewAttached = false;
		}

	}

	public void showLock() {
		if (windowManager != null && lockView != null && !lockViewAttached) {
			windowManager.addView(lockView, layoutParams);
			lockViewAttached = true;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Constructing the view here already runs initLockScreen, which reads preferences and
		// disables the keyguard, but nothing is shown until showLock.
		lockView = new LockScreenView(this);

		this.phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter i = new IntentFilter();
		i.addAction("android.intent.action.PHONE_STATE");

		this.registerReceiver(phoneStateReceiver, i);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.phoneStateReceiver);
		unregisterReceiver(screenReceiver);
		// hideLock runs during teardown, so the overlay is removed together with the service.
		hideLock();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		// A missing enable key counts as enabled.
		String lockEnable = prefs.getString("enable", "enable");
		if (lockEnable.equalsIgnoreCase("enable")) {
			showNotification();
		} else {
			cancelNotification();
		}
		return Service.START_STICKY;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		SharedPreferences prefs = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		String lockEnable = prefs.getString("enable", "enable");
		if (lockEnable.equalsIgnoreCase("enable")) {
			showNotification();
		} else {
			cancelNotification();
		}
		super.onTaskRemoved(rootIntent);
	}
}
