package com.alleria.birdzipperlockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class ClockPrefs {
	private static String clockKey = "clock";
     private static String background1Key = "background1";
     private static String clockSizeKey = "clocksize";
     private static String vibrateKey = "vibrate";
     private static String clockColor1Key = "clockcolor1";
     private static String clockColor2Key = "clockcolor2";
     private static String lockEnableKey = "LockEnnabe";
     

//Clock Colour

     public static int getClockColor1(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         return settings.getInt(clockColor1Key, -1);
         
     }
     public static void setClockColor1(Context c, int fixed) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         settings.edit().putInt(clockColor1Key, fixed).commit();
     }
     public static int getClockColor2(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         return settings.getInt(clockColor2Key, -1);
     }
     public static void setClockColor2(Context c, int fixed) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         settings.edit().putInt(clockColor2Key, fixed).commit();
     }

     public static Boolean getVibrate(Context c) {
         SharedPreferences settings =
             c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
         return settings.getBoolean(vibrateKey, false);
             }
	    }
