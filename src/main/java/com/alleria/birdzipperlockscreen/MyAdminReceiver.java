package com.alleria.birdzipperlockscreen;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver: the settings screens ask the system to activate it, and BootReceiver
 * uses it to set the maximum time to lock.
 */
public class MyAdminReceiver extends DeviceAdminReceiver {
}
