/*
 * Lets the user choose a background from ten bundled images or from a picked image. Tapping a
 * bundled thumbnail stores that image's drawable resource id under mywallpaper in the MyPref
 * preferences and shows a toast. The gallery thumbnail starts a picker with request code 234.
 * onActivityResult then turns the result into a bitmap, holds it in the static ImageUtils.image
 * and opens a full-height crop dialog; that dialog's save, rotate and touch handling live in
 * separate listener classes. getViewBitmap renders any view into a bitmap, and pendingTask holds a
 * runnable bound to this activity.
 */
package com.alleria.birdzipperlockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.view.TouchImageView;

public class Act_List_Background extends Activity implements View.OnClickListener {

    /**
     * There is one gallery thumbnail and there are ten bundled wallpaper thumbnails, and all
     * eleven send their clicks to this activity's onClick.
     */
    ImageView galleryButton, wallButton0, wallButton1, wallButton2, wallButton3, wallButton4, wallButton5, wallButton6, wallButton7, wallButton8, wallButton9;
    RelativeLayout cropLayout;

    SharedPreferences prefs;
    /**
     * One editor is created in onCreate and reused for every click, and each change is written
     * with commit.
     */
    SharedPreferences.Editor prefsEditor;
    Dialog cropDialog;

    private TextView titleView;
    Typeface typeface;

    private void startLockerService() {
        startService(new Intent(this,LockerService.class));
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap at four bytes per pixel, so a 1080 by 1920 view
     * takes 8,294,400 bytes. Both branches also change the view's own layout as a side effect.
     * Bitmap.createBitmap throws when either size is zero, so a view with no content size cannot
     * be captured.
     */
    public static Bitmap getViewBitmap(View v){
	    Bitmap returnedBitmap;
	    // A view not yet measured is measured unconstrained in both directions and laid out at the
	    // origin, so it can be drawn off screen.
	    if (v.getMeasuredHeight() <= 0) {
	        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	        v.measure(specWidth, specWidth);
	        returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

	        Canvas c = new Canvas(returnedBitmap);
	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	        v.draw(c);
	    } else {
	        // A view that is already measured is drawn at its current size and laid out again at
	        // its current bounds, so its position stays the same.
	        returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(returnedBitmap);
	        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	        v.draw(c);
	    }

        return returnedBitmap;
    }

    /**
     * The runnable is created while the activity is constructed, so it holds this activity from
     * the start.
     */
    public Runnable pendingTask = new WallpaperSaveRunnable(this);

    /**
     * Reads ImageUtils.image, so it must run only after that bitmap is set, and onActivityResult
     * calls it only for a non-null image. Each call builds a new dialog and replaces both
     * cropDialog and cropLayout.
     */
    public void showCropDialog(){
        cropDialog = new Dialog(this, R.style.FullHeightDialog);
        // A transparent background, so only the dialog content is visible.
        cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropDialog.setContentView(R.layout.crop_dialog);
        cropLayout = (RelativeLayout)cropDialog.findViewById(R.id.relImgCrop);

        TouchImageView imgCrop = (TouchImageView)cropDialog.findViewById(R.id.imgCrop);
        imgCrop.setImageBitmap(ImageUtils.image);
        imgCrop.setOnTouchImageViewListener(new BackgroundAdListener(this));

        Button btnSave= (Button) cropDialog.findViewById(R.id.crop_img_save);
        btnSave.setOnClickListener(new BackgroundApplyClickListener(this));

        Button btnRotate = (Button) cropDialog.findViewById(R.id.crop_img_rotate);
        // The rotate listener receives the same TouchImageView that shows the picked bitmap.
        btnRotate.setOnClickListener(new RotateImageClickListener(this, imgCrop));

        cropDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // 234 is the request code that onClick passes with the picker intent.
            case 234:
                try {

                    Bitmap newImages = ImagePicker.getImageFromResult(this, resultCode, data);
                    // The assignment happens before the null check, so a null result still clears
                    // any image picked earlier.
                    ImageUtils.image = newImages;
                    Log.d("bitmap", "...3."+ImageUtils.image);
                    if (newImages != null) {
                        showCropDialog();
                    }
                } catch (Exception e) {
                    // Any failure while reading the result is only logged, and no dialog opens.
                    Log.e("sdfnjkdshf", "........."+e);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        // These are separate if blocks rather than else-if, but a view has one id, so at most one
        // branch runs per click.
        if(v.getId()==R.id.gallary) {

            try {
                startActivityForResult(ImagePicker.getPickImageIntent(this), 234);
            } catch (Exception e) {
                Log.e("", "......" + e);
            }
        }

        if(v.getId()==R.id.wall0){

            // Thumbnail wallN stores drawable bgback(N+1): wall0 stores bgback1 and wall9 stores
            // bgback10. The stored value is the resource id integer, not the image.
            prefsEditor.putInt("mywallpaper", R.drawable.bgback1);
            // commit writes synchronously on this thread before the toast is shown.
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall1){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback2);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall2){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback3);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall3){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback4);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall4){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback5);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall5){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback6);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall6){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback7);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall7){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback8);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall8){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback9);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

        if(v.getId()==R.id.wall9){

            prefsEditor.putInt("mywallpaper", R.drawable.bgback10);
            prefsEditor.commit();

            Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listbackground);
        // permitAll lifts every StrictMode thread check for this thread, so disk or network work
        // on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The mywallpaper key written in onClick is kept in this private MyPref file.
        prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        galleryButton = (ImageView)findViewById(R.id.gallary);
        wallButton0 = (ImageView)findViewById(R.id.wall0);
        wallButton1 = (ImageView)findViewById(R.id.wall1);
        wallButton2 = (ImageView)findViewById(R.id.wall2);
        wallButton3 = (ImageView)findViewById(R.id.wall3);
        wallButton4 = (ImageView)findViewById(R.id.wall4);
        wallButton5 = (ImageView)findViewById(R.id.wall5);
        wallButton6 = (ImageView)findViewById(R.id.wall6);
        wallButton7 = (ImageView)findViewById(R.id.wall7);
        wallButton8 = (ImageView)findViewById(R.id.wall8);
        wallButton9 = (ImageView)findViewById(R.id.wall9);

        galleryButton.setOnClickListener(this);
        wallButton0.setOnClickListener(this);
        wallButton1.setOnClickListener(this);
        wallButton2.setOnClickListener(this);
        wallButton3.setOnClickListener(this);
        wallButton4.setOnClickListener(this);
        wallButton5.setOnClickListener(this);
        wallButton6.setOnClickListener(this);
        wallButton7.setOnClickListener(this);
        wallButton8.setOnClickListener(this);
        wallButton9.setOnClickListener(this);

        typeface = Typeface.createFromAsset(getAssets(), "font.otf");
        titleView = (TextView) findViewById(R.id.txt_title);
        // The typeface comes from the font.otf asset, and the title text is set in code.
        titleView.setTypeface(typeface);
        titleView.setText("Change Background");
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
            // finish() runs, and the event still goes to the default handling below; other keys go
            // straight there.
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // LockerService gets a start request on every stop and again on destroy.
        startLockerService();
        Log.d("onStop", "onStop");
    }
}
