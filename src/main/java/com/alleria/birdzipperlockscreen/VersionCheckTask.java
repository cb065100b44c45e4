/*
 * Checks for a newer version before leaving MainActivity. It shows a non-cancelable progress
 * dialog, downloads an XML document from the URL given to execute, and stores the databaseversion
 * text of its first element under newversion in the activity's prefs. Back on the UI thread, it
 * compares newversion with the stored oldversion. It opens Act_Settings_Main when they are equal
 * and UpdateActivity otherwise, then finishes MainActivity and dismisses the dialog.
 */
package com.alleria.birdzipperlockscreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class VersionCheckTask extends AsyncTask {

  final MainActivity activity;

  VersionCheckTask(MainActivity activity) {
    super();

    this.activity = activity;
  }

  @Override
  protected Object doInBackground(Object... arg0) {
    // The cast to String[] only succeeds when execute was given a String array; urls[0] is taken
    // as the document URL.
    return fetchVersion((String[]) arg0);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog = new ProgressDialog(activity);
    activity.progressDialog.setMessage("Loading Progress...");
    activity.progressDialog.setIndeterminate(false);
    activity.progressDialog.setCancelable(false);
    activity.progressDialog.show();
  }

  @Override
  protected void onPostExecute(Object o) {
    showResult((String) o);
  }

  protected String fetchVersion(String... urls) {
    try {
      activity.url = new URL(urls[0]);
      HttpURLConnection connection = (HttpURLConnection) activity.url.openConnection();
      DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document doc = db.parse(new BufferedInputStream(connection.getInputStream()));
      NodeList nodeList = doc.getDocumentElement().getElementsByTagName("element");
      // Only the first tag named element is read.
      Element element = (Element) nodeList.item(0);
      SharedPreferences.Editor edit = activity.prefs.edit();
      edit.putString("newversion", activity.getXmlText(element, "databaseversion"));
      edit.commit();
    } catch (Exception e) {
      // Any failure, whether network or parse, sends message 1 to updateHandler; newversion then
      // keeps whatever was stored earlier, or nothing.
      activity.updateHandler.sendMessage(activity.updateHandler.obtainMessage(1));
    }
    // The result is always null; showResult reads the version from prefs instead.
    return null;
  }

  protected void showResult(String result) {
    MainActivity.newVersion = activity.prefs.getString("newversion", "");
    String version = activity.prefs.getString("oldversion", "");
    Log.d("newversion", MainActivity.newVersion);
    Log.d("oldversion", version);
    // Both values default to empty strings, so if neither version was ever saved they compare
    // equal and the settings screen opens.
    if (MainActivity.newVersion.equals(version)) {
      Intent i = new Intent(activity, Act_Settings_Main.class);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(i);
      activity.finish();
    } else {
      Intent i = new Intent(activity, UpdateActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(i);
      activity.finish();
    }
    activity.progressDialog.dismiss();
  }
}
