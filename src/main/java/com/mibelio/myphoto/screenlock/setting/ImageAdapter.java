/*
 * Serves a fixed table of drawable ids to a grid. The count, the item and the id all come from the
 * array index, and each cell is a new ImageView showing that drawable.
 */
package com.mibelio.myphoto.screenlock.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mibelio.myphoto.screenlock.R;

/**
 * The background grid: one thumbnail for each lock screen background, in the order of the numbers
 * that ScreenLock_Activity.setImage reads, since the grid position is what gets saved.
 */
public class ImageAdapter extends BaseAdapter {
	/**
	 * Index n must stay backn; moving or inserting entries would change which picture an already
	 * saved number shows.
	 */
	private static final int[] BACKGROUNDS = { R.drawable.back0, R.drawable.back1,
			R.drawable.back2, R.drawable.back3, R.drawable.back4, R.drawable.back5,
			R.drawable.back6, R.drawable.back7, R.drawable.back8, R.drawable.back9,
			R.drawable.back10, R.drawable.back11, R.drawable.back12, R.drawable.back13,
			R.drawable.back14, R.drawable.back15, R.drawable.back16, R.drawable.back17,
			R.drawable.back18, R.drawable.back19 };
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return BACKGROUNDS.length;
	}

	public Integer getItem(int position) {
		// Gives the drawable id, not an image.
		return BACKGROUNDS[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				(int) (96 * mContext.getResources().getDisplayMetrics().density)));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(BACKGROUNDS[position]);
		return imageView;
	}
}
