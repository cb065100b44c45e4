/*
 * Static getters and setters for the clock colour, date colour and vibrate settings. Each one
 * reads or writes the SharedPreferences file named after the app's package, in private mode. The
 * setters use commit, so the value is written synchronously and is stored by the time the method
 * returns.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class ClockPrefs {
	/**
	 * Preference keys. Changing one of these strings leaves values saved under the old key
	 * unreachable.
	 */
	private static String clockKey = "clock";
     private static String background1Key = "background1";
     private static String clockSizeKey = "clocksize";
     private static String vibrateKey = "vibrate";
     private static String clockColorKey = "clockcolor1";
     private static String dateColorKey = "clockcolor2";
     private static String lockEnableKey = "LockEnnabe";
     

//Clock Colour

     public static int getClockColor(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         // Returns -1 when no clock colour has been saved; read as an ARGB int, that is
         // 0xFFFFFFFF, opaque white.
         return settings.getInt(clockColorKey, -1);
         
     }
     public static void setClockColor(Context c, int color) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         settings.edit().putInt(clockColorKey, color).commit();
     }
     public static int getDateColor(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         // Uses the same -1 default as the clock colour when no date colour is stored.
         return settings.getInt(dateColorKey, -1);
     }
     public static void setDateColor(Context c, int color) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         settings.edit().putInt(dateColorKey, color).commit();
     }

     public static Boolean getVibrate(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         // Defaults to false, so vibration is off until true is stored under this key.
         return settings.getBoolean(vibrateKey, false);
             }
	    }
