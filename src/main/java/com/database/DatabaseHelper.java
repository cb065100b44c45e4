/*
 * Opens the app's SQLite database through SQLiteOpenHelper, which builds the default schema on
 * first open. createDatabase overwrites the database file with a copy of ads/ads.sqlite from
 * external storage. It then stamps the copy with DB_VERSION so that the helper's later opens
 * accept it as current.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's ad database, wallpaper.sqlite. Until an update installs the downloaded ads.sqlite, it
 * holds the schema and one interstitial row, with no banner rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "wallpaper.sqlite";
	private static final int DB_VERSION = 1;
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE googleads (interstial TEXT)");
		db.execSQL("CREATE TABLE myads (appimagelink TEXT, marketlink TEXT, tag TEXT)");
		// A single row holding an empty string, so a read of the interstitial column finds a row
		// even before any update.
		db.execSQL("INSERT INTO googleads (interstial) VALUES (?)", new Object[] { "" });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Installs the downloaded ads/ads.sqlite from external storage as this database.
	 */
	public void createDatabase() throws IOException {
		File target = context.getDatabasePath(DB_NAME);
		// Deletes the old file together with its journal side files before the copy replaces it.
		SQLiteDatabase.deleteDatabase(target);
		target.getParentFile().mkdirs();
		InputStream in = new FileInputStream(new File(
				Environment.getExternalStorageDirectory(), "ads/ads.sqlite"));
		OutputStream out = new FileOutputStream(target);
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(target.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// A copied file can carry user_version 0. The helper would then run onCreate on the next
		// open, and its CREATE TABLE statements would fail on the existing tables.
		db.setVersion(DB_VERSION);
		db.close();
	}

	public boolean checkDatabase() {
		// Only tests that the file exists; its contents are not checked.
		return context.getDatabasePath(DB_NAME).exists();
	}

	public void openDatabase() {
		// Opening through the helper runs onCreate when no database file exists yet.
		getReadableDatabase();
	}
}
