/*
 * A Button whose setTypeface ignores its argument and always applies the cached "arialbd" asset
 * font. In the layout editor it returns without applying any typeface, which avoids the asset
 * lookup.
 */
package com.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixbelia.Typefaces;

public class ArialBoldButton extends Button {
	public ArialBoldButton(Context context) {
		super(context);
	}

	public ArialBoldButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArialBoldButton(Context context, AttributeSet attrs, int defStyle) {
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
