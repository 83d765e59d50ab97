/*
 * Runs Setting_Activity and presses its buttons by label, then checks what each one opens and what
 * it saves through App_Preffrences. Dialogs are found as the latest one shown and are driven
 * through their own views. A fresh App_Preffrences on the same context reads what the activity
 * wrote.
 */
package com.mibelio.myphoto.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mibelio.myphoto.screenlock.processbitmap.getUri;
import com.mibelio.myphoto.screenlock.setting.App_Preffrences;
import com.mibelio.myphoto.screenlock.setting.ColorPicker;
import com.mibelio.myphoto.screenlock.setting.Select_Shape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The expected button labels, in on-screen order.
	 */
	private static final int[] LABELS = { R.string.setimage_btn, R.string.setimageshape_btn,
			R.string.setname_btn, R.string.setnamestyle_btn, R.string.settextcolor_btn,
			R.string.changebackground_btn };

	private Setting_Activity activity;
	private App_Preffrences prefs;

	@Before
	public void setUp() {
		// Storage is mounted before the activity starts, so getUri can build the temp file Uri
		// that the image button sends.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.setupActivity(Setting_Activity.class);
		prefs = new App_Preffrences(activity);
	}

	private ViewGroup buttons() {
		// The layout's root, the first child of the content frame, holds the buttons directly.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void press(int label) {
		// Clicks every button whose text matches the label, then idles the main looper so that
		// posted work runs before the test looks.
		for (int i = 0; i < buttons().getChildCount(); i++) {
			Button button = (Button) buttons().getChildAt(i);
			if (button.getText().toString().equals(activity.getString(label))) {
				button.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsTheSixSettingsStartsTheServiceAndDisablesTheKeyguard() {
		assertEquals(LABELS.length, buttons().getChildCount());
		for (int i = 0; i < LABELS.length; i++) {
			assertEquals(activity.getString(LABELS[i]), ((Button) buttons().getChildAt(i)).getText().toString());
		}
		// Launching the activity also starts MyService and leaves the keyguard disabled.
		assertEquals(MyService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		assertFalse(shadowOf(km.newKeyguardLock("probe")).isEnabled());
	}

	@Test
	public void setImageAsksTheGalleryToCropIntoTheTempFile() {
		press(R.string.setimage_btn);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The crop extra is the string "true", and the crop goes to the temp file Uri that the
		// lock screen decodes.
		assertEquals("true", pick.getStringExtra("crop"));
		assertEquals(getUri.getTempUri(), pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	public void imageShapeSavesTheTappedShape() {
		press(R.string.setimageshape_btn);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Select_Shape is built from the intent that the press started, as the system would build
		// it.
		Select_Shape shapes = Robolectric.buildActivity(Select_Shape.class, intent).setup().get();
		GridView grid = shapes.findViewById(R.id.gridview);
		assertEquals(16, grid.getAdapter().getCount());
		// Position 5 saves the int 5. The toast text must match exactly, \b characters included.
		grid.performItemClick(null, 5, 5);
		assertEquals(5, prefs.Get_imageShape());
		assertEquals("You have selected\b5\b number Shape!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setNameRefusesAnEmptyNameAndSavesAGivenOne() {
		press(R.string.setname_btn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
		// With the field empty, OK shows a toast and the dialog stays open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		input.setText("Alice");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Alice", prefs.Get_Name());
		assertEquals("Your Name is set", ShadowToast.getTextOfLatestToast());
		// OK with a name saves it, shows a toast and closes the dialog.
		assertFalse(dialog.isShowing());

		press(R.string.setname_btn);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel just closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nameStyleStepsThroughTheFontsAndCancelResetsIt() {
		press(R.string.setnamestyle_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.next).performClick();
		dialog.findViewById(R.id.next).performClick();
		assertEquals(1, prefs.Get_NameStyle());
		// the index is now 2: prev saves 2, 1 and 0, wraps to the last font and saves 8
		for (int i = 0; i < 4; i++) {
			dialog.findViewById(R.id.prev).performClick();
		}
		assertEquals(8, prefs.Get_NameStyle());
		// OK closes the dialog and keeps the last saved style.
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(8, prefs.Get_NameStyle());

		press(R.string.setnamestyle_btn);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.buttoncancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel puts the style back to 0.
		assertEquals(0, prefs.Get_NameStyle());
	}

	private static void touch(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The picker acts only on the release, so both events are sent at one point.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void textColourSavesTheTouchedColour() {
		press(R.string.settextcolor_btn);
		ColorPicker picker = (ColorPicker) ShadowDialog.getLatestDialog();
		View colors = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// A third of the width along the top row is hue 120, which HSVToColor gives as exactly
		// Color.GREEN.
		touch(colors, colors.getWidth() / 3f, 1);
		// Saved as the decimal string of the int.
		assertEquals(String.valueOf(Color.GREEN), prefs.Get_NameColor());
		assertFalse(picker.isShowing());

		press(R.string.settextcolor_btn);
		picker = (ColorPicker) ShadowDialog.getLatestDialog();
		colors = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// The bottom bar hands back the picker's initial colour, which is white here.
		touch(colors, 1, colors.getHeight() - 1);
		assertEquals(String.valueOf(Color.WHITE), prefs.Get_NameColor());
	}

	@Test
	public void changeBackgroundSavesTheTappedBackground() {
		press(R.string.changebackground_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = dialog.findViewById(R.id.gridview);
		// One cell for each ImageAdapter entry.
		assertEquals(20, grid.getAdapter().getCount());
		ImageView thumb = (ImageView) grid.getAdapter().getView(17, null, grid);
		// The thumbnail at 17 is built from back17, matching the number that gets saved.
		assertEquals(R.drawable.back17, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		grid.performItemClick(thumb, 17, 17);
		// The position is saved as a string, and the dialog closes itself.
		assertEquals("17", prefs.Get_backImage());
		assertFalse(dialog.isShowing());

		press(R.string.changebackground_btn);
		dialog = ShadowDialog.getLatestDialog();
		// The close button dismisses the dialog without picking.
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aBitmapEncodedAndDecodedKeepsItsSize() {
		Bitmap bitmap = activity.stringToBitmap(
				activity.encodeTobase64(Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)));
		assertEquals(7, bitmap.getWidth());
		assertEquals(5, bitmap.getHeight());
	}
}
