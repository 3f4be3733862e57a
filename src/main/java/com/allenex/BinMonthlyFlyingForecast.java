/*
 * Holds one sector of a monthly flying star forecast as plain strings, set and read through
 * accessors that neither check nor convert their input. Every field starts as an empty string, so
 * a getter returns null only if its setter was given null.
 */
package com.allenex;

public class BinMonthlyFlyingForecast {
	private String polename = "";
	private String direction_name = "";
	private String pole_num = "";
	private String pole_num2 = "";
	private String description = "";
	/**
	 * Kept as text; nothing here parses it, so a malformed value only fails where a caller
	 * converts it.
	 */
	private String colorCode = "";
	private String title = "";
	private String info = "";
	private String shortDescription = "";

	public String getPolename() {
		return polename;
	}

	public void setPolename(String polename) {
		this.polename = polename;
	}

	public String getDirection_name() {
		return direction_name;
	}

	public void setDirection_name(String direction_name) {
		this.direction_name = direction_name;
	}

	public String getPole_num() {
		return pole_num;
	}

	public void setPole_num(String pole_num) {
		this.pole_num = pole_num;
	}

	public String getPole_num2() {
		return pole_num2;
	}

	public void setPole_num2(String pole_num2) {
		this.pole_num2 = pole_num2;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
}
