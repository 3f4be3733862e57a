/*
 * Holds an offer's title, subtitle and description as strings, each empty until its setter runs.
 */
package com.evbevex;

public class SpecialOffer {
	private String title = "";
	private String subtitle = "";
	private String desc = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
