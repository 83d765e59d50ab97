/*
 * Checks that a screen-off broadcast starts ScreenLock_Activity in a new task while the service
 * exists, and that it starts nothing once the service is destroyed.
 */
package com.mibelio.myphoto.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

	@Test
	public void screenOffPutsTheLockScreenUpWhileTheServiceRuns() {
		Application app = RuntimeEnvironment.getApplication();
		// create() runs onCreate, which registers the receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Runs the main looper so the queued broadcast reaches the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ScreenLock_Activity.class.getName(), started.getComponent().getClassName());
		// Masks the flags, since other flags may be set too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Proves that onDestroy unregistered the receiver.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
