package com.alleria.birdzipperlockscreen;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * LockerService is bound at process start, and the static locker calls go through lockerBinder.
 */
public class App extends Application {
	
	Context appContext;	
	static LockerBinder lockerBinder;
	
	/**
	 * lockerBinder is not assigned in this class and must be set before either static method is
	 * called.
	 */
	public static void showLock(){
		AppInstance.getInstance().close();
		lockerBinder.getService().showLock();
	}
	
	public static void hideLock(){
		lockerBinder.getService().hideLock();
	}
	
	private void bindLockerService(){

        bindService(new Intent(this, LockerService.class), new AppServiceConnection(this), BIND_AUTO_CREATE);
    }
	
	@Override
    public void onCreate() {
        super.onCreate();
        
        bindLockerService();        
        AppInstance.init(this);
        appContext = this;
    }
}
