/*
 * Sets up Setting_Activity and prints its title, then walks the content view depth first.
 */
package com.mibelio.myphoto.screenlock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, its host here, and prints what the launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Setting_Activity activity = Robolectric.setupActivity(Setting_Activity.class);
		System.out.println(activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Buttons are TextViews too, so each label prints in brackets; views of neither kind print
		// nothing.
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			// Children print in layout order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
