/*
 * Holds a bagua string, a description and an int bgcolor with plain accessors; the strings start
 * empty and bgcolor starts at 0 until set.
 */
package com.allenex;

public class BinFengSuiBagua {
	private String bagua="";
	private String description="";
	private int bgcolor;
	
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
	public int getBgcolor() {
		return bgcolor;
	}
	public void setBgcolor(int bgcolor) {
		this.bgcolor = bgcolor;
	}
	
	
	

}
