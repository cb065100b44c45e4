/*
 * Wraps DatabaseHelper to install, open, delete and query the wallpaper SQLite database. Callers
 * call createDatabase and then openDatabase before the query methods. The query methods read the
 * googleads and myads tables through the readable handle that openDatabase stores. closeDatabase
 * closes through the helper.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.database.DatabaseHelper;

import java.io.IOException;

public class WallpaperDatabase {
	private DatabaseHelper helper;
	private Context context;
	private SQLiteDatabase database;

	public WallpaperDatabase(Context context) {
		this.context = context;
		helper = new DatabaseHelper(context);
	}

	public WallpaperDatabase createDatabase() {
		try {
			helper.createDatabase();
		} catch (IOException e) {			
			Log.e("Error :", e.toString() + "  UnableToCreateDatabase");
			// The checked IOException becomes an Error, which catch (Exception) blocks in callers
			// do not stop.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public WallpaperDatabase openDatabase() {
		try {
			helper.openDatabase();
			// The helper is closed and a readable handle is fetched anew; that handle is the one
			// the query methods use.
			helper.close();
			database = helper.getReadableDatabase();
		} catch (SQLException e) {
			Log.e("Error :", "open >>" + e.toString());
			// The exception is logged and then rethrown unchanged to the caller.
			throw e;
		}
		return this;
	}

	public void closeDatabase() {
		helper.close();
	}
	
	public void deleteDatabase() {
		// Deletion is attempted only when the helper reports an existing database, and any
		// exception from it is ignored.
		boolean isDataBase = helper.checkDatabase();
		if (isDataBase) {
			try {
				context.deleteDatabase("/data/data/" + context.getApplicationContext().getPackageName()+ "/databases/wallpaper.sqlite");
				System.out.println(" Delete exists.");
			} catch (Exception e) {
			}
		}
	}

	public Cursor getGoogleAds() {
		// Both queries need openDatabase first, because before that the handle is null. The caller
		// must close the returned cursor.
		return database.rawQuery("select * from googleads", null);

	}
	public Cursor getMyAds() {
		return database.rawQuery("select * from myads", null);

	}
	
}
