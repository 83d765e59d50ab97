/*
 * Saves a bitmap through getUri.getImageUri and checks that the file has bytes. It then blocks the
 * folder with a plain file and expects null.
 */
package com.mibelio.myphoto.screenlock.processbitmap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetUriTest {

	@Test
	public void savingGivesTheWrittenFileOrNullWhenItCannotBeOpened() throws Exception {
		Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Uri saved = getUri.getImageUri(RuntimeEnvironment.getApplication(), image);
		assertTrue(new File(saved.getPath()).length() > 0);

		File folder = new File(Environment.getExternalStorageDirectory(), "Screen Lock Folder");
		// The files go first, since File.delete fails on a non-empty directory.
		for (File f : folder.listFiles())
			f.delete();
		folder.delete();
		// a plain file where the folder should be, so the image file can't be opened
		folder.createNewFile();
		// A write that cannot start gives null, not an exception.
		assertNull(getUri.getImageUri(RuntimeEnvironment.getApplication(), image));
	}
}
