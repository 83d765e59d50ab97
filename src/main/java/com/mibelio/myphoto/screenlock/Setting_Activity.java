/*
 * Collects display settings (a name, its typeface and color, a background image and an image
 * shape) and stores each choice through App_Preffrences. On creation it disables the keyguard and
 * starts MyService. Each method taking a View then opens its own dialog, picker or activity. The
 * typeface dialog's next and previous buttons share the styleIndex field, which keeps its value
 * between openings of that dialog, while changeBack keeps its dialog in the dialog field so its
 * listeners can dismiss it. Two helpers convert a Bitmap to and from Base64 text.
 */
package com.mibelio.myphoto.screenlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mibelio.myphoto.screenlock.processbitmap.getUri;
import com.mibelio.myphoto.screenlock.setting.App_Preffrences;
import com.mibelio.myphoto.screenlock.setting.ColorPicker;
import com.mibelio.myphoto.screenlock.setting.ImageAdapter;
import com.mibelio.myphoto.screenlock.setting.Select_Shape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Setting_Activity extends Activity implements
		ColorPicker.OnColorChangedListener {
	/**
	 * Holds the background-picker dialog built in changeBack, so that its grid and close listeners
	 * can dismiss it; setNameStyle uses its own local dialog instead.
	 */
	Dialog dialog;
	App_Preffrences preffObject;
	Intent serviceIntent;
	Button selImageShape;
	/**
	 * Position in the nine-entry typeface cycle, from 0 to maxStyleIndex, shared by the next and
	 * previous buttons and kept across dialog openings.
	 */
	int styleIndex=0;
	int maxStyleIndex=8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or selImageShape would be null.
		setContentView(R.layout.activity_setting);
		// setNameColor passes this field to ColorPicker, so it has to be assigned here before any
		// click can reach that handler.
		activity=this;
		selImageShape = (Button) findViewById(R.id.shapeofImage);
		preffObject = new App_Preffrences(this);
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("IN");
		// Turns off the system keyguard while this activity's process holds the lock object.
		kl.disableKeyguard();
		serviceIntent = new Intent(Setting_Activity.this, MyService.class);
		startService(serviceIntent);
    }

	/**
	 * Compresses to PNG, where the quality argument 100 has no effect because PNG is lossless,
	 * then Base64-encodes the bytes; the DEFAULT flag wraps the text into lines of 76 characters.
	 */
	public String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}
	
	/**
	 * Reverses encodeTobase64; BitmapFactory returns null when the decoded bytes are not a
	 * readable image.
	 */
	public Bitmap stringToBitmap(String image_Data) {
		byte[] b = Base64.decode(image_Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	public void pickFrmGall(View view) {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickerIntent.setType("image/*");
		// Asks the picker to crop and to write its result to the temporary Uri as JPEG; the
		// request code 0 is what onActivityResult would receive.
		photoPickerIntent.putExtra("crop", "true");
		photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUri.getTempUri());
		photoPickerIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(
				photoPickerIntent, 0);
	}

	public void imageShape(View view) {
		
		Intent intent = new Intent(this, Select_Shape.class);
		startActivity(intent);
	}

	public void setName(View view) {
		try {
			// setNameDialog declares IOException, so the handler catches it here and only prints
			// the trace.
			setNameDialog();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh dialog on each call. The preview name is enlarged to 25 so typeface changes
	 * are easy to see, and each button press also writes the chosen style number at once.
	 */
	public void setNameStyle(View view) {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.textstyle_dialog);
		dialog.setTitle("Text Style...");
		TextView text=(TextView) dialog.findViewById(R.id.textname);
		text.setTextSize(25);
		Button ok = (Button) dialog.findViewById(R.id.dialogButtonOK);
		Button cancel = (Button) dialog.findViewById(R.id.buttoncancel);
		Button next = (Button) dialog.findViewById(R.id.next);
		Button pre = (Button) dialog.findViewById(R.id.prev);
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// Applies the style at the current index before stepping. From 8 it shows
					// style 8 and then wraps to 0. Any index outside 0 to 8 falls back to the
					// first font and stores 0.
					switch (styleIndex) {
					case 0:
						Typeface tf0 = Typeface.createFromAsset(getAssets(),
								"fonts/Fabrica.otf");
						text.setTypeface(tf0);
						preffObject.setName_Style(0);
						break;
					case 1:
						Typeface tf1 = Typeface.createFromAsset(getAssets(),
								"fonts/carolingia.ttf");
						text.setTypeface(tf1);
						preffObject.setName_Style(1);
						break;
					case 2:
						Typeface tf2 = Typeface.createFromAsset(getAssets(),
								"fonts/ElsieSwashCaps-Regular.ttf");
						text.setTypeface(tf2);
						preffObject.setName_Style(2);
						break;
					case 3:
						Typeface tf3 = Typeface.createFromAsset(getAssets(),
								"Laclede_CAT.ttf");
						text.setTypeface(tf3);
						preffObject.setName_Style(3);
						break;
					case 4:
						Typeface tf4 = Typeface.createFromAsset(getAssets(),
								"fonts/Lucian Schoenschrift CAT.ttf");
						text.setTypeface(tf4);
						preffObject.setName_Style(4);
						break;
					case 5:
						Typeface tf5 = Typeface.createFromAsset(getAssets(),
								"fonts/MrDafoe-Regular.ttf");
						text.setTypeface(tf5);
						preffObject.setName_Style(5);
						break;
					case 6:
						Typeface tf6 = Typeface.createFromAsset(getAssets(),
								"fonts/Rumburak.ttf");
						text.setTypeface(tf6);
						preffObject.setName_Style(6);
						break;
					case 7:
						Typeface tf7 = Typeface.createFromAsset(getAssets(),
								"fonts/Rundkursiv.ttf");
						text.setTypeface(tf7);
						preffObject.setName_Style(7);
						break;
					case 8:
						Typeface tf8 = Typeface.createFromAsset(getAssets(),
								"fonts/theboldfont.ttf");
						text.setTypeface(tf8);
						preffObject.setName_Style(8);
						break;
					default:
						Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Fabrica.otf");
						text.setTypeface(tf);
						preffObject.setName_Style(0);
						break;
						}
					}catch(Exception e){e.printStackTrace();}
				
				// advance to the next style, wrapping around after the last one
				styleIndex=styleIndex+1;
				if(styleIndex>maxStyleIndex || styleIndex<0){styleIndex=0;}
			}
		});
		
		pre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
				// Also applies the index as it stands before stepping back. Starting at 0 it shows
				// style 0 and then wraps to 8. So next followed by previous from 0 shows style 0
				// and then style 1, and leaves the index at 0.
				switch (styleIndex) {
				case 0:
					Typeface tf0 = Typeface.createFromAsset(getAssets(),
							"fonts/Fabrica.otf");
					text.setTypeface(tf0);
					preffObject.setName_Style(0);
					break;
				case 1:
					Typeface tf1 = Typeface.createFromAsset(getAssets(),
							"fonts/carolingia.ttf");
					text.setTypeface(tf1);
					preffObject.setName_Style(1);
					break;
				case 2:
					Typeface tf2 = Typeface.createFromAsset(getAssets(),
							"fonts/ElsieSwashCaps-Regular.ttf");
					text.setTypeface(tf2);
					preffObject.setName_Style(2);
					break;
				case 3:
					Typeface tf3 = Typeface.createFromAsset(getAssets(),
							"Laclede_CAT.ttf");
					text.setTypeface(tf3);
					preffObject.setName_Style(3);
					break;
				case 4:
					Typeface tf4 = Typeface.createFromAsset(getAssets(),
							"fonts/Lucian Schoenschrift CAT.ttf");
					text.setTypeface(tf4);
					preffObject.setName_Style(4);
					break;
				case 5:
					Typeface tf5 = Typeface.createFromAsset(getAssets(),
							"fonts/MrDafoe-Regular.ttf");
					text.setTypeface(tf5);
					preffObject.setName_Style(5);
					break;
				case 6:
					Typeface tf6 = Typeface.createFromAsset(getAssets(),
							"fonts/Rumburak.ttf");
					text.setTypeface(tf6);
					preffObject.setName_Style(6);
					break;
				case 7:
					Typeface tf7 = Typeface.createFromAsset(getAssets(),
							"fonts/Rundkursiv.ttf");
					text.setTypeface(tf7);
					preffObject.setName_Style(7);
					break;
				case 8:
					Typeface tf8 = Typeface.createFromAsset(getAssets(),
							"fonts/theboldfont.ttf");
					text.setTypeface(tf8);
					preffObject.setName_Style(8);
					break;
				default:
					Typeface tf = Typeface.createFromAsset(getAssets(),
							"fonts/Fabrica.otf");
					text.setTypeface(tf);
					preffObject.setName_Style(0);
					break;
					}
				}catch(Exception e){e.printStackTrace(); }
				
				// step back to the previous style, wrapping around to the last one
				styleIndex=styleIndex-1;
				if(styleIndex<0 || styleIndex>maxStyleIndex){styleIndex=maxStyleIndex;}
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The last style applied was already saved by next or previous, so OK only
					// closes the dialog.
					dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel restores and stores the first style but leaves styleIndex unchanged, so
				// the next opening continues from the old position.
				Typeface tf0 = Typeface.createFromAsset(getAssets(),
						"fonts/Fabrica.otf");
				text.setTypeface(tf0);
				preffObject.setName_Style(0);
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private Setting_Activity activity;

	public void setNameColor(View view) {
	
		 // Opens the picker starting at white; the chosen color comes back through colorChanged.
		 new ColorPicker(activity, this, Color.WHITE).show();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public void changeBack(View view) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.category,
				(ViewGroup) findViewById(R.id.layout_root));
		GridView gridview = (GridView) layout.findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Stores the tapped grid position as text. The third tile, for example, is saved
				// as "2".
				preffObject.selectBack_Image(String.valueOf(position));
				dialog.dismiss();
			}
		});
		ImageView close = (ImageView) layout.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// dialog is assigned before show, so it is set by the time any listener above can run.
		dialog = builder.create();
		// Back and outside touches are disabled, so the dialog closes only through a tile pick or
		// the close icon.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void setNameDialog() throws IOException {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("Set Name")
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, null).create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		final EditText input = new EditText(this);
		input.setPadding(20, 25, 20, 25);
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(parms);
		layout.setGravity(Gravity.CLIP_VERTICAL);
		layout.setPadding(2, 2, 2, 2);

		LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv1Params.bottomMargin = 5;
		layout.addView(
				input,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		alertDialog.setView(layout);
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog
				.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {

						// custom listeners keep the dialog open when the name is empty
						Button okButton = alertDialog
								.getButton(AlertDialog.BUTTON_POSITIVE);
						Button cancelButton = alertDialog
								.getButton(AlertDialog.BUTTON_NEGATIVE);
						okButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								String editTextData = input.getText()
										.toString();
								// Only a completely empty entry is rejected, so a name of spaces
								// alone is accepted and stored.
								if (editTextData.equals("")) {
									Toast.makeText(getApplicationContext(),
											"Please Enter Your Name",
											Toast.LENGTH_SHORT).show();
								} else {
									preffObject.setName(editTextData);
									Toast.makeText(getApplicationContext(),
											"Your Name is set", Toast.LENGTH_SHORT).show();
									alertDialog.dismiss();
								}
							}
						});
						cancelButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								alertDialog.dismiss();

							}
						});

					}
				});

		alertDialog.show();

	}

	@Override
	public void colorChanged(int color) {
		// Stores the ARGB int as decimal text. White, 0xFFFFFFFF, is saved as "-1".
		preffObject.setName_color(String.valueOf(color));
	}
	@Override
  	protected void onDestroy() { 
  		super.onDestroy();
  	}

}
