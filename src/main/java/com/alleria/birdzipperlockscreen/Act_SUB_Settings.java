/*
 * Shows the secondary settings screen of the lock screen app. Six tappable rows and a checkbox
 * share one click handler, an image banner may scroll at the top, and one preloaded interstitial
 * ad is shared by every row. Each tap shows the ad if it has loaded, otherwise runs that row's
 * action at once, and then attaches a row-specific ad listener. The device-admin row toggles this
 * app's admin receiver and records the outcome as the "adminenable" string in the "MyPref"
 * preferences, which also decides the checkbox image when the screen opens. Stopping or destroying
 * the screen starts LockerService.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.banner.ads.BannerData;
import com.banner.ads.SimpleImageBanner;
import com.banner.ads.ViewFinder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Act_SUB_Settings extends Activity implements View.OnClickListener {
	private RelativeLayout passcodeLayout;
	InterstitialAd interstitialAd;
	SimpleImageBanner bannerView;
	Typeface font;
	private RelativeLayout backgroundLayout, clockColorLayout, dateColorLayout,
			systemLockLayout;
	private Button adminButton;
	private TextView titleText, backgroundText, clockColorText, dateColorText,
			passcodeText, systemLockText;
	private SharedPreferences prefs;
	/**
	 * Holds "enable" or "disable" as written by this class; it is read once in onCreate and used
	 * only by initViews to pick the checkbox image, so later toggles update the button directly
	 * instead of this field.
	 */
	private String adminStatus;
	private android.content.SharedPreferences.Editor prefsEditor;
	/**
	 * Identifies MyAdminReceiver; it is used both to test and remove this app's active admin and
	 * as the extra of the add-admin request.
	 */
	ComponentName adminComponent;
	DevicePolicyManager devicePolicyManager;
	private View decorView;
	private RelativeLayout adminLayout;
	private TextView adminText;

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subsettings);

		prefs = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		// Must be read before initViews runs, because initViews compares it with "enable" to
		// choose the checkbox image; a missing key yields "disable", which shows the box
		// unchecked.
		adminStatus = prefs.getString("adminenable", "disable");

		// Initialize Device Policy Manager service and our receiver class
		adminComponent = new ComponentName(this, MyAdminReceiver.class);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		decorView = getWindow().getDecorView();

		// The banner scrolls and takes clicks only when ImageUtils.bannerTag is "1"; otherwise it
		// is looked up just to hide it.
		if (ImageUtils.bannerTag.equals("1")) {
			bannerView = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setSource(BannerData.getBannerItems()).startScroll();

			bannerView.setOnItemClickL(new SettingsLinkListener(this));

		} else {
			bannerView = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
			bannerView.setVisibility(View.GONE);
		}
		interstitialAd = new InterstitialAd(Act_SUB_Settings.this);
		// ImageUtils.interstitialAdId is passed as the ad unit id.
		interstitialAd.setAdUnitId(ImageUtils.interstitialAdId);
		loadAd();
		// initViews creates the font and binds adminButton, so it must run before
		// adminText.setTypeface(font) below and before any toggle or activity result touches
		// adminButton.
		initViews();

		adminText = (TextView) findViewById(R.id.maruti_txt_deviceadministrator);
		adminText.setText("Device Administrator");
		adminText.setTypeface(font);
		// Initialize device administrator button
		adminLayout = (RelativeLayout) findViewById(R.id.maruti_rel_deviceadministrator);
		// The admin row and the checkbox button both reach the same branch of onClick, so either
		// one toggles admin.
		adminLayout.setOnClickListener(this);
	}

	// Toggle Device Admin OFF and ON
	final void toggleDeviceAdmin() {

		// Branches on the system's live admin state, not on the stored "adminenable" string, so a
		// stale preference cannot make the toggle go the wrong way.
		boolean active = devicePolicyManager.isAdminActive(adminComponent);
		if (active) {

			List<ComponentName> activeAdmins = devicePolicyManager
					.getActiveAdmins();
			// getActiveAdmins returns null when no admin is active, hence the check; only the
			// entry equal to adminComponent is removed, and other apps' admins are left in place.
			if (activeAdmins != null) {
				for (ComponentName admin : activeAdmins) {
					if (admin.equals(adminComponent)) {
						devicePolicyManager.removeActiveAdmin(admin);
					}
				}
			}
			// The preference and checkbox are switched off right away, in the same call that asks
			// for removal.
			prefsEditor = prefs.edit();
			prefsEditor.putString("adminenable", "disable");
			prefsEditor.commit();
			adminButton.setBackgroundResource(R.drawable.checkbox_normal);
			Toast.makeText(getApplicationContext(),
					"Your device admin components deactivated",
					Toast.LENGTH_LONG).show();
		} else {
			// Ask the user to add a new device administrator to the system
			Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			// The system screen lists this receiver's policies and reports the user's answer
			// through onActivityResult.
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					adminComponent);
			// RESULT_ENABLE must match the case in onActivityResult, or the answer is never recorded.
			startActivityForResult(intent, Act_Settings_Main.RESULT_ENABLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case Act_Settings_Main.RESULT_ENABLE:

			// Only RESULT_OK counts as activation; a cancel or any other code stores "disable" and
			// unchecks the box, so the preference ends matching the user's choice.
			if (resultCode == Activity.RESULT_OK) {
				prefsEditor = prefs.edit();
				prefsEditor.putString("adminenable", "enable");
				prefsEditor.commit();
				adminButton
						.setBackgroundResource(R.drawable.checkbox_checked);
				Toast.makeText(getApplicationContext(),
						"Device admin activated", Toast.LENGTH_LONG).show();
			} else {
				prefsEditor = prefs.edit();
				prefsEditor.putString("adminenable", "disable");
				prefsEditor.commit();
				adminButton.setBackgroundResource(R.drawable.checkbox_normal);
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Builds a plain request with no targeting; it is called only in onCreate, so the ad is
	 * requested once per screen instance.
	 */
	final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()

		.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Called from both onStop and onDestroy, so a stop followed by destroy sends the start intent
	 * twice; starting a service that is already running only delivers the intent to it again.
	 */
	private void startLockerService() {
		startService(new Intent(this, LockerService.class));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		startLockerService();
		Log.d("distroy", "distroy");
	}

	@Override
	protected void onStop() {
		super.onStop();
		startLockerService();
		Log.d("onStop", "onStop");
	}

	private void initViews() {
		font = Typeface.createFromAsset(getAssets(), "font.otf");
		adminButton = (Button) findViewById(R.id.btn_adminenable);
		titleText = (TextView) findViewById(R.id.txt_title);
		backgroundText = (TextView) findViewById(R.id.txtchnagebackground);
		clockColorText = (TextView) findViewById(R.id.txtchangecockcolor);
		dateColorText = (TextView) findViewById(R.id.txtchangedatecolor);
		passcodeText = (TextView) findViewById(R.id.txtsetpasscode);
		systemLockText = (TextView) findViewById(R.id.txtdisablesystemlock);

		titleText.setText("More Settings");
		titleText.setTypeface(font);
		backgroundText.setTypeface(font);
		clockColorText.setTypeface(font);
		dateColorText.setTypeface(font);
		systemLockText.setTypeface(font);
		passcodeText.setTypeface(font);

		passcodeLayout = (RelativeLayout) findViewById(R.id.rel_setpasscode);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rel_chnagebackground);
		clockColorLayout = (RelativeLayout) findViewById(R.id.rel_changecockcolor);
		dateColorLayout = (RelativeLayout) findViewById(R.id.rel_changedatecolor);
		systemLockLayout = (RelativeLayout) findViewById(R.id.rel_disablesystemlock);

		passcodeLayout.setOnClickListener(this);
		adminButton.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		clockColorLayout.setOnClickListener(this);
		dateColorLayout.setOnClickListener(this);
		systemLockLayout.setOnClickListener(this);

		// equalsIgnoreCase also accepts "ENABLE"; any other stored value shows the box unchecked.
		if (adminStatus.equalsIgnoreCase("enable"))
			adminButton.setBackgroundResource(R.drawable.checkbox_checked);
		else
			adminButton.setBackgroundResource(R.drawable.checkbox_normal);
	}

	@Override
	public void onClick(View v) {

		// Each branch below is a separate if and each view id matches one branch. All follow one
		// shape: show the ad if it has loaded, else perform the action now, then set a new
		// listener on the shared ad, replacing the previous one.
		if (v.getId() == R.id.rel_setpasscode) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						Act_SetPassscode.class);
				startActivity(i);
			}
			// The listener is set in both cases, after show() when the ad was loaded and also
			// after the action has already run directly.
			interstitialAd
					.setAdListener(new OpenPasscodeAdListener(this));
		}

		if (v.getId() == R.id.rel_chnagebackground) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						Act_List_Background.class);
				startActivity(i);
			}
			interstitialAd
					.setAdListener(new OpenBackgroundAdListener(this));
		}

		if (v.getId() == R.id.rel_changecockcolor) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						Act_Change_Clock_Color.class);
				startActivity(i);
			}
			interstitialAd
					.setAdListener(new OpenClockColorAdListener(this));
		}

		if (v.getId() == R.id.rel_changedatecolor) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						Act_Change_Date_Color.class);
				startActivity(i);
			}
			interstitialAd
					.setAdListener(new OpenDateColorAdListener(this));
		}

		// Enable Device Administrative Permission Layout
		if (v.getId() == R.id.maruti_rel_deviceadministrator
				|| v.getId() == R.id.btn_adminenable) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				toggleDeviceAdmin();
			}
			interstitialAd
					.setAdListener(new ShowSettingsAdListener(this));
		}

		if (v.getId() == R.id.rel_disablesystemlock) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// Prompt the user to set a new password
				final Intent intent = new Intent();
				intent.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
				startActivity(intent);
			}
			interstitialAd
					.setAdListener(new OpenPasswordSettingsAdListener(
							this));
		}
	}

}
