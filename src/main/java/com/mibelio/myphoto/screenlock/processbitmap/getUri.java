/*
 * Builds file Uris on external storage: a fixed temporary JPEG file and a PNG written from a
 * bitmap. getTempUri delegates to getTempFile, which creates the file only after isSDCARDMounted
 * confirms storage is mounted. getImageUri writes to a "Screen Lock Folder" directory without
 * checking the mount state.
 */
package com.mibelio.myphoto.screenlock.processbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class getUri {


	 private static final String TEMP_PHOTO_FILE = "slidelock_image.jpg";

	/**
	 * Returns null when external storage is not mounted.
	 */
	public static Uri getTempUri() {
		File f = getTempFile();
		return f == null ? null : Uri.fromFile(f);
	}

	/**
	 * An existing file is reused as is, because createNewFile leaves it untouched; a creation
	 * failure is swallowed and the File is still returned.
	 */
	static File getTempFile() {
		if (isSDCARDMounted()) {

			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try {
				f.createNewFile();
			} catch (IOException e) {

			}
			return f;
		} else
			return null;
	}

	/**
	 * Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only yields false.
	 */
	static boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		return status.equals(Environment.MEDIA_MOUNTED);
	}

	static Uri getImageUri(Context inContext, Bitmap inImage) {
		// The millisecond timestamp makes each call write a new file named like frm<millis>.png
		// instead of overwriting the previous one.
		long ctime = Calendar.getInstance().getTimeInMillis();
		File file = new File(Environment.getExternalStorageDirectory(),
				"Screen Lock Folder");
		if (!file.exists()) {   //if  directory available then just ignore this step
	    	file.mkdirs();  //this line will create folder in phone storage
	    }
		File f = new File(file.getAbsolutePath() +File.separator+ "frm"+ctime+".png");
		
       
        FileOutputStream ostream=null;
		try{
			ostream = new FileOutputStream(f);  
			 // PNG is lossless, so compress ignores the quality value of 10.
			 inImage.compress(Bitmap.CompressFormat.PNG, 10, ostream);
	
		}catch (FileNotFoundException e) {
	            e.printStackTrace();
	            // No Uri is returned when the file cannot be opened for writing.
	            return null;
	        }
		
	    
	    // Flush and close failures are ignored, and the Uri below is returned regardless.
	    try{
	    	ostream.flush();
	    	ostream.close();
	    }catch(Exception e){
	    	
	    }
	    Log.i("file uri", ""+f);

	return Uri.fromFile(f);
	}
}
