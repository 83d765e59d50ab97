/*
 * Activity that shows a grid of sixteen shape previews. Tapping a cell saves its grid position as
 * the shape index through App_Preffrences and confirms the choice with a toast. The adapter's
 * items are raw SVG resource ids, and every cell renders the same sample drawable with the shape
 * at its position.
 */
package com.mibelio.myphoto.screenlock.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.mibelio.myphoto.screenlock.R;
import com.meg7.widget.CustomShapeSquareImageView;

import java.util.ArrayList;
import java.util.List;

public class Select_Shape extends Activity {
	App_Preffrences app_Preff;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shape);

		GridView gridview = (GridView) findViewById(R.id.gridview);

		gridview.setAdapter(new SvgImagesAdapter(this));

		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Each tap creates a new App_Preffrences, which also refreshes the shared static
				// context and preferences.
				app_Preff = new App_Preffrences(Select_Shape.this);
				// The stored value is the grid position. Position 3, for example, maps to
				// R.raw.shape3 only because the adapter lists the shapes in order.
				app_Preff.selectedImage_Shape(position);
				
				Toast.makeText(Select_Shape.this, "You have selected" + '\b' + position + '\b'
						+ " number Shape!!", Toast.LENGTH_SHORT).show();

			}
		});

	}

	private class SvgImagesAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * The order of this list defines the meaning of the saved shape index, so reordering it
		 * changes which shape existing settings select.
		 */
		private List<Integer> mSvgRawResourceIds = new ArrayList<Integer>();

		public SvgImagesAdapter(Context c) {
			mContext = c;

			// Populate the list with the raw SVG shape resources
			mSvgRawResourceIds.add(R.raw.shape0);
			mSvgRawResourceIds.add(R.raw.shape1);
			mSvgRawResourceIds.add(R.raw.shape2);
			mSvgRawResourceIds.add(R.raw.shape3);
			mSvgRawResourceIds.add(R.raw.shape4);
			mSvgRawResourceIds.add(R.raw.shape5);
			mSvgRawResourceIds.add(R.raw.shape6);
			mSvgRawResourceIds.add(R.raw.shape7);
			mSvgRawResourceIds.add(R.raw.shape8);
			mSvgRawResourceIds.add(R.raw.shape9);
			mSvgRawResourceIds.add(R.raw.shape10);
			mSvgRawResourceIds.add(R.raw.shape11);
			mSvgRawResourceIds.add(R.raw.shape12);
			mSvgRawResourceIds.add(R.raw.shape13);
			mSvgRawResourceIds.add(R.raw.shape14);
			mSvgRawResourceIds.add(R.raw.shape15);
		}

		public int getCount() {
			return mSvgRawResourceIds.size();
		}

		public Integer getItem(int position) {
			return mSvgRawResourceIds.get(position);
		}

		public long getItemId(int position) {
			// The raw resource id itself serves as the stable item id.
			return mSvgRawResourceIds.get(position);

		}

		// create a new shaped image view for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {

			// The same sample drawable is decoded for every cell, so cells differ only in the
			// shape resource passed to the view.
			Bitmap icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.sample_1);

			return new CustomShapeSquareImageView(mContext, icon, 3,
					getItem(position));
		}

	}

}
