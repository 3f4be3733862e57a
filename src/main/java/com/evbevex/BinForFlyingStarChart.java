/*
 * Holds a flying star chart direction's name, description, title, info and color code as strings
 * behind plain accessors, with no validation. Each field starts empty, so an unset getter yields
 * an empty string.
 */
package com.evbevex;

public class BinForFlyingStarChart {
	private String directionName = "";
	private String name = "";
	private String description = "";
	private String title = "";
	private String info = "";
	/**
	 * Stored unparsed; a malformed color only fails where a caller converts it.
	 */
	private String colorCode = "";

	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
}
