/*
 * Stand-in for the Google Mobile Ads SDK's banner, which no registry here serves: a plain View,
 * built from a layout, that shows no ad. loadAd, pause and resume do nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
