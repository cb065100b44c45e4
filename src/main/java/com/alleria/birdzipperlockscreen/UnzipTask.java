/*
 * Extracts a downloaded archive into a target folder on a background thread, then refreshes the
 * wallpaper database. execute takes the archive path first and the destination folder second. Each
 * entry is checked to resolve inside that folder before it is written. After that,
 * ArchiveExtractor processes activity.zipPath into adsDirPath. Back on the UI thread, finishUnzip
 * rebuilds the database and records the new version on success, deletes the downloaded files
 * either way, and reopens Act_Settings_Main with CLEAR_TOP.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.database.ArchiveExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class UnzipTask extends AsyncTask {

	final UpdateActivity activity;

	UnzipTask(UpdateActivity activity) {
		this.activity = activity;
	}

	/**
	 * This creates all missing parents. A failed mkdirs throws an unchecked exception, which
	 * unzipArchive turns into a false result.
	 */
	private void createDirectory(File dir) {
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new RuntimeException("Can not create dir " + dir);
			}
		}
	}

	private File resolveEntry(String directory, ZipEntry entry)
			throws IOException {
		// Canonical paths resolve ".." and links. For example, with base /sdcard/out the entry
		// ../other becomes /sdcard/other, fails both tests below and throws.
		String basePath = new File(directory, "").getCanonicalPath();
		File file = new File(directory, entry.getName());
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /sdcard/out2 from passing the prefix test
		// for /sdcard/out.
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Entry outside target dir: "
					+ entry.getName());
		}
		return file;
	}

	private void extractEntry(ZipFile zipfile, ZipEntry entry,
			String directory) throws IOException {
		if (entry.isDirectory()) {
			createDirectory(resolveEntry(directory, entry));
		} else {
			File file = resolveEntry(directory, entry);
			// Parents are made here because an archive may list a file before its directory entry,
			// or without one.
			if (!file.getParentFile().exists()) {
				createDirectory(file.getParentFile());
			}
			BufferedInputStream inputStream = new BufferedInputStream(
					zipfile.getInputStream(entry));
			BufferedOutputStream outputStream = new BufferedOutputStream(
					new FileOutputStream(file));
			int b;
			// This copies one byte per call; the buffered streams batch the real reads and writes.
			while ((b = inputStream.read()) != -1) {
				outputStream.write(b);
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
	}

	protected Boolean unzipArchive(String... paths) {
		boolean isUnziped = true;
		String zippath = paths[0];
		String location = paths[1];
		File zipFile = new File(zippath);
		ZipFile zip;
		try {
			zip = new ZipFile(zipFile);

			Enumeration<? extends ZipEntry> entries = zip.entries();

			while (entries.hasMoreElements()) {

				extractEntry(zip, entries.nextElement(), location);
			}
			zip.close();
			// This runs only after every entry was extracted. Any exception here or above sets the
			// result to false.
			new ArchiveExtractor(activity.zipPath, activity.adsDirPath).extract();

		} catch (Exception ex) {
			isUnziped = false;
		}
		return isUnziped;
	}

	protected void finishUnzip(Boolean result) {
		// A failed extraction keeps the installed database and the old version, so the next launch
		// downloads the update again.
		if (result) {
			activity.database = new WallpaperDatabase(activity);
			activity.database.deleteDatabase();
			activity.database.createDatabase();
			activity.database.openDatabase();
			activity.database.closeDatabase();
		}

		activity.progressDialog.dismiss();
		// The editor is committed on both paths, but oldversion changes only on success.
		SharedPreferences.Editor editor = activity.prefs.edit();
		if (result)
			editor.putString("oldversion", MainActivity.newVersion);
		editor.commit();

		Log.d("oldversion", activity.prefs.getString("oldversion", ""));

		// The archive and the ads sqlite file on external storage are deleted on success and
		// failure alike; a failed delete only prints a message.
		boolean d1 = new File(activity.zipPath).delete();
		boolean d2 = new File(Environment.getExternalStorageDirectory()
				+ "/ads/ads.sqlite").delete();

		if (!d1) {
			System.out.println("Deletion failed!");
		}
		if (!d2) {
			System.out.println("Deletion failed!");
		}

		Intent i = new Intent(activity, Act_Settings_Main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		activity.finish();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The arguments are read as a String array, with the archive path first and the
		// destination second.
		return unzipArchive((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishUnzip((Boolean) result);
	}
}
