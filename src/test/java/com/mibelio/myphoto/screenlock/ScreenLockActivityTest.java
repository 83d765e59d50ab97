/*
 * Drives ScreenLock_Activity through Robolectric. Preferences and the temp image are written
 * before the activity is set up, because the activity reads them while starting, and then its
 * views are checked. Other tests cover the defaults with storage unmounted, the slide switch and
 * the phone-call listener.
 */
package com.mibelio.myphoto.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.DigitalClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meg7.widget.CustomShapeSquareImageView;
import com.mibelio.myphoto.screenlock.processbitmap.getUri;
import com.mibelio.myphoto.screenlock.setting.App_Preffrences;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {

	@Before
	public void setUp() {
		// Mounted storage lets getUri give a file Uri, so the saved photo can be read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static int backgroundOf(ScreenLock_Activity lock) {
		BitmapDrawable background = (BitmapDrawable) lock.findViewById(R.id.screenlockBack).getBackground();
		// Robolectric records which resource a bitmap was decoded from, so the background's
		// drawable id can be compared.
		return shadowOf(background.getBitmap()).getCreatedFromResId();
	}

	@Test
	public void showsTheSavedNameColourBackgroundDateAndPhoto() throws Exception {
		App_Preffrences prefs = new App_Preffrences(RuntimeEnvironment.getApplication());
		prefs.setName("Alice");
		// The colour is saved as the decimal string of its int.
		prefs.setName_color(String.valueOf(Color.BLUE));
		prefs.selectBack_Image("16");
		prefs.selectedImage_Shape(4);
		// A real PNG in the temp file makes decodeFile return a bitmap, so the photo view gets
		// built.
		try (FileOutputStream out = new FileOutputStream(getUri.getTempUri().getPath())) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ScreenLock_Activity lock = Robolectric.setupActivity(ScreenLock_Activity.class);

		TextView name = lock.findViewById(R.id.nameTv);
		assertEquals("Alice", name.getText().toString());
		assertEquals(Color.BLUE, name.getCurrentTextColor());
		assertEquals(Color.BLUE, ((DigitalClock) lock.findViewById(R.id.digitalClock)).getCurrentTextColor());
		TextView date = lock.findViewById(R.id.textViewdate);
		assertEquals(new SimpleDateFormat("dd:MMMM:yyyy").format(new Date()), date.getText().toString());
		assertEquals(Color.BLUE, date.getCurrentTextColor());
		// The saved "16" selects back16.
		assertEquals(R.drawable.back16, backgroundOf(lock));
		LinearLayout photo = lock.findViewById(R.id.imageView1);
		assertTrue(photo.getChildAt(0) instanceof CustomShapeSquareImageView);
		// A nonzero width shows that the square view was measured and laid out.
		assertTrue(photo.getChildAt(0).getWidth() > 0);
		// drawing masks the photo with the saved shape's SVG
		lock.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void withNothingSavedAndNoStorageItOpensOverTheKeyguardInBlackOnTheFirstBackground() {
		// Unmounted storage makes getUri give null, so decodeFile returns null and no photo is
		// read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ScreenLock_Activity lock = Robolectric.setupActivity(ScreenLock_Activity.class);
		int flags = lock.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		TextView name = lock.findViewById(R.id.nameTv);
		// Nothing is saved, so the defaults show.
		assertEquals("My Name", name.getText().toString());
		assertEquals(Color.BLACK, name.getCurrentTextColor());
		assertEquals(R.drawable.back0, backgroundOf(lock));
	}

	private static void drag(MySwitch slider, float from, float to) {
		// Sends down, move and up at y 10. Starting at x 10 lands on the thumb whenever the switch
		// is at least 10 px high.
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 10, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 10, 0));
	}

	@Test
	public void onlyAFullSlideUnlocks() {
		ScreenLock_Activity lock = Robolectric.setupActivity(ScreenLock_Activity.class);
		MySwitch slider = lock.findViewById(R.id.switch3);
		// A tap leaves the offset at 0, so performClick runs and the switch ends checked.
		drag(slider, 10, 10);
		assertTrue(slider.isChecked());
		drag(slider, 10, slider.getWidth() / 2f);
		// Neither a half slide nor the back key finishes the lock screen.
		lock.onBackPressed();
		assertFalse(lock.isFinishing());

		// Dragged to the full width, the clamped offset reaches the travel, which unlocks; the
		// switch stays checked.
		drag(slider, 10, slider.getWidth());
		assertTrue(lock.isFinishing());
		assertTrue(slider.isChecked());
	}

	@Test
	public void anOffHookCallClosesItAndItStopsListeningWhenDestroyed() {
		ActivityController<ScreenLock_Activity> controller = Robolectric.buildActivity(ScreenLock_Activity.class).setup();
		ScreenLock_Activity lock = controller.get();
		TelephonyManager telephony = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
		// Robolectric's telephony shadow passes the new call state to registered listeners, and
		// idling the looper delivers it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());
		controller.destroy();
		// LISTEN_NONE after destroy means the listener was unregistered.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
	}
}
