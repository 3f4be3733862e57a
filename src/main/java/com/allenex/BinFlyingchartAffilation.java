/*
 * Holds a direction name, a bagua, a description and a Drawable background, each behind a getter
 * and setter that store and return the value as given.
 */
package com.allenex;

import android.graphics.drawable.Drawable;

public class BinFlyingchartAffilation {
	private String direction_name="";
	private String bagua="";
	private String description="";
	/**
	 * Unlike the three strings, this starts as null until setBgcolor is called.
	 */
	private Drawable bgcolor;
	public String getDirection_name() {
		return direction_name;
	}
	public void setDirection_name(String direction_name) {
		this.direction_name = direction_name;
	}
	public String getBagua() {
		return bagua;
	}
	public void setBagua(String bagua) {
		this.bagua = bagua;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Drawable getBgcolor() {
		return bgcolor;
	}
	public void setBgcolor(Drawable bgcolor) {
		this.bgcolor = bgcolor;
	}
	
	
	
	
	
}
