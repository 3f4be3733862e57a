/*
 * Holds an animal sign's forecast texts as strings behind plain accessors, each starting empty.
 * The monthly horoscope record extends this class without adding fields, so any change here
 * changes both records.
 */
package com.evbevex;

public class BinForHoroscopeForecast {
	private String animalName = "";
	private String animalDescription = "";
	private String title = "";
	private String info = "";
	private String shortDescription = "";

	public String getAnimalName() {
		return animalName;
	}

	public void setAnimalName(String animalName) {
		this.animalName = animalName;
	}

	public String getAnimalDescription() {
		return animalDescription;
	}

	public void setAnimalDescription(String animalDescription) {
		this.animalDescription = animalDescription;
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
