/*
 * Converts bitmaps to and from Base64 text, encoding through lossless PNG. Also holds static
 * fields shared across the app, notably the PIN-change state that PinButtonListener reads and
 * writes between key presses.
 */
package com.alleria.birdzipperlockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
	
	public static String versionKey = "version";
	public static String interstitialAdId = "1";
	public static String bannerTag = "0";
	public static Bitmap bitmap;
	
	 //Converts base64Image string to a bitmap
    public static Bitmap decodeBase64Image(String base64Image)
    {
        // Base64.decode throws IllegalArgumentException on malformed text; decodeByteArray returns
        // null when the bytes are not a decodable image.
        byte imageAsBytes[] = Base64.decode(base64Image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
    
    //Converts and compresses a bitmap to a base64Image string
    public static String encodeBase64Image(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOuputStream = new ByteArrayOutputStream();
        // The quality value 100 is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOuputStream);

        byte imageAsBytes[] = byteArrayOuputStream.toByteArray();
        String base64Image = Base64.encodeToString(imageAsBytes, Base64.DEFAULT);

        Log.d("Image Log:", base64Image);
        return base64Image;
    }
	/**
	 * pendingPin keeps the first entry of a new PIN while awaitingConfirm is true; the second
	 * entry either matches it or resets the exchange.
	 */
	public static String pendingPin = "";
	public static Bitmap image=null;
	public static Boolean vibrateEnabled=false;
	public static Boolean statusFlag=false;
	public static Boolean awaitingConfirm = false;
	public static Boolean passcodeEnabled = false;
	
	
	public static String companyName="Example+Studio";


}
