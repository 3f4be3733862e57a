/*
 * Holds a Bagua direction's texts as strings behind plain accessors; every field starts empty, so
 * an unset field reads as an empty string rather than null.
 */
package com.evbevex;

public class BinForFengSuiBagua {
	private String directionName = "";
	private String description = "";
	private String title = "";
	private String info = "";

	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String directionName) {
		this.directionName = directionName;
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
}
