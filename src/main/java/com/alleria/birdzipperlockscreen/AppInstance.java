/*
 * Holds one process-wide instance, created by init from the application context; getInstance
 * returns null until init has run.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;

public class AppInstance {
	private static AppInstance instance;
	
	private AppInstance(Context mcontext){
	}
	public static AppInstance getInstance(){
		return instance;
	}
	public void close(){
		
	}
	public static void init (Context context){
		instance=new AppInstance(context.getApplicationContext());
	}
	public static void release(){
	}
}
