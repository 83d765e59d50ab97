/*
 * Opens a Uri through the content resolver and decodes it into a Bitmap, closing the stream
 * whatever the decode does.
 */
package com.mibelio.myphoto.screenlock.processbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class decodeBitmap {

	private Context context;

	public decodeBitmap(Context context) {
		this.context = context;
	}

	/**
	 * Gives null when the file holds no image, as getUri's temp file does before the first pick,
	 * or when there is no file: getUri gives a null Uri while storage is not mounted.
	 */
	public Bitmap decodeFile(Uri uri) throws FileNotFoundException {
		if (uri == null)
			return null;
		// A missing file throws FileNotFoundException from here to the caller; an error while
		// closing, below, is swallowed.
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
