package com.alleria.birdzipperlockscreen;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * LockerService is bound at process start, and the static locker calls go through appState.
 */
public class App extends Application {
	
	Context appContext;	
	static LockerBinder appState;
	
	/**
	 * appState is not assigned in this class and must be set before either static method is
	 * called.
	 */
	public static void restartLocker(){
		AppInstance.getInstance().close();
		appState.getService().showLock();
	}
	
	public static void startLocker(){
		appState.getService().hideLock();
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
