/*
 * Shows a color picker screen with an optional scrolling image banner and an interstitial ad
 * requested as the screen is created. onCreate wires things in a fixed order: the layout, then the
 * banner, the ad, the typeface, the preferences and the picker. Saving and the Yes or No replies
 * of the exit dialog are handled by separate listener classes, and each one receives this
 * activity. Several fields are package-visible rather than private. Whenever the screen stops or
 * is destroyed, it asks for LockerService to be started.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.banner.ads.BannerData;
import com.banner.ads.SimpleImageBanner;
import com.banner.ads.ViewFinder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.view.ColorPicker;

public class Act_Change_Clock_Color extends Activity {

    Typeface typeface;
    SharedPreferences prefs;

    private View decorView;
    private Button button;
    SimpleImageBanner banner;
    ColorPicker colorPicker;
    private TextView titleView;
    InterstitialAd interstitialAd;
    /**
     * This flag is boxed and starts false. Only onKeyDown reads it: when true, back finishes at
     * once, and when false, the exit dialog is shown first.
     */
    Boolean exitAllowed =false;

    /**
     * Both onStop and onDestroy call this, so closing the screen once can send two start requests.
     * Android hands a second request to a running service as one more start command, not as a new
     * instance.
     */
    private void startLockerService() {
        startService(new Intent(this,LockerService.class));
    }

    /**
     * interstitialAd must already exist with its ad unit id set, and onCreate arranges that before
     * calling this.
     */
    final void loadAd()
    {
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void showExitDialog(String message) {
        AlertDialog dialog=new AlertDialog.Builder(this)
                .create();

        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message);

        // setButton and setButton2 fill the dialog's first and second button slots. Both listeners
        // receive the activity and the dialog.
        dialog.setButton("Yes",new ChangeClockColorDialogListener(this, dialog));

        dialog.setButton2("No",new ClockColorDismissListener(this, dialog));

        dialog.show();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before the decor view is read and before every findViewById below, or
        // those lookups return null.
        setContentView(R.layout.color_dialog);
        decorView = getWindow().getDecorView();

        // The banner view is looked up in both branches. It is shown and scrolled only when
        // bannerTag equals "1", otherwise hidden.
        if(ImageUtils.bannerTag.equals("1")){

            banner = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
            banner.setVisibility(View.VISIBLE);
            banner.setSource(BannerData.getBannerItems()).startScroll();
            banner.setOnItemClickL(new ClockColorLinkListener(this));

        }
        else{

            banner = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
            banner.setVisibility(View.GONE);
        }

        interstitialAd= new InterstitialAd(this);
        // ImageUtils.interstitialAdId serves as the ad unit id, and it must be set before loadAd
        // runs.
        interstitialAd.setAdUnitId(ImageUtils.interstitialAdId);
        loadAd();

        typeface = Typeface.createFromAsset(getAssets(), "font.otf");
        prefs = getApplicationContext().getSharedPreferences("clock_position",Context.MODE_PRIVATE);
        colorPicker = (ColorPicker) findViewById(R.id.colorPicker);

        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.changecockcolor);
        titleView.setTypeface(typeface);


        button = (Button) findViewById(R.id.button);
        button.setTypeface(typeface);
        button.setOnClickListener(new ClockColorSaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startLockerService();
        Log.d("distroy", "distroy");

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here, and every other key gets the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            if(exitAllowed)
                finish();
            else
                showExitDialog("Do you want to back without change color ?");
            // Handled here, so the key's release does not leave the screen behind the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();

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
}
