/*
 * Reacts to the boot broadcast, but only while this app's MyAdminReceiver is an active device
 * admin; otherwise it just logs. With admin active it schedules a far-future broadcast to
 * MyAdminReceiver, logs every active admin, starts LockerService and shows the lock if App's
 * service binder is already set.
 */
package com.alleria.birdzipperlockscreen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.List;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// The action is compared ignoring case here but exactly below, so the inner else branch
		// runs only for an action that differs from the boot action only in case.
		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
			final String action = intent.getAction();
			Log.i("DeviceAdminBugDemo", action + " received");
			final DevicePolicyManager mDPM = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			final ComponentName mDeviceAdmin = new ComponentName(context,
					MyAdminReceiver.class);
			// Without admin rights, LockerService is not started.
			if (!mDPM.isAdminActive(mDeviceAdmin)) {
				Log.d("DeviceAdminBugDemo", "App is not a device admin");
			} else {
				if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
					scheduleAlarm(context);
					Log.d("DeviceAdminBugDemo", "Active device administrators:");
					final List<ComponentName> activeAdmins = mDPM
							.getActiveAdmins();
					for (final ComponentName admin : activeAdmins) {
						Log.d("DeviceAdminBugDemo", admin.toString());
					}
				} else {
					// Changes the lock timeout only when the admin alarm already exists.
					if (!isAlarmScheduled(context)) {
					} else {
						setMaxTimeToLock(mDPM, mDeviceAdmin);
					}
				}
				Intent myintent = new Intent(context, LockerService.class);
				context.startService(myintent);
				// Right after boot App's binding may not have connected yet; the lock then shows at the
				// next screen-off.
				if (App.lockerBinder != null)
					App.showLock();
				
				
				
				Log.d("Lockscreenstart", "start");
			}
		}
	}

	/**
	 * Switches between two values: a current limit above 0 gives 0, and 0 gives 1 ms. Example:
	 * 30000 becomes 0, 0 becomes 1. A value of 0 removes this admin's limit.
	 */
	private void setMaxTimeToLock(final DevicePolicyManager mDPM,
			final ComponentName mDeviceAdmin) {
		long newValue = 1;
		if (mDPM.getMaximumTimeToLock(mDeviceAdmin) > 0) {
			newValue = 0;
		}
		mDPM.setMaximumTimeToLock(mDeviceAdmin, newValue);
		Log.i("DeviceAdminBugDemo", "Max time to lock set to " + newValue);
	}

	private void scheduleAlarm(final Context context) {
		// one-shot alarm set 1000 years ahead
		final Calendar fire = Calendar.getInstance();
		fire.add(Calendar.YEAR, 1000);
		final AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME alarms do not wake the device. The PendingIntent is the same one
		// isAlarmScheduled checks for.
		am.set(AlarmManager.ELAPSED_REALTIME, fire.getTimeInMillis(),
				createAdminPendingIntent(context));
	}

	/**
	 * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this checks for one
	 * without creating it. It matches on request code 0 and the same intent.
	 */
	private boolean isAlarmScheduled(final Context context) {
		final PendingIntent pi = PendingIntent.getBroadcast(context, 0,
				createAdminIntent(context),
				PendingIntent.FLAG_NO_CREATE);
		return pi != null;

	}

	private Intent createAdminIntent(final Context context) {
		return new Intent(context, MyAdminReceiver.class);
	}

	private PendingIntent createAdminPendingIntent(final Context context) {
		// FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this intent instead of adding
		// a second one.
		return PendingIntent.getBroadcast(context, 0,
				createAdminIntent(context),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
