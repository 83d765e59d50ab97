/*
 * Starts the lock screen from a receiver that lives exactly as long as the service. onCreate
 * registers the receiver, and onDestroy unregisters it before the service goes, so a screen-off
 * event after destruction starts nothing. Clients cannot bind to it.
 */
package com.mibelio.myphoto.screenlock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Puts the lock screen up each time the screen turns off, for as long as it runs, so that it is
 * there when the screen comes back on. ACTION_SCREEN_OFF reaches only a receiver registered in code.
 */
public class MyService extends Service {

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lockIntent = new Intent(context, ScreenLock_Activity.class);
			// The receiver's context is not an Activity, so the launch needs a new task.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lockIntent);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
