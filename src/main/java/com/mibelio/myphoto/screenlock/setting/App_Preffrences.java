/*
 * Stores lock-screen display settings in the private "settings" SharedPreferences file: the image
 * shape index, a name with its style and colour, the background choice and a saved gallery image
 * string. All getters and setters read the static _context, so an instance must be constructed
 * before any of them is called. Each setter commits synchronously through its own Editor. Each
 * getter returns a fixed default when its key has never been written.
 */
package com.mibelio.myphoto.screenlock.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class App_Preffrences {

	/**
	 * Static, so whichever instance was constructed last supplies the context for every instance.
	 * It holds the application context, so no activity is kept once it is destroyed.
	 */
	private static Context _context;

	// Shared Pref file name
		public static final String PREFER_NAME = "settings";

		// All Shared Preferences Keys
		public static SharedPreferences pref;
		public static int PRIVATE_MODE = Context.MODE_PRIVATE;
		public static String imgShapesel = "imageShape";
		public static String setName = "setName";
		public static String setNameStyle = "nameStyle";
		public static String setNameColor = "nameColor";
		public static String background = "backgroudSelection";
		public static String saveGallimage = "gallImage";
		
		public static Editor editor;

		public App_Preffrences(Context context) {
			App_Preffrences._context = context.getApplicationContext();
			// pref and editor are static, so constructing a new instance replaces them for every
			// existing instance too.
			pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
			editor = pref.edit();
		}
	

	
	public void selectedImage_Shape(int selectedShape){
		
		// getSharedPreferences returns the same cached object for the same name within a process,
		// so re-fetching it in each method gives a consistent view.
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putInt(imgShapesel, selectedShape);
		editor.commit();
		
	}
	public int Get_imageShape(){
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		// A default of 0 selects the first shape; Select_Shape stores grid positions, so stored
		// values run from 0 to 15.
		return pref.getInt(imgShapesel, 0);
	}
	
	public void setName(String setname){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putString(setName, setname);
		editor.commit();
		
	}
	public String Get_Name(){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		// "My Name" is shown until the user saves a name.
		return pref.getString(setName,"My Name");
	}
	
	
	
	public void setName_Style(int style){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putInt(setNameStyle, style);
		editor.commit();
		
	}
	public int Get_NameStyle(){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		return pref.getInt(setNameStyle, 0);
	}
	

	
	public void setName_color(String nameColor){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putString(setNameColor, nameColor);
		editor.commit();
		
	}
	public String Get_NameColor(){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		// The colour is kept as a String, and "0" is returned when none is saved.
		return pref.getString(setNameColor,"0");
	}
	
	public void selectBack_Image(String backImage_Value){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putString(background, backImage_Value);
		editor.commit();
	}
	
	public String Get_backImage(){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		// "0" is returned when no background has been chosen.
		return pref.getString(background,"0");
	}

	public void saveGall_Image(String saveImage){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		Editor editor = pref.edit();
		editor.putString(saveGallimage, saveImage);
		editor.commit();
	}
	public String Get_gallImage(){
		
		pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		
		// "notselected" is returned until a gallery image string has been saved.
		return pref.getString(saveGallimage,"notselected");
	}

}
