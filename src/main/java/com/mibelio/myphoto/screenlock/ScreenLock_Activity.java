/*
 * Shows a full-screen lock screen over the system keyguard, built from saved preferences: the name
 * text with its color and font, a background chosen by index, and a profile bitmap decoded from a
 * temporary Uri and drawn in a shape taken from raw resources. onCreate does all setup in one
 * pass, and setImage and settypFace rely on the views and preference object it assigns before
 * calling them. The static act field holds the running instance so the static OnFinish can close
 * it from elsewhere. A nested call-state listener is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.mibelio.myphoto.screenlock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DigitalClock;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.mibelio.myphoto.screenlock.processbitmap.decodeBitmap;
import com.mibelio.myphoto.screenlock.processbitmap.getUri;
import com.mibelio.myphoto.screenlock.setting.App_Preffrences;
import com.meg7.widget.CircleImageView;
import com.meg7.widget.CustomShapeImageView;
import com.meg7.widget.CustomShapeSquareImageView;
import com.meg7.widget.RectangleImageView;
import com.meg7.widget.SvgImageView;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScreenLock_Activity extends Activity
		 {

	CustomShapeSquareImageView squarShape;
	CustomShapeImageView cutomShap;
    CircleImageView circleShape;
	 LinearLayout profileImage;
	RectangleImageView rectShape;
	SvgImageView svgShapes;
	LinearLayout backgroundLayout;
  	TextView time,name;

	 App_Preffrences prf_Obj;
	 MySwitch slideToUnLock;
	 StateListener phoneStateListener;
	 /**
	  * Static handle to the live instance for OnFinish. It is set near the end of onCreate and
	  * cleared in onDestroy only while it still points to the instance being destroyed, so an
	  * older instance going away does not wipe a newer one's reference.
	  */
	 static Activity act;
	 static boolean isLock = false;

	/**
	 * Finishes whichever instance act holds. Before onCreate assigns act, or after onDestroy
	 * clears it, act is null and this call throws NullPointerException.
	 */
	static void OnFinish() {
		act.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		  super.onCreate(savedInstanceState);
		  // Window features must be requested before any content is set, or Android throws, so
		  // this comes ahead of both setContentView calls.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		  WindowManager.LayoutParams.FLAG_FULLSCREEN); setContentView(R.layout.main);
		   // TYPE_KEYGUARD_DIALOG together with FLAG_SHOW_WHEN_LOCKED lets this window appear
		   // above the lock screen, and FLAG_DISMISS_KEYGUARD asks the system to dismiss a
		   // non-secure keyguard behind it.
		   getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		   getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		   getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); 
		   // All findViewById lookups below run after this inflation, so they resolve against this
		   // copy of the layout.
		   setContentView(R.layout.main);
		  
		DigitalClock  dc = (DigitalClock) findViewById(R.id.digitalClock);
		  
		  // Loads the clock font from assets. Unlike settypFace, nothing here catches a failure,
		  // so a missing asset would end onCreate.
		  Typeface face =Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIB.TTF");
		  dc.setTypeface(face);

		name = (TextView) findViewById(R.id.nameTv);
         time = (TextView) findViewById(R.id.textViewdate);
         profileImage = (LinearLayout) findViewById(R.id.imageView1);
		backgroundLayout= (LinearLayout) findViewById(R.id.screenlockBack);
 		
       
		slideToUnLock =(MySwitch) findViewById(R.id.switch3);

		  slideToUnLock.toggle();
		
		  slideToUnLock.disableClick();
		  
		  slideToUnLock.fixate(true);
		  
        prf_Obj = new App_Preffrences(this);

		String myName = prf_Obj.Get_Name();
		String color = prf_Obj.Get_NameColor();
		name.setText(myName);
		// a stored color of 0 means none was chosen, so fall back to black
	   if(Integer.valueOf(color)==0)
	   {
		   name.setTextColor(Color.BLACK);
		   time.setTextColor(Color.BLACK);
		   dc.setTextColor(Color.BLACK);
	   }else
	   {
		   // The color is parsed as a decimal ARGB int, so "-65536" gives 0xFFFF0000, opaque red.
		   // A non-numeric string throws NumberFormatException, which nothing here catches.
		   name.setTextColor(Integer.valueOf(color));
		   time.setTextColor(Integer.valueOf(color));
		   dc.setTextColor(Integer.valueOf(color));
	   }

		
        // The stored background index is parsed from a string. Values outside 0 to 19 match no
        // case in setImage, so the layout keeps its own background.
        setImage(Integer.valueOf(prf_Obj.Get_backImage()));
		
        settypFace();

        // A single-argument setTextSize is in sp, so the name scales with the user's font-size
        // setting.
        name.setTextSize(40);
		

		int shape_pos = prf_Obj.Get_imageShape();
        
        
		// Builds a raw resource name from the shape index, so index 3 looks up shape3.
		// getIdentifier returns 0 when no resource has that name.
		int id1 = getResources().getIdentifier("shape" + String.valueOf(shape_pos) ,"raw", getPackageName());

Bitmap bmp = null;
		
		 Uri uri = getUri.getTempUri();
	   
	    decodeBitmap bitmapdecode = new  decodeBitmap(this);
        // If decodeFile throws FileNotFoundException, the trace is printed and bmp stays null, and
        // that null is passed on to the shape view below.
        try {
		 bmp = bitmapdecode.decodeFile(uri);
	} catch (FileNotFoundException e) {
	 	e.printStackTrace();
	}
		
		
		 squarShape = new CustomShapeSquareImageView(this,
 				bmp,3,id1);
       
        // Fills the height of profileImage with weight 1 and centers the view. The width wraps the
        // shaped image.
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		params.weight =1;
		  params.gravity = Gravity.CENTER;

		squarShape.setLayoutParams(params);
	 	profileImage.addView(squarShape);

        
            Calendar c = Calendar.getInstance();
     	// Two-digit day, full month name in the default locale and four-digit year, joined by
     	// colons. The date is set once here and is not refreshed while the screen stays open.
     	SimpleDateFormat sdf = new SimpleDateFormat("dd:MMMM:yyyy");
	 	String strDate = sdf.format(c.getTime());
	 		// From here on, OnFinish can reach this instance.
	 		act =  this;

     	time.setText(strDate); 
      
     	// A catch-all around the registration means a missing telephony service or a refused
     	// permission is ignored. The screen then works without call handling.
     	try {
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
			
		} catch (Exception e) {
		}
     	
 		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		  // Disables the system keyguard under the tag "IN", so this activity stands in for it.
		  KeyguardLock keyguardLock = km.newKeyguardLock("IN");
		  keyguardLock.disableKeyguard();
		
		  	}

 


	/**
	 * Maps the stored style index to an asset font, applied to the name only. Index 0 and any
	 * unlisted index both give Fabrica. An exception from a missing asset is printed, and the name
	 * keeps its previous typeface.
	 */
	public void settypFace() {
		int i = prf_Obj.Get_NameStyle();
		try {

			switch (i) {

			case 0:
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/Fabrica.otf");
				name.setTypeface(tf);

				break;
			case 1:
				Typeface tf1 = Typeface.createFromAsset(getAssets(),
						"fonts/carolingia.ttf");
				name.setTypeface(tf1);

				break;
			case 2:
				Typeface tf2 = Typeface.createFromAsset(getAssets(),
						"fonts/ElsieSwashCaps-Regular.ttf");
				name.setTypeface(tf2);
				break;
			case 3:
				Typeface tf3 = Typeface.createFromAsset(getAssets(),
						"Laclede_CAT.ttf");
				name.setTypeface(tf3);
				break;
			case 4:
				Typeface tf4 = Typeface.createFromAsset(getAssets(),
						"fonts/Lucian Schoenschrift CAT.ttf");
				name.setTypeface(tf4);
				break;
			case 5:
				Typeface tf5 = Typeface.createFromAsset(getAssets(),
						"fonts/MrDafoe-Regular.ttf");
				name.setTypeface(tf5);
				break;
			case 6:
				Typeface tf6 = Typeface.createFromAsset(getAssets(),
						"fonts/Rumburak.ttf");
				name.setTypeface(tf6);
				break;
			case 7:
				Typeface tf7 = Typeface.createFromAsset(getAssets(),
						"fonts/Rundkursiv.ttf");
				name.setTypeface(tf7);
				break;
			case 8:
				Typeface tf8 = Typeface.createFromAsset(getAssets(),
						"fonts/theboldfont.ttf");
				name.setTypeface(tf8);
				break;

			default:
				Typeface tf0 = Typeface.createFromAsset(getAssets(),
						"fonts/Fabrica.otf");
				name.setTypeface(tf0);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// back is ignored while the lock screen is shown
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void finish() {
		super.finish();
 	}

	/**
	 * LISTEN_NONE stops the telephony service from calling this listener once the activity is
	 * gone.
	 */
	@Override
	public void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (act == this)
			act = null;
 		super.onDestroy();
 	}

	/**
	 * Decodes drawable backN for index N from 0 to 19 and sets it as the background of
	 * backgroundLayout. Any other index does nothing. Several cases reuse variable names declared
	 * in earlier cases.
	 */
	public void setImage(int imgid) {

		switch (imgid) {
		case 0:

			Bitmap icon0 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back0);

			BitmapDrawable background0 = new BitmapDrawable(icon0);
			backgroundLayout.setBackgroundDrawable(background0);

			break;

		case 1:
			Bitmap icon1 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back1);

			BitmapDrawable background1 = new BitmapDrawable(icon1);
			backgroundLayout.setBackgroundDrawable(background1);

			break;

		case 2:

			Bitmap icon2 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back2);

			BitmapDrawable background2 = new BitmapDrawable(icon2);
			backgroundLayout.setBackgroundDrawable(background2);

			break;
		case 3:

			Bitmap icon3 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back3);

			BitmapDrawable background3 = new BitmapDrawable(icon3);
			backgroundLayout.setBackgroundDrawable(background3);

			break;
		case 4:

			Bitmap icon4 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back4);
			BitmapDrawable background4 = new BitmapDrawable(icon4);

			backgroundLayout.setBackgroundDrawable(background4);

			break;

		case 5:
			Bitmap icon5 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back5);

			// background4 was declared in case 4. All cases of a switch share one block scope, so
			// the name is visible here and gets a fresh value before use.
			background4 = new BitmapDrawable(icon5);
			backgroundLayout.setBackgroundDrawable(background4);

			break;
		case 6:
			Bitmap icon6 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back6);

			BitmapDrawable background44 = new BitmapDrawable(icon6);
			backgroundLayout.setBackgroundDrawable(background44);

			break;
		case 7:
			Bitmap icon7 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back7);

			// Same scope rule: background44 comes from case 6 and is reassigned for this case's
			// bitmap.
			background44 = new BitmapDrawable(icon7);
			backgroundLayout.setBackgroundDrawable(background44);

			break;
		case 8:
			Bitmap icon8 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back8);

			background44 = new BitmapDrawable(icon8);
			backgroundLayout.setBackgroundDrawable(background44);

			break;
		case 9:
			Bitmap icon9 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back9);
			BitmapDrawable background5 = new BitmapDrawable(icon9);

			backgroundLayout.setBackgroundDrawable(background5);

			break;
		case 10:
			Bitmap icon10 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back10);

			// background5 comes from case 9. Cases 10 to 19 each assign it anew before setting the
			// background.
			background5 = new BitmapDrawable(icon10);
			backgroundLayout.setBackgroundDrawable(background5);
			break;

		case 11:
			Bitmap icon11 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back11);

			background5 = new BitmapDrawable(icon11);
			backgroundLayout.setBackgroundDrawable(background5);
			break;
		case 12:
			Bitmap icon12 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back12);

			 background5 = new BitmapDrawable(icon12);
			backgroundLayout.setBackgroundDrawable(background5);
			break;
		case 13:

			Bitmap icon13 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back13);
			 background5 = new BitmapDrawable(icon13);

			backgroundLayout.setBackgroundDrawable(background5);

			break;
		case 14:
			Bitmap icon14 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back14);

			background5 = new BitmapDrawable(icon14);

			backgroundLayout.setBackgroundDrawable(background5);

			break;
		case 15:
			Bitmap icon15 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back15);
 			background5 = new BitmapDrawable(icon15);

			backgroundLayout.setBackgroundDrawable(background5);

			break;
		case 16:
			Bitmap icon16 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back16);

			background5 = new BitmapDrawable(icon16);
			backgroundLayout.setBackgroundDrawable(background5);

			break;

		case 17:
			Bitmap icon17 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back17);
 			background5 = new BitmapDrawable(icon17);
			backgroundLayout.setBackgroundDrawable(background5);

			break;
		case 18:
			Bitmap icon18 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back18);

			background5 = new BitmapDrawable(icon18);
			backgroundLayout.setBackgroundDrawable(background5);

			break;

		case 19:

			Bitmap icon19 = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), R.drawable.back19);
			background5 = new BitmapDrawable(icon19);

			backgroundLayout.setBackgroundDrawable(background5);

			break;

		}

	}
	// closes the lock screen once a call is picked up or dialed
	class StateListener extends PhoneStateListener{

		/**
		 * Only CALL_STATE_OFFHOOK is handled. RINGING and IDLE match no case, so the lock screen
		 * stays up while a phone is only ringing.
		 */
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			
			 
			switch(state){
 	      case TelephonyManager.CALL_STATE_OFFHOOK:
 	         System.out.println("Call Activity");
 	         // Closes the enclosing instance directly rather than going through act. onDestroy
 	         // then unregisters this listener and clears act.
 	         ScreenLock_Activity.this.finish();

 	         break;
 	      
 	   }
		}}}
