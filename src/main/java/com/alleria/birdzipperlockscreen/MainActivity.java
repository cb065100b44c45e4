/*
 * Start-up screen. It shows activity_main full screen with no title bar and, on the first run
 * only, records oldversion as 0.0 in the ImageUtils.versionKey preferences. Then it either passes
 * a decrypted string to VersionCheckTask when a connection is available, or goes straight to
 * Act_Settings_Main and finishes.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.tools.ConnectionDetector;
import com.tools.StringCipher;

import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends Activity {

	/**
	 * Returns the trimmed value of the first child node of the first element under v whose tag is
	 * id.
	 */
	final String getXmlText(Element v, String id) {
		String text = null;
		NodeList n = v.getElementsByTagName(id);
		if (n != null && n.getLength() > 0) {
			Element e = (Element) n.item(0);
			text = e.getFirstChild().getNodeValue();
		}
		return text.trim();
	}
	URL url;
	SharedPreferences prefs;
	ProgressDialog progressDialog;
	public static String newVersion;
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new ScheduleHandler(this);
	Boolean isFirstTime;
	String permissionTag = "pemission";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		prefs = getSharedPreferences(ImageUtils.versionKey, MODE_PRIVATE);
		SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The isFirstTime flag lives in the default preferences while oldversion lives in the
        // versionKey file. Both are written with commit, which runs synchronously, before the
        // version check starts.
        isFirstTime = sharedpreferences.getBoolean("isFirstTime", true);
         
        if(isFirstTime) {
        	SharedPreferences.Editor edit1 = prefs.edit();
        	edit1.putString("oldversion", "0.0");
    		edit1.commit();
            editor.putBoolean("isFirstTime", false);
            editor.commit();
        }
		
	
	
		// Online, the decrypted string is the only argument to VersionCheckTask and this activity
		// stays open. Offline, the check is skipped and the user goes directly to settings.
		if (ConnectionDetector.getInstance(this).isConnected(this)) {
			StringCipher encrypt = StringCipher.create("YOUR_CIPHER_KEY", "YOUR_CIPHER_KEY", new byte[16]);
			String url2=encrypt.decrypt("4XRvjZxGu7k0NxHkBT3Uepfaj6VSGdEKBM5nuQKAM66AGIFqOI/rmAHFmftl1WuBzd1JpuCMEa+zQbrzYoKil67et1i9X+6aqOaqjMzzmqU=");
			new VersionCheckTask(this).execute(new String[] { url2 });
		} else {
			
			Intent i = new Intent(this, Act_Settings_Main.class);
			startActivity(i);
			finish();
		}
		Log.v(permissionTag, "Permission is granted");

	}
	

}
