/*
 * A TextView whose setTypeface ignores its argument and always applies the cached "arialbd" asset
 * font. In the layout editor it returns without applying any typeface, which avoids the asset
 * lookup.
 */
package com.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixbelia.Typefaces;

public class ArialBoldTextView extends TextView {

	public ArialBoldTextView(Context context) {
		super(context);
	}

	public ArialBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArialBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setTypeface(Typeface typeface) {
		if (isInEditMode()) {
			return;
		} else {
			typeface = Typefaces.get(getContext(), "arialbd");
			super.setTypeface(typeface);
		}
	}

}
