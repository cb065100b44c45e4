/*
 * Downloads the file at the URL given as the first execute argument into the activity's zipPath on
 * a background thread, then starts the activity's unzip step if the copy worked. onPreExecute
 * builds and shows a horizontal progress dialog on activity.progressDialog. The copy loop
 * publishes percentages as strings, which the UI thread feeds into that dialog. onPostExecute
 * dismisses the dialog. Success reaches showResult through the downloadStatus field, since
 * downloadFile always returns null.
 */
package com.alleria.birdzipperlockscreen;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends AsyncTask {

	/**
	 * This is empty until downloadFile ends, then "true" or "false"; only showResult reads it.
	 */
	String downloadStatus = "";
	final UpdateActivity activity;

	DownloadTask(UpdateActivity activity) {
		this.activity = activity;
	}

	protected String downloadFile(String... params) {
		try {
			URL url = new URL(params[0]);
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect();
			// This is -1 when the server sends no length.
			int totalSize = urlConnection.getContentLength();
			InputStream inputStream = new BufferedInputStream(url.openStream());
			OutputStream outputStream = new FileOutputStream(activity.zipPath);
			byte data[] = new byte[1024];
			long downloadedSize = 0;
			int count = 0;
			// downloading file
			while ((count = inputStream.read(data)) != -1) {
				downloadedSize += count;
				// The percentage of bytes received, e.g. 512000 of 2048000 bytes gives 25. A
				// length of -1 yields negative values, and a length of 0 throws on division, which
				// marks the download failed.
				String current = "" + (int) ((downloadedSize * 100) / totalSize);
				// An explicit String array lets onProgressUpdate cast the values back to String[].
				publishProgress(new String[] { current });
				outputStream.write(data, 0, count);
			}
			outputStream.close();
			inputStream.close();
			downloadStatus = "true";
		} catch (Exception e) {
			// Any error, such as a bad URL, a network failure or an unwritable path, sets "false",
			// so showResult only dismisses the dialog.
			downloadStatus = "false";
		}
		return null;
	}

	protected void showResult(String result) {
		activity.progressDialog.dismiss();
		if (downloadStatus.equalsIgnoreCase("true")) {
			activity.startUnzip();
		}
	}

	protected void updateProgress(String... progress) {
		Log.d("ANDRO_ASYNC", progress[0]);
		// This runs on the UI thread; each string from the copy loop is parsed back to an int for
		// the bar.
		activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A new dialog is stored on the activity for each run, and updateProgress and showResult
		// use that same instance.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Downloading...");
		activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog cannot be cancelled, so it stays up until the download ends.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((String[]) values);
	}
}
