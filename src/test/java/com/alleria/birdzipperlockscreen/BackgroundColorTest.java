/*
 * Robolectric tests that drive the background and colour screens together with the running lock.
 * Each test starts the lock service, acts on a screen with clicks, results and synthetic touches,
 * and then checks the stored preference and what the lock shows after a screen-off broadcast. The
 * touch helper builds multi-pointer events, so the crop view's pan and zoom can be traced to exact
 * matrix values.
 */
package com.alleria.birdzipperlockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.view.ColorPicker;
import com.view.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpapers, the gallery picture's crop, and the clock and date colours. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundColorTest {

	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Resets shared static state that other tests may have changed.
		ImageUtils.bannerTag = "0";
	}

	/** A touch event with one finger at each of the given x, y pairs. */
	static MotionEvent touch(int action, float... xy) {
		// The varargs are read as x, y pairs; an odd trailing value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids 0, 1 and so on, in the order given.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The lock that the running LockerService holds, as LockScreenTest starts it. */
	static LockScreenView startLock() {
		Start.bindLockerService();
		// The lock view is taken as the root of the zipper part's view tree.
		return (LockScreenView) LockScreenView.secondPart.getRootView();
	}

	/** Screen off: the running app shows its lock. */
	static LockScreenView shown(LockScreenView lock) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Runs the queued main-looper work, so the receiver has reacted before the check.
		shadowOf(getMainLooper()).idle();
		assertTrue(lock.isAttachedToWindow());
		return lock;
	}

	static void back(Activity screen) {
		// A full down-and-up pair, as a real back press sends.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void aBuiltInWallpaperIsStoredAndTheLockScreenShowsIt() {
		LockScreenView running = startLock();
		Activity backgrounds = Robolectric.buildActivity(Act_List_Background.class).setup().get();

		backgrounds.findViewById(R.id.wall9).performClick();

		// The wall9 button stores the bgback10 resource id as the wallpaper.
		assertEquals(R.drawable.bgback10, prefs.getInt("mywallpaper", 0));
		assertEquals("Change Background Successfully !!", ShadowToast.getTextOfLatestToast());
		View lock = shown(running).findViewById(R.id.mainbg);
		assertEquals(R.drawable.bgback10, shadowOf(lock.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aGalleryPictureIsMovedZoomedRotatedAndSavedAsTheWallpaper() throws Exception {
		LockScreenView running = startLock();
		Act_List_Background backgrounds = Robolectric.buildActivity(Act_List_Background.class).setup().get();
		backgrounds.findViewById(R.id.gallary).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(backgrounds).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		Uri picture = Uri.parse("content://media/external/images/1");
		// The picker result points at this content URI, so the crop dialog decodes a bundled
		// drawable.
		shadowOf(app.getContentResolver()).registerInputStream(picture,
				app.getResources().openRawResource(R.drawable.bgback1));

		shadowOf(backgrounds).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		shadowOf(getMainLooper()).idle();

		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop.isShowing());
		TouchImageView image = crop.findViewById(R.id.imgCrop);
		// Drag from (10,10) to (30,15) translates by (20,5). A second finger at 50 gives span 20;
		// moving it to 70 makes the span 40, so the scale is 2 about x 50. The x translation
		// becomes 50 + 2 × (20 − 50) = −10.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 15));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 15, 50, 15));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 15, 70, 15));
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(-10f, values[Matrix.MTRANS_X], 0.001f);

		// Rotation swaps the sides, so the picture that is 36 wide becomes 64 wide.
		assertEquals(36, ImageUtils.image.getWidth());
		crop.findViewById(R.id.crop_img_rotate).performClick();
		assertEquals(64, ImageUtils.image.getWidth());
		crop.findViewById(R.id.crop_img_save).performClick();

		assertFalse(crop.isShowing());
		assertEquals(83, prefs.getInt("mywallpaper", 0));
		String saved = prefs.getString("gallarypic", "");
		assertFalse(saved.isEmpty());
		View lock = shown(running).findViewById(R.id.mainbg);
		// The lock shows the very bitmap the crop dialog saved, not a copy.
		assertSame(ImageUtils.image, ((BitmapDrawable) lock.getBackground()).getBitmap());
	}

	@Test
	public void nothingPickedOpensNoCropDialog() {
		Act_List_Background backgrounds = Robolectric.buildActivity(Act_List_Background.class).setup().get();
		backgrounds.findViewById(R.id.gallary).performClick();
		shadowOf(backgrounds).receiveResult(shadowOf(backgrounds).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		// A cancelled pick with no data makes the picker return null, and no dialog is built.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theClockColourIsPickedSavedAndShownAndBackAsksOnlyBeforeASave() {
		LockScreenView running = startLock();
		Activity screen = Robolectric.buildActivity(Act_Change_Clock_Color.class).setup().get();
		// Back before any save asks for confirmation; the negative button keeps the screen open.
		back(screen);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(screen.isFinishing());

		ColorPicker picker = screen.findViewById(R.id.colorPicker);
		// A third of the width at the top gives hue 120 and saturation 1, which is 0xFF00FF00.
		picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 0));
		assertEquals(0xFF00FF00, picker.getColor());
		screen.findViewById(R.id.button).performClick();

		assertEquals(0xFF00FF00, ClockPrefs.getClockColor(app));
		assertEquals("Color change successfully", ShadowToast.getTextOfLatestToast());
		TextView time = shown(running).findViewById(R.id.txt_time);
		assertEquals(0xFF00FF00, time.getCurrentTextColor());
		// Once a colour is saved, back finishes without asking.
		back(screen);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theDateColourIsPickedSavedAndShownAndYesLeavesWithoutSaving() {
		LockScreenView running = startLock();
		Activity screen = Robolectric.buildActivity(Act_Change_Date_Color.class).setup().get();
		ColorPicker picker = screen.findViewById(R.id.colorPicker);
		// The top-left corner gives hue 0 and saturation 1, which is opaque red.
		picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		screen.findViewById(R.id.button).performClick();
		assertEquals(0xFFFF0000, ClockPrefs.getDateColor(app));
		TextView date = shown(running).findViewById(R.id.txt_date);
		assertEquals(0xFFFF0000, date.getCurrentTextColor());

		Activity again = Robolectric.buildActivity(Act_Change_Date_Color.class).setup().get();
		// A fresh screen with nothing saved asks again; the positive button leaves without saving.
		back(again);
		assertFalse(again.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(again.isFinishing());
	}
}
