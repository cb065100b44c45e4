/*
 * Builds the full-screen lock view. It inflates activity_lock, puts the stored wallpaper on both
 * the background layout and the zipper image, shows clock and date in their saved colours, and
 * wires touch, PIN-button and delete listeners that are built with this view. Settings come from
 * the MyPref SharedPreferences and are re-read on construction, in resetLock and on every attach
 * to a window, so edits made while the view is detached take effect the next time it is shown.
 * Zipper progress is a frame index stepped by setImage. resetLock rewinds it and, when no passcode
 * is enabled, dismisses the lock through App and AppInstance.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenView extends FrameLayout  {

	private RelativeLayout mainBg;

	private ImageView zipImage;
	private TextView timeText, dateText;
	private ImageView touchImage;
	Handler handler;
	/**
	 * Ten zipper frames. setImage shows frame n for an index n from 1 to 9; any other index shows
	 * frame 0.
	 */
	public int[] zipImages = { R.drawable.zip1,
			R.drawable.zip2, R.drawable.zip3, R.drawable.zip4, R.drawable.zip5,
			R.drawable.zip6, R.drawable.zip7, R.drawable.zip8, R.drawable.zip9,
			R.drawable.zip10, };

	/**
	 * Static, so each initViews call overwrites it and outside code reads the animation loaded by
	 * the most recently initialised view.
	 */
	public static Animation shakeAnimation;

	/**
	 * Sizes pinBoxes, and initViews fills exactly four boxes from fixed layout ids, so changing
	 * the length also needs matching views.
	 */
	final int pinLength = 4; // user pin length
	int viewHeight;
	int viewWidth;
	int leftBound;
	int rightBound;
	
	TextView enterPassword;

	TextView pinBox0;
	TextView pinBox1;
	TextView pinBox2;
	TextView pinBox3;
	TextView pinBoxes[];

	LinearLayout passcodeAnimLayout;
	/**
	 * initViews starts this as an empty string.
	 */
	String enteredPin;
	
	private RelativeLayout passcodeLayout;
	/**
	 * Static so other classes can reach it. resetLock shows it when no passcode is set and hides
	 * it otherwise.
	 */
	public static RelativeLayout secondPart;

	boolean initialized = false;
	/**
	 * After each setImage call this holds the successor of the frame just shown. resetLock sets it
	 * to 0, and setImage then leaves it at 1.
	 */
	int imageIndex = 0;
	
	boolean pinComplete = false;
	boolean pinPadBlocked = false;
	
	Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9, deleteButton;
	
	ImageView zipBackground;
	
	Context context;
	
	boolean passcodeEnabled=false;

	/**
	 * Each later preference read falls back to this same value when the userpinnns key is missing.
	 */
	String savedPin = "1234";

	/**
	 * Every constructor stores the context before initLockScreen, because loadWallpaper and the
	 * preference reads use this field.
	 */
	public LockScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLockScreen();
	}

	public LockScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLockScreen();
	}

	public LockScreenView(Context context) {
		super(context);
		this.context = context;
		initLockScreen();
	}
	
	/**
	 * Looks up its two views on each call, so the layout must already be inflated; initLockScreen
	 * inflates it before initViews calls this.
	 */
	@SuppressLint("NewApi")
	private void loadWallpaper() {
		SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		mainBg = (RelativeLayout) findViewById(R.id.mainbg);
		zipBackground = (ImageView) findViewById(R.id.zipImageView);
		mainBg.invalidate();
		zipBackground.invalidate();
		int wallpaper = prefs.getInt("mywallpaper", R.drawable.bgback1);
		// 83 marks a wallpaper picked from the gallery
		if(wallpaper == 83) {
			// hahaha is the missing-key default. When it comes back, no gallery image is stored
			// and both views keep their current images.
			String str = prefs.getString("gallarypic", "hahaha");
			Log.d("str", "........" + str);
			if (!str.equalsIgnoreCase("hahaha")) {
				// The stored string is Base64 image data. It is decoded into the static
				// ImageUtils.image, which then backs both the background and the zipper image.
				ImageUtils.image = ImageUtils.decodeBase64Image(str);
				BitmapDrawable bitDw = new BitmapDrawable(getResources(), ImageUtils.image);
				mainBg.setBackgroundDrawable(bitDw);
				zipBackground.setImageBitmap(ImageUtils.image);
			}
		} else {
			// Otherwise the stored int is a drawable resource id. It is used directly as the
			// background and decoded to a bitmap for the zipper image, kept in the static
			// ImageUtils.bitmap.
			mainBg.setBackgroundResource(prefs.getInt("mywallpaper", R.drawable.bgback1));
			ImageUtils.bitmap =  BitmapFactory.decodeResource(getResources(), prefs.getInt("mywallpaper", R.drawable.bgback1));
			zipBackground.setImageBitmap(ImageUtils.bitmap);
		}
		Log.d("setBackroung", "...........setBackroung");
	}

	/**
	 * Order matters here: the layout is inflated before initViews looks up its children. Then the
	 * PIN settings are read again and disableKeyguard is called on a new KeyguardLock, so the
	 * system keyguard does not appear in addition to this view.
	 */
	@SuppressLint("NewApi")
	private void initLockScreen() {
		setNavVisibility(true);
		inflate(getContext(), R.layout.activity_lock, this);
		Log.e("tag", "context is" + this.getContext().getClass().getCanonicalName());
		initViews();
		SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		savedPin = pref.getString("userpinnns", "1234");
		passcodeEnabled = pref.getBoolean("setPasscode_Enable", false);
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("name");
		kl.disableKeyguard();
	}

	

	/**
	 * Sets both labels from the current clock and their colours from ClockPrefs. It is called from
	 * initViews and from onAttachedToWindow.
	 */
	private void getdateandtime() {
		timeText.setText(gettime());
		dateText.setText(getdate());
		timeText.setTextColor(ClockPrefs.getClockColor(context));
		dateText.setTextColor(ClockPrefs.getDateColor(context));
	}

	/**
	 * Shows the frame for the index and stores the successor. For example, setImage(3) shows
	 * zipImages[3] and leaves imageIndex at 4. An index of 0, 10 or any negative value falls to
	 * the default case, which shows zipImages[0] and leaves 1.
	 */
	final void setImage(int imageIndex) {
		switch (imageIndex) {
		case 1:
			Log.d("one", "one");
			zipImage.setBackgroundResource(zipImages[1]);
			this.imageIndex = 2;
			break;
		case 2:
			zipImage.setBackgroundResource(zipImages[2]);
			this.imageIndex = 3;
			break;
		case 3:
			zipImage.setBackgroundResource(zipImages[3]);
			this.imageIndex = 4;
			break;
		case 4:
			zipImage.setBackgroundResource(zipImages[4]);
			this.imageIndex = 5;
			break;
		case 5:
			zipImage.setBackgroundResource(zipImages[5]);
			this.imageIndex = 6;
			break;
		case 6:
			zipImage.setBackgroundResource(zipImages[6]);
			this.imageIndex = 7;
			break;
		case 7:
			zipImage.setBackgroundResource(zipImages[7]);
			this.imageIndex = 8;
			break;
		case 8:
			zipImage.setBackgroundResource(zipImages[8]);
			this.imageIndex = 9;
			break;
		case 9:
			zipImage.setBackgroundResource(zipImages[9]);
			this.imageIndex = 10;
			break;

		default:
			zipImage.setBackgroundResource(zipImages[0]);
			this.imageIndex = 1;
			break;
		}
	}
	

	/**
	 * Needs activity_lock inflated first. It looks up every child view and attaches
	 * ImageMessageHandler to the handler, PinTouchListener to the touch image, one shared
	 * PinButtonListener to all ten digit buttons and ClearPinListener to the delete button. It
	 * shows the passcode panel only when setPasscode_Enable is true.
	 */
	@SuppressLint("NewApi")
	public void initViews() {
		
		loadWallpaper();
		timeText = (TextView) findViewById(R.id.txt_time); 
		zipImage = (ImageView) findViewById(R.id.imageView1);
		touchImage = (ImageView) findViewById(R.id.Myimage);
		dateText = (TextView) findViewById(R.id.txt_date);
		// Shows frame 0 without calling setImage, so imageIndex keeps its starting value of 0.
		zipImage.setBackgroundResource(zipImages[0]);

		getdateandtime();
		// Handler(Callback) binds to the Looper of the calling thread; its messages go to
		// ImageMessageHandler, which holds this view.
		handler = new Handler(new ImageMessageHandler(this));
		
		touchImage.setOnTouchListener(new PinTouchListener(this));
		enterPassword = (TextView) findViewById(R.id.enterpassword);
		
		passcodeLayout = (RelativeLayout) findViewById(R.id.rel_passcode);
		
		secondPart = (RelativeLayout) findViewById(R.id.secondpart);
		
		
		SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		savedPin = pref.getString("userpinnns", "1234");
		passcodeEnabled = pref.getBoolean("setPasscode_Enable", false);
		if(passcodeEnabled) {
			passcodeLayout.setVisibility(View.VISIBLE);
		} else {
			passcodeLayout.setVisibility(View.GONE);
		}
		
		enteredPin = "";
		
		

		deleteButton = (Button) findViewById(R.id.btn_delet);
		deleteButton.setOnClickListener(new ClearPinListener(this));

		pinBox0 = (TextView) findViewById(R.id.pinBox0);
		pinBox1 = (TextView) findViewById(R.id.pinBox1);
		pinBox2 = (TextView) findViewById(R.id.pinBox2);
		pinBox3 = (TextView) findViewById(R.id.pinBox3);
		passcodeAnimLayout = (LinearLayout) findViewById(R.id.passcodeanim);

		// Array order follows pinBox0 to pinBox3, so a box can be addressed by its position.
		pinBoxes = new TextView[pinLength];
		pinBoxes[0] = pinBox0;
		pinBoxes[1] = pinBox1;
		pinBoxes[2] = pinBox2;
		pinBoxes[3] = pinBox3;

		shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake); // load shake animation xml

		PinButtonListener pinBtnListener = new PinButtonListener(this);

		btn0 = (Button) findViewById(R.id.btn0);
		btn0.setOnClickListener(pinBtnListener);
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setOnClickListener(pinBtnListener);
		btn2 = (Button) findViewById(R.id.btn2);
		btn2.setOnClickListener(pinBtnListener);
		btn3 = (Button) findViewById(R.id.btn3);
		btn3.setOnClickListener(pinBtnListener);
		btn4 = (Button) findViewById(R.id.btn4);
		btn4.setOnClickListener(pinBtnListener);
		btn5 = (Button) findViewById(R.id.btn5);
		btn5.setOnClickListener(pinBtnListener);
		btn6 = (Button) findViewById(R.id.btn6);
		btn6.setOnClickListener(pinBtnListener);
		btn7 = (Button) findViewById(R.id.btn7);
		btn7.setOnClickListener(pinBtnListener);
		btn8 = (Button) findViewById(R.id.btn8);
		btn8.setOnClickListener(pinBtnListener);
		btn9 = (Button) findViewById(R.id.btn9);
		btn9.setOnClickListener(pinBtnListener);
	}

	/**
	 * Rewinds the zipper and re-reads the PIN settings. setImage(0) shows frame 0 but leaves
	 * imageIndex at 1, not 0. With no passcode enabled the lock is dismissed at once: secondPart
	 * is shown, App.hideLock and AppInstance.release are called, and the system bars are hidden.
	 * With a passcode, secondPart stays hidden.
	 */
	@SuppressLint("NewApi")
	public void resetLock() {
		pinComplete = false;
		imageIndex = 0;
		setImage(imageIndex);
		
		SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		savedPin = pref.getString("userpinnns", "1234");
		passcodeEnabled = pref.getBoolean("setPasscode_Enable", false);
		if (!passcodeEnabled) {
			secondPart.setVisibility(View.VISIBLE);
			App.hideLock();
			AppInstance.release();
			setNavVisibility(false);
		} else {
			secondPart.setVisibility(View.GONE);
		}
	}

	

	/**
	 * Returns true to consume power, volume and home key events. Every other key returns false
	 * without calling super, so those events are not passed down to child views either.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return false;
	}

	

	/**
	 * Formats the current date in the default locale as the abbreviated weekday, a comma with no
	 * space, then a two-digit day and the abbreviated month, for example Mon,05 Mar.
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public String getdate() {
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		SimpleDateFormat dFormat = new SimpleDateFormat("dd MMM");
		String date = dFormat.format(new Date());
		dFormat = new SimpleDateFormat("EEE");
		String day = dFormat.format(new Date());
		String dates = day + "," + date;
		return dates;
	}

	

	/**
	 * Builds an hours:minutes string from the Time fields. Hours become 12-hour values when the
	 * TIME_12_24 setting is 12 or unset; for example, 15 becomes 3 and 0 becomes 12. Any other
	 * setting keeps the 24-hour value. No AM/PM marker is added.
	 */
	@SuppressLint("NewApi")
	public String gettime() {

		Time mytime = new Time();
		mytime.setToNow();
		String hour = String.valueOf(mytime.hour);
		String minute = String.valueOf(mytime.minute);
		int hourOfDay = mytime.hour;
		String tmformat = Settings.System.getString(context.getContentResolver(),	Settings.System.TIME_12_24);
		if (tmformat != null) {
			if (tmformat.equalsIgnoreCase("12")) {
				if (12 < hourOfDay) {
					int value = hourOfDay - 12;
					hour = Integer.toString(value);
				} else if (hourOfDay == 0) {
					hour = "12";
				}
			}
		} else {
			if (12 < hourOfDay) {
				int value = hourOfDay - 12;
				hour = Integer.toString(value);
			} else if (hourOfDay == 0) {
				hour = "12";
			}
		}
		// Single digits are zero-padded, so 9 and 5 become 09:05.
		if (hour.length() == 1) {
			hour = "0" + hour;
		}
		if (minute.length() == 1) {
			minute = "0" + mytime.minute;
		}

		return hour + ":" + minute;
	}

	/**
	 * Runs on every attach, for example each time LockerService.showLock adds the view. It
	 * refreshes the wallpaper, clock, vibrate flag, PIN, prompt text and passcode panel before
	 * calling super.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onAttachedToWindow() {
		setNavVisibility(true);
		loadWallpaper();
		getdateandtime();
		ImageUtils.vibrateEnabled = ClockPrefs.getVibrate(context);
		SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		savedPin = prefs.getString("userpinnns", "1234");
		boolean changePasscode = prefs.getBoolean("ChangePasscode", false);
		// When ChangePasscode is true, the prompt is replaced with text asking the user to choose
		// a code.
		if(changePasscode==true)
		{
			enterPassword.setText("Choose Passode");
		}
		passcodeEnabled = prefs.getBoolean("setPasscode_Enable", false);
		if (passcodeEnabled == true) {
			Log.d("attech", "attech");
			passcodeLayout.setVisibility(View.VISIBLE);
		} else {
			Log.d("notattech", "notattech");
			passcodeLayout.setVisibility(View.GONE);
		}
		super.onAttachedToWindow();
	}

	

	/**
	 * When visible is false, the first call sets low-profile, hide-navigation and fullscreen, and
	 * the second ORs the layout flags onto those. When visible is true, the current flags are
	 * replaced by the layout flags alone, which brings the bars back while the content keeps its
	 * full-screen layout.
	 */
	@SuppressLint("NewApi")
	void setNavVisibility(boolean visible) {

		// Hide navigation and status bars
		if (!visible) {
			this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// Layout flags let content extend under the system bars while keeping the layout stable;
		// when hiding, they are added to the hide flags.
		this.setSystemUiVisibility((visible ? 0 : getSystemUiVisibility()) | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

}
