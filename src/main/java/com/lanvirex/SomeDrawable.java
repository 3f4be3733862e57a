package com.lanvirex;

import android.graphics.drawable.GradientDrawable;

public class SomeDrawable extends GradientDrawable {

	/**
	 * With BOTTOM_TOP the first array colour sits at the bottom, so nUpperColor is drawn lowest.
	 */
	public SomeDrawable(int nUpperColor, int nMiddleColor, int nLowerColor, int nStrokeWidth, int nStrokeColor,
			float nCornerRadius) {
		super(Orientation.BOTTOM_TOP,new int[] {nUpperColor,nMiddleColor,nLowerColor});		
		setStroke(nStrokeWidth,nStrokeColor);
		setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(nCornerRadius);
	}
}
