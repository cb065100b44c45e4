/*
 * Two-step update. When online, onCreate passes a decrypted string to DownloadTask; when offline,
 * only a toast is shown and the activity stays open. startUnzip runs the second step, extracting
 * the archive with UnzipTask behind a spinner that cannot be cancelled.
 */
package com.alleria.birdzipperlockscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.tools.ConnectionDetector;
import com.tools.StringCipher;

public class UpdateActivity extends Activity {

	ProgressDialog progressDialog;
	SharedPreferences prefs;
	/**
	 * Both paths sit at the root of external storage. UnzipTask receives the archive path first
	 * and the target directory second.
	 */
	String zipPath = Environment.getExternalStorageDirectory() + "/ads.zip";
	String adsDirPath = Environment.getExternalStorageDirectory() + "/ads/";
	WallpaperDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences(ImageUtils.versionKey, MODE_PRIVATE);
		if (ConnectionDetector.getInstance(this).isConnected(this)) {
			StringCipher encrypt = StringCipher.create("YOUR_CIPHER_KEY", "YOUR_CIPHER_KEY", new byte[16]);
			String url=encrypt.decrypt("4XRvjZxGu7k0NxHkBT3Uepfaj6VSGdEKBM5nuQKAM66AGIFqOI/rmAHFmftl1WuBzd1JpuCMEa+zQbrzYoKilzF6eSf4L/e82PKrVe+cbBE=");
			new DownloadTask(this).execute(new String[] { url });
		} else {
			Toast.makeText(this, "Internet Connection Error please restart app", Toast.LENGTH_LONG).show();
		}
	}

	public void startUnzip() {

		// The spinner cannot be cancelled, so the user cannot leave while UnzipTask runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		new UnzipTask(this).execute(new String[] { zipPath, adsDirPath });
	}
}
