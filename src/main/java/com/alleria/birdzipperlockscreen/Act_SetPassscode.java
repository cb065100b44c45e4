/*
 * Shows the passcode screen: a checkbox row turning the app passcode on or off, a row for changing
 * it, and rows for rating, sharing and browsing more apps in the Play Store. State lives in the
 * "MyPref" preferences as the booleans "setPasscode_Enable" and "ChangePasscode", and the enabled
 * flag is also copied into ImageUtils.passcodeEnabled. One preloaded interstitial ad gates every
 * row: a tapped row shows it if loaded, otherwise runs its action at once, and then gets a
 * row-specific ad listener. Stopping or destroying the screen starts LockerService.
 */
package com.alleria.birdzipperlockscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

public class Act_SetPassscode extends Activity implements View.OnClickListener {
	/**
	 * prefsEditor is used when disabling and prefsEditorEnable when enabling; both edit the same
	 * "MyPref" file.
	 */
	android.content.SharedPreferences.Editor prefsEditor,
			prefsEditorEnable;
	SharedPreferences prefs;
	Button enablePasscodeButton;
	RelativeLayout enablePasscodeLayout, changePasscodeLayout;
	SimpleImageBanner bannerView;
	Typeface font;
	private TextView titleText, enablePasscodeText, changePasscodeText, rateUsText,
			shareAppText, moreAppsText;
	private RelativeLayout rateUsLayout, shareAppLayout, moreAppsLayout;
	/**
	 * Opened again in the change-passcode branch; it names the same "MyPref" file as prefs.
	 */
	SharedPreferences appPrefs;
	android.content.SharedPreferences.Editor appPrefsEditor;
	private View decorView;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);

		font = Typeface.createFromAsset(getAssets(), "font.otf");

		decorView = getWindow().getDecorView();

		// The banner is shown only when ImageUtils.bannerTag is "1".
		if (ImageUtils.bannerTag.equals("1")) {
			bannerView = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setSource(BannerData.getBannerItems()).startScroll();

			bannerView.setOnItemClickL(new PasscodeBannerClickListener(this));

		} else {
			bannerView = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
			bannerView.setVisibility(View.GONE);
		}
		interstitialAd = new InterstitialAd(Act_SetPassscode.this);
		interstitialAd.setAdUnitId(ImageUtils.interstitialAdId);
		loadAd();

		rateUsText = (TextView) findViewById(R.id.rateus);
		shareAppText = (TextView) findViewById(R.id.shareapp);
		moreAppsText = (TextView) findViewById(R.id.txtmoreapps);

		rateUsLayout = (RelativeLayout) findViewById(R.id.rel_rateus);
		shareAppLayout = (RelativeLayout) findViewById(R.id.rel_shareapp);
		moreAppsLayout = (RelativeLayout) findViewById(R.id.rel_more);

		rateUsText.setTypeface(font);
		shareAppText.setTypeface(font);
		moreAppsText.setTypeface(font);

		enablePasscodeLayout = (RelativeLayout) findViewById(R.id.rel_enablepasscode);
		changePasscodeLayout = (RelativeLayout) findViewById(R.id.rel_chnagepasscode);
		titleText = (TextView) findViewById(R.id.txt_title);

		enablePasscodeText = (TextView) findViewById(R.id.textenablepasscode);
		changePasscodeText = (TextView) findViewById(R.id.txtchnagepasscode);
		enablePasscodeButton = (Button) findViewById(R.id.btn_enable);

		enablePasscodeText.setTypeface(font);
		changePasscodeText.setTypeface(font);
		titleText.setTypeface(font);

		titleText.setText("Set Passcode");

		enablePasscodeButton.setOnClickListener(this);
		changePasscodeLayout.setOnClickListener(this);
		enablePasscodeLayout.setOnClickListener(this);
		rateUsLayout.setOnClickListener(this);
		shareAppLayout.setOnClickListener(this);
		moreAppsLayout.setOnClickListener(this);

		// Defaults to false, so with no stored value the checkbox starts unchecked; the static
		// flag is set from storage here and again on each toggle tap.
		ImageUtils.passcodeEnabled = this.getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE).getBoolean("setPasscode_Enable", false);
		if (ImageUtils.passcodeEnabled) {
			enablePasscodeButton.setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			enablePasscodeButton.setBackgroundResource(R.drawable.checkbox_normal);
		}

	}

	final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()

		.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Called from both onStop and onDestroy, so one stop followed by destroy sends the start
	 * intent twice.
	 */
	private void startLockerService() {
		startService(new Intent(this, LockerService.class));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		startLockerService();
		Log.d("distroy", "distroy");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		startLockerService();
		Log.d("onStop", "onStop");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity on key down; the event is still passed on to Activity's
		// default handling and its result returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.rel_enablepasscode
				|| view.getId() == R.id.btn_enable) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// Reads the flag again at tap time rather than trusting the value from onCreate,
				// so the toggle flips whatever is currently stored.
				prefs = this.getApplicationContext().getSharedPreferences("MyPref",
						Context.MODE_PRIVATE);
				ImageUtils.passcodeEnabled = prefs.getBoolean("setPasscode_Enable", false);

				if (ImageUtils.passcodeEnabled) {

					prefsEditor = prefs.edit();
					prefsEditor.putBoolean("setPasscode_Enable", false);
					prefsEditor.commit();

					enablePasscodeButton
							.setBackgroundResource(R.drawable.checkbox_normal);
				} else {

					// Enabling writes "ChangePasscode" and the enabled flag as true in one commit
					// before App.showLock is called; disabling touches only "setPasscode_Enable"
					// and shows nothing. Example: stored false, tap, both keys true, box checked,
					// lock shown.
					prefsEditorEnable = prefs.edit();
					prefsEditorEnable.putBoolean("ChangePasscode", true);
					prefsEditorEnable.putBoolean("setPasscode_Enable", true);
					prefsEditorEnable.commit();

					enablePasscodeButton
							.setBackgroundResource(R.drawable.checkbox_checked);

					App.showLock();
				}
			}
			interstitialAd
					.setAdListener(new PasscodeToggleAdListener(this));
		} else if (view.getId() == R.id.rel_chnagepasscode) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				appPrefs = getApplicationContext().getSharedPreferences("MyPref",
						MODE_PRIVATE);
				appPrefsEditor = appPrefs.edit();
				// Changing is refused with a toast while the passcode is off; otherwise the same
				// "ChangePasscode" flag used by enabling is set before App.showLock.
				if (appPrefs.getBoolean("setPasscode_Enable", false)) {

					appPrefsEditor.putBoolean("ChangePasscode", true);
					appPrefsEditor.commit();
					App.showLock();
				} else {
					Toast.makeText(getApplicationContext(),
							"Enable Passcode First.!!", Toast.LENGTH_SHORT)
							.show();
				}
			}
			interstitialAd
					.setAdListener(new PasscodeChangeAdListener(this));
		} else if (view.getId() == R.id.rel_rateus || view.getId() == R.id.rateus) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {

				final Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(rateAppIntent);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
			interstitialAd
					.setAdListener(new RateAppAdListener2(this));
		} else if (view.getId() == R.id.rel_shareapp || view.getId() == R.id.shareapp) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// The shared text is the app name followed by the store web link for this package;
				// the chooser title is also the app name.
				i.putExtra(
						Intent.EXTRA_TEXT,
						"-"
								+ getApplicationContext().getResources().getString(
										R.string.app_name)
								+ "\n(https://play.google.com/store/apps/details?id="
								+ getPackageName() + "\n)");

				startActivity(Intent.createChooser(i,
						getApplicationContext().getResources().getString(
								R.string.app_name)));
			}
			interstitialAd
					.setAdListener(new ShareAppAdListener2(this));
		} else if (view.getId() == R.id.rel_more || view.getId() == R.id.txtmoreapps) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// Searches the store for the publisher named by ImageUtils.companyName, with the
				// same missing-store toast as the rating row.
				final Uri uri = Uri.parse("market://search?q=pub:"
						+ ImageUtils.companyName);
				final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(rateAppIntent);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
			// As in every branch, this listener replaces the ad's previous one once the tap has
			// been handled.
			interstitialAd
					.setAdListener(new MoreAppsAdListener2(this));
		}

	}

}
