/*
 * Shows a color picker screen whose save is handled by DateColorSaveClickListener, with its own
 * link and dialog listener classes. onCreate sets the layout, shows or hides the banner and
 * requests an interstitial ad. It then styles the title and save button with the font.otf asset.
 * The title uses the changecockcolor string, and the preferences come from the clock_position
 * file. Back asks for confirmation unless exitAllowed is true, and both onStop and onDestroy ask
 * for LockerService to be started.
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

public class Act_Change_Date_Color extends Activity {

    Typeface typeface;
    SharedPreferences prefs;

    private View decorView;
    private Button button;
    private TextView titleView;
    SimpleImageBanner banner;
    /**
     * This boxed flag is false at start and is only read in onKeyDown: true finishes at once, and
     * false shows the exit dialog.
     */
    Boolean exitAllowed =false;
    ColorPicker colorPicker;
    InterstitialAd interstitialAd;

    /**
     * Each stop and each destroy sends a start request. A running service receives it as one more
     * start command, not as a new instance.
     */
    private void startLockerService() {
        startService(new Intent(this,LockerService.class));
    }

    /**
     * This is valid only after onCreate has created interstitialAd and set its ad unit id.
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

        // The first button slot is Yes and the second is No, and each listener receives this
        // activity and the dialog.
        dialog.setButton("Yes", new DateColorExitListener(this, dialog));

        dialog.setButton2("No",new DateColorDismissListener(this, dialog));

        dialog.show();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must come before the decor view lookup and before every findViewById call below.
        setContentView(R.layout.color_dialog);
        decorView = getWindow().getDecorView();

        // The banner is shown and scrolled only when bannerTag equals "1"; otherwise it stays in
        // the layout hidden.
        if(ImageUtils.bannerTag.equals("1")){

            banner = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
            banner.setVisibility(View.VISIBLE);
            banner.setSource(BannerData.getBannerItems()).startScroll();
            banner.setOnItemClickL(new DateColorLinkListener(this));

        }
        else{

            banner = (SimpleImageBanner) ViewFinder.find(decorView, R.id.sib_simple_usage);
            banner.setVisibility(View.GONE);
        }

        interstitialAd= new InterstitialAd(this);
        // The ad unit id comes from ImageUtils.interstitialAdId, which must be set first.
        interstitialAd.setAdUnitId(ImageUtils.interstitialAdId);
        loadAd();

        typeface = Typeface.createFromAsset(getAssets(), "font.otf");
        // The preferences are opened from the application context under clock_position, the same
        // file Act_Change_Clock_Color opens.
        prefs = getApplicationContext().getSharedPreferences("clock_position",Context.MODE_PRIVATE);
        colorPicker = (ColorPicker) findViewById(R.id.colorPicker);

        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.changecockcolor);
        titleView.setTypeface(typeface);


        button = (Button) findViewById(R.id.button);
        button.setTypeface(typeface);
        button.setOnClickListener(new DateColorSaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startLockerService();
        Log.d("distroy", "distroy");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            if(exitAllowed)
                finish();
            else
                showExitDialog("Do you want to back without change color ?");

            // Handled here, so the key's release does not leave the screen behind the dialog.
            return true;
        }
        // Keys other than back get the default handling.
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
