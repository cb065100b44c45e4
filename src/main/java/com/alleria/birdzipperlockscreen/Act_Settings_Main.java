/*
 * Runs the main settings screen of a lock-screen app and keeps two on/off choices in the "MyPref"
 * preferences: "enable" (the locker, shown by an ongoing notification) and "adminenable" (whether
 * this app is a device admin). onCreate reads ad settings from WallpaperDatabase into static
 * fields of ImageUtils and BannerData, then shows or hides the image banner and wires up the
 * views. Each menu row except the admin and uninstall rows shows the interstitial ad if one is
 * loaded and otherwise does its action at once. After any click that row's ad listener replaces
 * the previous one. LockerService is started whenever the activity stops or is destroyed.
 */
package com.alleria.birdzipperlockscreen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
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

public class Act_Settings_Main extends Activity implements View.OnClickListener {
	

	/**
	 * Its background mirrors the stored "adminenable" value: checked for "enable", normal
	 * otherwise.
	 */
	private Button adminEnableButton;
	
	Button enableButton;
	private RelativeLayout enableLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout rateUsLayout;
	private RelativeLayout shareAppLayout;
	private RelativeLayout moreAppLayout;
	private RelativeLayout uninstallLayout;
	private TextView uninstallText;
	private TextView enableText;
	private TextView settingText;
	private TextView rateUsText;
	private TextView shareAppText;
	private TextView moreAppText;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;
	/**
	 * Holds "enable" or "disable"; a missing key reads as "enable".
	 */
	String enableState;
	private String adminEnableState;
	/**
	 * Public and static, and assigned again on each initViews call.
	 */
	public static Typeface appTypeface;
	private View decorView;
	SimpleImageBanner imageBanner;
	

	/**
	 * Request code sent with the add-admin intent and matched in onActivityResult.
	 */
	static final int RESULT_ENABLE = 808;

	DevicePolicyManager devicePolicyManager;
	ComponentName adminComponent;
	/**
	 * Deactivation happens here at once, but activation only opens the system consent screen; the
	 * preference and checkbox for that case are updated later in onActivityResult.
	 */
	private void toggleDeviceAdmin() {

		boolean active = devicePolicyManager.isAdminActive(adminComponent);

		if (active) {
			// Only entries equal to adminComponent are removed, so other apps' admins stay active.
			List<ComponentName> admins = devicePolicyManager.getActiveAdmins();
			if (admins != null) {
				for (ComponentName admin : admins) {
					if (admin.equals(adminComponent)) {
						devicePolicyManager.removeActiveAdmin(admin);
					}
				}
			}
			prefsEditor = prefs.edit();
			prefsEditor.putString("adminenable", "disable");
			// commit writes synchronously, so the value is stored before the toast appears.
			prefsEditor.commit();
			adminEnableButton.setBackgroundResource(R.drawable.checkbox_normal);
			Toast.makeText(
					getApplicationContext(),
					"Your device admin components deactivated",
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					adminComponent);
			startActivityForResult(intent, RESULT_ENABLE);
		}
	}

	private void initViews() {

		// Loaded before the setTypeface calls below, which all use it.
		appTypeface = Typeface.createFromAsset(getAssets(), "font.otf");
		TextView title = (TextView) findViewById(R.id.title_textview);
		title.setText(R.string.app_name);
		enableButton = (Button) findViewById(R.id.btn_enable);
		adminEnableButton = (Button) findViewById(R.id.btn_adminenable);
		enableText = (TextView) findViewById(R.id.textenable);
		settingText = (TextView) findViewById(R.id.txtsetting);
		rateUsText = (TextView) findViewById(R.id.rateus);
		shareAppText = (TextView) findViewById(R.id.shareapp);
		moreAppText = (TextView) findViewById(R.id.moreapp);
		rateUsLayout = (RelativeLayout) findViewById(R.id.rel_rateus);
		shareAppLayout = (RelativeLayout) findViewById(R.id.rel_shareapp);
		moreAppLayout = (RelativeLayout) findViewById(R.id.rel_moreapp);
		uninstallLayout = (RelativeLayout) findViewById(R.id.rel_uninstall);
		uninstallText = (TextView) findViewById(R.id.uninstall);

		uninstallText.setTypeface(appTypeface);
		enableText.setTypeface(appTypeface);
		settingText.setTypeface(appTypeface);
		rateUsText.setTypeface(appTypeface);
		shareAppText.setTypeface(appTypeface);
		moreAppText.setTypeface(appTypeface);

		enableLayout = (RelativeLayout) findViewById(R.id.rel_enable);
		settingLayout = (RelativeLayout) findViewById(R.id.rel_setting);

		settingLayout.setOnClickListener(this);
		enableButton.setOnClickListener(this);
		enableLayout.setOnClickListener(this);
		adminEnableButton.setOnClickListener(this);
		rateUsLayout.setOnClickListener(this);
		shareAppLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);
		uninstallLayout.setOnClickListener(this);
		uninstallText.setOnClickListener(this);
		// Defaults differ per key: a missing "enable" counts as on, a missing "adminenable" as
		// off.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		enableState = prefs.getString("enable", "enable");
		adminEnableState = prefs.getString("adminenable", "disable");

		ImageUtils.vibrateEnabled = ClockPrefs.getVibrate(getApplicationContext());
		// equalsIgnoreCase, so a stored "ENABLE" also shows as checked.
		enableButton.setBackgroundResource(enableState.equalsIgnoreCase("enable")
				? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
		// The checkbox follows the stored preference; the policy manager is not queried here.
		if (adminEnableState.equalsIgnoreCase("enable")) {
			adminEnableButton
					.setBackgroundResource(R.drawable.checkbox_checked);
		} else {

			adminEnableButton
					.setBackgroundResource(R.drawable.checkbox_normal);
		}

	}

	/**
	 * If the service is already running, Android sends it another start command rather than
	 * creating a second instance.
	 */
	private void startLockerService() {
		Intent myintent = new Intent(Act_Settings_Main.this,
				LockerService.class);
		startService(myintent);
	}

	/**
	 * Posts notification id 1, the same id cancelNotification removes. FLAG_ONGOING_EVENT keeps
	 * the user from swiping it away, and tapping it reopens this activity.
	 */
	final void showNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.notyicon,
				getResources().getString(R.string.app_name),
				System.currentTimeMillis());
		Intent intent = new Intent(this, Act_Settings_Main.class);
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification
				.setLatestEventInfo(
						this,
						getResources().getString(R.string.app_name),
						"Phone will be locked when enable Zipper Lock",
						pIntent);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		nm.notify(1, notification);
	}

	WallpaperDatabase database;
	InterstitialAd interstitialAd;

	/**
	 * Must run after interstitialAd is created and before onCreate reads ImageUtils.bannerTag.
	 * Precondition: the Google-ads table has at least one row.
	 */
	private void loadAdConfig() {
		database.openDatabase();
		Cursor adCursor = database.getGoogleAds();
		// Only the first row's "interstial" column is used.
		adCursor.moveToFirst();
		ImageUtils.interstitialAdId = adCursor.getString(adCursor
				.getColumnIndex("interstial"));
		Log.d("inter", ImageUtils.interstitialAdId);
		interstitialAd.setAdUnitId(ImageUtils.interstitialAdId);
		adCursor.close();
		Cursor adString = database.getMyAds();
		adString.moveToFirst();
		// Both arrays are sized to the row count, so index i in each belongs to the same row.
		BannerData.marketLinks = new String[adString.getCount()];
		BannerData.imageLinks = new String[adString.getCount()];
		for (int i = 0; i < adString.getCount(); i++) {
			BannerData.imageLinks[i] = adString.getString(adString.getColumnIndex("appimagelink"));
			// Market links are trimmed; image links are stored as read.
			BannerData.marketLinks[i] = adString.getString(adString.getColumnIndex("marketlink"))
					.trim();
			// Overwritten on every row, so the last row's tag wins: tags "0", "0", "1" leave
			// bannerTag as "1". With zero rows it keeps its earlier value.
			ImageUtils.bannerTag = adString.getString(adString
					.getColumnIndex("tag"));
			adString.moveToNext();
		}
		adString.close();
		database.closeDatabase();
	}

	final void cancelNotification() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		nm.cancel(1);
	}

	/**
	 * Builds a default request; isLoaded reports true only once a load has completed.
	 */
	final void loadInterstitialAd() {
		final AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialAdRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result other than RESULT_OK, including the user backing out, is stored as "disable".
		case RESULT_ENABLE:
			if (resultCode == Activity.RESULT_OK) {
				prefsEditor = prefs.edit();
				prefsEditor.putString("adminenable", "enable");
				prefsEditor.commit();
				adminEnableButton
						.setBackgroundResource(R.drawable.checkbox_checked);
				Toast.makeText(getApplicationContext(),
						"Device admin activated", Toast.LENGTH_LONG).show();
			} else {
				prefsEditor = prefs.edit();
				prefsEditor.putString("adminenable", "disable");
				prefsEditor.commit();
				adminEnableButton
						.setBackgroundResource(R.drawable.checkbox_normal);
			}
			break;

		}
	}

	/**
	 * Row layouts and their inner views share a case, so tapping either does the same thing. When
	 * an interstitial is loaded, showing it replaces the action for that click.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.rel_setting:
		case R.id.txtsetting:
			// When the ad shows, the sub-settings screen is not opened from this branch.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent myintent = new Intent(Act_Settings_Main.this,
						Act_SUB_Settings.class);
				startActivity(myintent);
			}
			// Set after the branch on every click, so the listener from the latest click is the
			// one attached.
			interstitialAd.setAdListener(new SubSettingsAdListener(Act_Settings_Main.this));
			break;
		case R.id.rel_enable:
		case R.id.btn_enable:
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {

				// Re-reads the preference instead of trusting the cached enableState. Example: if
				// "disable" is stored, it becomes "enable", notification 1 is posted and the box
				// is checked.
				prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
				prefsEditor = prefs.edit();
				enableState = prefs.getString("enable", "enable");
				if (enableState != null) {

					if (enableState.equalsIgnoreCase("enable")) {
						prefsEditor.putString("enable", "disable");
						prefsEditor.commit();
						cancelNotification();
						enableButton
								.setBackgroundResource(R.drawable.checkbox_normal);
					} else {
						prefsEditor.putString("enable", "enable");
						prefsEditor.commit();
						showNotification();
						enableButton
								.setBackgroundResource(R.drawable.checkbox_checked);
					}
				}
			}
			interstitialAd
					.setAdListener(new ToggleEnableAdListener(Act_Settings_Main.this));

			break;
		case R.id.rel_rateus:
		case R.id.rateus:

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// A device with nothing that handles market URIs throws ActivityNotFoundException,
				// which is caught and shown as a toast.
				Uri myUri = Uri.parse("market://details?id=" + getPackageName());
				Intent goMarket = new Intent(Intent.ACTION_VIEW, myUri);
				try {
					startActivity(goMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
			interstitialAd.setAdListener(new RateAppAdListener(Act_Settings_Main.this));

			break;
		case R.id.rel_shareapp:
		case R.id.shareapp:
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				// The shared text joins the app name with a store link built from this package
				// name.
				intent.putExtra(
						Intent.EXTRA_TEXT,
						"-"
								+ getApplicationContext().getResources()
										.getString(R.string.app_name)
								+ "\n(https://play.google.com/store/apps/details?id="
								+ getPackageName() + "\n)");
				startActivity(Intent.createChooser(
						intent,
						getApplicationContext().getResources().getString(
								R.string.app_name)));

			}

			interstitialAd.setAdListener(new ShareAppAdListener(Act_Settings_Main.this));
			break;
		case R.id.rel_moreapp:
		case R.id.moreapp:
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// The publisher search term comes from the static ImageUtils.companyName.
				String url = "market://search?q=pub:"
						+ ImageUtils.companyName;

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
			interstitialAd.setAdListener(new MoreAppsAdListener(Act_Settings_Main.this));
			break;

		case R.id.rel_uninstall:
		case R.id.uninstall:
		// The uninstall row and the admin checkbox both only toggle device-admin state.
		case R.id.btn_adminenable:
			toggleDeviceAdmin();
			break;

		}
	}

	/**
	 * Order matters: the database and interstitialAd must exist before loadAdConfig, which sets
	 * ImageUtils.bannerTag used just below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		database = new WallpaperDatabase(Act_Settings_Main.this);
		decorView = getWindow().getDecorView();
		interstitialAd = new InterstitialAd(Act_Settings_Main.this);
		loadAdConfig();
		adminComponent = new ComponentName(Act_Settings_Main.this,
				MyAdminReceiver.class);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Any tag other than "1" hides the banner.
		if (ImageUtils.bannerTag.equals("1")) {
			imageBanner = (SimpleImageBanner) ViewFinder.find(decorView,
					R.id.sib_simple_usage);
			imageBanner.setVisibility(View.VISIBLE);
			imageBanner.setSource(BannerData.getBannerItems()).startScroll();
			this.imageBanner
					.setOnItemClickL(new SettingsBannerClickListener(
							Act_Settings_Main.this));
		} else {
			imageBanner = (SimpleImageBanner) ViewFinder.find(decorView,
					R.id.sib_simple_usage);
			imageBanner.setVisibility(View.GONE);
		}
		// An exception thrown inside initViews is caught and ignored, so the screen still opens;
		// fields it had not yet assigned stay null.
		try{
		initViews();
		}catch (Exception e) {
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		// Together with onStop, this restarts LockerService each time the screen leaves the
		// foreground.
		startLockerService();
		Log.d("distroy", "distroy");

	};

	protected void onRestart() {
		super.onRestart();
	};

	@Override
	protected void onStop() {
		super.onStop();
		startLockerService();
		Log.d("onStop", "onStop");
	}
}
