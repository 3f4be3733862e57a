package com.lanvirex;

import android.graphics.drawable.GradientDrawable;

public class SomeDrawable extends GradientDrawable {

	/**
	 * With TOP_BOTTOM the first array colour sits at the top, so nUpperColor is drawn highest.
	 */
	public SomeDrawable(int nUpperColor, int nMiddleColor, int nLowerColor, int nStrokeWidth, int nStrokeColor,
			float nCornerRadius) {
		super(Orientation.TOP_BOTTOM,new int[] {nUpperColor,nMiddleColor,nLowerColor});		
		setStroke(nStrokeWidth,nStrokeColor);
		setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(nCornerRadius);
	}
}
