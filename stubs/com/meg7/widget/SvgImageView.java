/*
 * Stand-in for a view type of the outside library com.meg7.widget, which no registry serves: the
 * app only declares fields of this type, so it draws nothing of its own.
 */
package com.meg7.widget;

import android.content.Context;
import android.widget.ImageView;

public class SvgImageView extends ImageView {

	public SvgImageView(Context context) {
		super(context);
	}
}
