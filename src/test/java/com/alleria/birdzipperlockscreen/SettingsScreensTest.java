/*
 * Robolectric tests that build the app's settings screens, click their views and check the
 * results. The results are read from the shared "MyPref" preferences, the resource behind each
 * checkbox background, toasts, the next started activity or service, and the device-policy shadow.
 * Each test builds its own activity, and setUp prepares the application, preferences, policy
 * manager and admin component that the tests share. tap and checkbox turn a click's outcome and a
 * checkbox's look into plain values for the asserts. deviceAdminToggles runs the same admin
 * request-and-toggle sequence on each screen that has it, and the passcode tests first bind
 * LockerService through Start so the lock view exists.
 */
package com.alleria.birdzipperlockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.banner.ads.BannerData;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The main settings, the more settings and the passcode settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	static final String NO_STORE = "You don't have Google Play installed";
	Application app;
	SharedPreferences prefs;
	DevicePolicyManager devicePolicy;
	ComponentName admin;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The preferences file whose keys "enable", "adminenable", "setPasscode_Enable" and
		// "ChangePasscode" the asserts read after each click.
		prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		devicePolicy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The app's own admin component, which deviceAdminToggles marks active in the policy
		// shadow next to a foreign one.
		admin = new ComponentName(app, MyAdminReceiver.class);
		// ImageUtils.bannerTag is static, and the banner test sets it to "1", so it is put back to
		// "0" before every test to keep one test's value from reaching the next.
		ImageUtils.bannerTag = "0";
	}

	/**
	 * Clicks a view and reduces whatever activity the click started to one string, or null when
	 * nothing was started.
	 */
	String tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Runs the main-looper tasks that are due now, so work the click posted has started its
		// activity before the check.
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
			// A share goes through a chooser, so the text comes from the intent wrapped in
			// EXTRA_INTENT; callers only check that it contains the store link.
			return next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		}
		return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getDataString();
	}

	int checkbox(Activity screen, int id) {
		// Returns the drawable resource id that the view's background was inflated from, so it can
		// be compared with R.drawable.checkbox_normal or checkbox_checked.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The admin request's answer, then the toggle with the admin active, as each screen does it. */
	void deviceAdminToggles(Activity screen, int request, int button) {
		// The request row must start ACTION_ADD_DEVICE_ADMIN for a result, not as a plain
		// activity.
		screen.findViewById(request).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.intent.getAction());
		// A cancelled answer must leave "adminenable" at "disable" and the checkbox unchecked.
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertEquals("disable", prefs.getString("adminenable", null));
		assertEquals(R.drawable.checkbox_normal, checkbox(screen, button));

		screen.findViewById(button).performClick();
		// The checkbox starts its own request; answering RESULT_OK must store "enable", toast and
		// check the box.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("enable", prefs.getString("adminenable", null));
		assertEquals("Device admin activated", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.checkbox_checked, checkbox(screen, button));

		ComponentName other = new ComponentName("com.example.other", "com.example.other.Admin");
		// RESULT_OK does not make the admin active in the shadow, so both the app's admin and a
		// foreign one are activated by hand before the second toggle.
		shadowOf(devicePolicy).setActiveAdmin(admin);
		shadowOf(devicePolicy).setActiveAdmin(other);
		// Toggling off must remove only the app's admin: the foreign admin stays active.
		screen.findViewById(button).performClick();
		assertFalse(devicePolicy.isAdminActive(admin));
		assertTrue(devicePolicy.isAdminActive(other));
		assertEquals("disable", prefs.getString("adminenable", null));
		assertEquals("Your device admin components deactivated", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLockToggleFlipsTheSettingTheNotificationAndTheCheckbox() {
		Activity settings = Robolectric.buildActivity(Act_Settings_Main.class).setup().get();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// The row and the checkbox both toggle the same "enable" setting; this first click is
		// expected to leave it "disable" with no notification posted.
		settings.findViewById(R.id.rel_enable).performClick();
		assertEquals("disable", prefs.getString("enable", null));
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(R.drawable.checkbox_normal, checkbox(settings, R.id.btn_enable));
		// A freshly built screen must also show the box unchecked, so the checkbox state is read
		// back from preferences when the screen is created.
		Activity again = Robolectric.buildActivity(Act_Settings_Main.class).setup().get();
		assertEquals(R.drawable.checkbox_normal, checkbox(again, R.id.btn_enable));

		settings.findViewById(R.id.btn_enable).performClick();
		assertEquals("enable", prefs.getString("enable", null));
		// Turning the lock on is expected to post exactly one notification.
		assertEquals(1, shadowOf(notifications).size());
		assertEquals(R.drawable.checkbox_checked, checkbox(settings, R.id.btn_enable));
	}

	@Test
	public void theMainSettingsRowsOpenTheirScreensAndIntentsAndLeavingStartsTheService() {
		ActivityController<Act_Settings_Main> controller = Robolectric.buildActivity(Act_Settings_Main.class).setup();
		Activity settings = controller.get();

		assertEquals(".Act_SUB_Settings", tap(settings, R.id.rel_setting));
		assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), tap(settings, R.id.rel_rateus));
		assertTrue(tap(settings, R.id.rel_shareapp).contains("details?id=" + app.getPackageName()));
		assertEquals("android.intent.action.VIEW market://search?q=pub:Example+Studio", tap(settings, R.id.rel_moreapp));
		// From here on, starting an intent with no matching activity throws in Robolectric, so the
		// store rows must fall back to the NO_STORE toast.
		shadowOf(app).checkActivities(true);
		tap(settings, R.id.rel_rateus);
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes the next assertion see a toast from the more-apps row, not the
		// one left by the rate row.
		ShadowToast.reset();
		tap(settings, R.id.rel_moreapp);
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

		// Clears any service started during setup, so the next started service is the one started
		// by leaving the screen.
		shadowOf(app).clearStartedServices();
		// Pausing and stopping the screen is expected to start LockerService.
		controller.pause().stop();
		assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theMainSettingsAskForDeviceAdminFromTheCheckboxOrTheUninstallRow() {
		Activity settings = Robolectric.buildActivity(Act_Settings_Main.class).setup().get();
		// On this screen the uninstall row is the row that asks for device admin.
		deviceAdminToggles(settings, R.id.rel_uninstall, R.id.btn_adminenable);
		// The uninstall button is also expected to ask for device admin, with a request started
		// for a result.
		settings.findViewById(R.id.uninstall).performClick();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN,
				shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void theMoreSettingsRowsOpenTheirScreensAndTheSystemPasswordScreen() {
		Activity more = Robolectric.buildActivity(Act_SUB_Settings.class).setup().get();

		assertEquals(".Act_SetPassscode", tap(more, R.id.rel_setpasscode));
		assertEquals(".Act_List_Background", tap(more, R.id.rel_chnagebackground));
		assertEquals(".Act_Change_Clock_Color", tap(more, R.id.rel_changecockcolor));
		assertEquals(".Act_Change_Date_Color", tap(more, R.id.rel_changedatecolor));
		// The password intent carries no data, so tap appends " null" to its action.
		assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD + " null", tap(more, R.id.rel_disablesystemlock));
		deviceAdminToggles(more, R.id.maruti_rel_deviceadministrator, R.id.btn_adminenable);
	}

	@Test
	public void passcodeOnAsksTheLockForANewPinAndOffClearsIt() {
		// Delivers LockerService's binder to the app's registered connections; the passcode screen
		// needs it to reach LockScreenView.
		Start.bindLockerService();
		Activity passcode = Robolectric.buildActivity(Act_SetPassscode.class).setup().get();

		passcode.findViewById(R.id.rel_enablepasscode).performClick();
		// Lets the posted work run so the lock view is attached before it is checked.
		shadowOf(getMainLooper()).idle();
		assertTrue(prefs.getBoolean("setPasscode_Enable", false));
		assertTrue(prefs.getBoolean("ChangePasscode", false));
		assertTrue(LockScreenView.secondPart.isAttachedToWindow());
		// The expected prompt is spelled as the app shows it.
		assertEquals("Choose Passode",
				((TextView) LockScreenView.secondPart.getRootView().findViewById(R.id.enterpassword)).getText());

		// Clicking the checkbox while the passcode is on turns it off and unchecks the box.
		passcode.findViewById(R.id.btn_enable).performClick();
		assertFalse(prefs.getBoolean("setPasscode_Enable", true));
		assertEquals(R.drawable.checkbox_normal, checkbox(passcode, R.id.btn_enable));
	}

	@Test
	public void changePasscodeWorksOnlyWhileThePasscodeIsOn() {
		Start.bindLockerService();
		Activity passcode = Robolectric.buildActivity(Act_SetPassscode.class).setup().get();

		// While "setPasscode_Enable" is unset, changing the passcode must only toast and must
		// leave "ChangePasscode" false.
		passcode.findViewById(R.id.rel_chnagepasscode).performClick();
		assertEquals("Enable Passcode First.!!", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("ChangePasscode", false));

		// Turning the passcode on directly in preferences lets the same row open the lock view for
		// a new PIN.
		prefs.edit().putBoolean("setPasscode_Enable", true).commit();
		passcode.findViewById(R.id.rel_chnagepasscode).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(prefs.getBoolean("ChangePasscode", false));
		assertTrue(LockScreenView.secondPart.isAttachedToWindow());
	}

	@Test
	public void thePasscodeScreenRatesSharesAndShowsMoreApps() {
		Activity passcode = Robolectric.buildActivity(Act_SetPassscode.class).setup().get();

		assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), tap(passcode, R.id.rel_rateus));
		assertTrue(tap(passcode, R.id.rel_shareapp).contains("details?id=" + app.getPackageName()));
		assertEquals("android.intent.action.VIEW market://search?q=pub:Example+Studio", tap(passcode, R.id.rel_more));
		// Only the more-apps row is checked against a missing store on this screen.
		shadowOf(app).checkActivities(true);
		tap(passcode, R.id.rel_more);
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheBannerTagEachOtherScreenShowsTheBannerAndOpensTheClickedItemsLink() {
		// Tag "1" makes each screen show the banner, fed from the two image and market links set
		// below.
		ImageUtils.bannerTag = "1";
		BannerData.imageLinks = new String[] { "file:///banner1.png", "file:///banner2.png" };
		BannerData.marketLinks = new String[] { "market://details?id=one", "market://details?id=two" };
		for (Class<? extends Activity> type : List.of(Act_SUB_Settings.class, Act_SetPassscode.class,
				Act_Change_Clock_Color.class, Act_Change_Date_Color.class)) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			assertEquals(View.VISIBLE, screen.findViewById(R.id.sib_simple_usage).getVisibility());
			// The test expects that after three seconds of main-looper time the banner shows its
			// second entry, so a click opens marketLinks[1], "id=two".
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
			// The class name is the assertion message, so a failure names the screen that broke.
			assertEquals(type.getSimpleName(), "android.intent.action.VIEW market://details?id=two",
					tap(screen, R.id.sib_simple_usage));
		}
	}
}
